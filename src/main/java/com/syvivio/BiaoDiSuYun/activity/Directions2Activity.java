/*
 * Instruction page that reuses Directions1Activity's layout and back button, replacing only the
 * title text and picture.
 */
package com.syvivio.BiaoDiSuYun.activity;

import com.syvivio.BiaoDiSuYun.R;

/**
 * 使用说明：切换身份
 */
public class Directions2Activity extends Directions1Activity {

    @Override
    protected String getDirectionsTitle() {
        return "切换身份";
    }

    @Override
    protected int getDirectionsImage() {
        return R.drawable.bg_directions2;
    }
}
