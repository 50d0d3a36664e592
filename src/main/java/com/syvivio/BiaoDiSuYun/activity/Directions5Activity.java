/*
 * Instruction page built on Directions1Activity, supplying its own title and picture through the
 * two overridden getters.
 */
package com.syvivio.BiaoDiSuYun.activity;

import com.syvivio.BiaoDiSuYun.R;

/**
 * 使用说明：查看订单
 */
public class Directions5Activity extends Directions1Activity {

    @Override
    protected String getDirectionsTitle() {
        return "查看订单";
    }

    @Override
    protected int getDirectionsImage() {
        return R.drawable.bg_directions5;
    }
}
