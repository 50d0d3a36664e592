/*
 * Driver home page whose three entries each open another screen on top of it: messages, usage
 * instructions, or the role chooser.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvivio.BiaoDiSuYun.R;
import com.syvivio.BiaoDiSuYun.app.BaseActivity;

/**
 * 司机首页
 */
public class TaxiVipActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taxi_vip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_message:
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.text_directions:
                startActivity(new Intent(this, UseDirectionsActivity.class));
                break;
            case R.id.text_switch:
                // This page is not finished, so it stays below the chooser; the chooser closes
                // itself once a role is picked.
                startActivity(new Intent(this, SelectorUserActivity.class));
                break;
        }
    }
}
