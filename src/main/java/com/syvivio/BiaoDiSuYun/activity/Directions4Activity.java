/*
 * Instruction page built on Directions1Activity; only the title string and picture resource differ
 * from the base page.
 */
package com.syvivio.BiaoDiSuYun.activity;

import com.syvivio.BiaoDiSuYun.R;

/**
 * 使用说明：创建司机
 */
public class Directions4Activity extends Directions1Activity {

    @Override
    protected String getDirectionsTitle() {
        return "创建司机";
    }

    @Override
    protected int getDirectionsImage() {
        return R.drawable.bg_directions4;
    }
}
