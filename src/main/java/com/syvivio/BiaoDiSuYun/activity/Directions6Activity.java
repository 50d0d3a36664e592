/*
 * Instruction page that inherits Directions1Activity's layout and back handling and overrides only
 * its title and picture.
 */
package com.syvivio.BiaoDiSuYun.activity;

import com.syvivio.BiaoDiSuYun.R;

/**
 * 使用说明：提现
 */
public class Directions6Activity extends Directions1Activity {

    @Override
    protected String getDirectionsTitle() {
        return "提现";
    }

    @Override
    protected int getDirectionsImage() {
        return R.drawable.bg_directions6;
    }
}
