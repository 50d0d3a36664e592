/*
 * Instruction page that reuses Directions1Activity's layout and back button, changing only its
 * title text and picture.
 */
package com.syvivio.BiaoDiSuYun.activity;

import com.syvivio.BiaoDiSuYun.R;

/**
 * 使用说明：选择
 */
public class Directions3Activity extends Directions1Activity {

    @Override
    protected String getDirectionsTitle() {
        return "选择";
    }

    @Override
    protected int getDirectionsImage() {
        return R.drawable.bg_directions3;
    }
}
