/*
 * Passenger home page: its three entries open messages, the VIP screen, or the first
 * driver-certification step, each stacked above this page.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvivio.BiaoDiSuYun.R;
import com.syvivio.BiaoDiSuYun.app.BaseActivity;

/**
 * 乘客首页
 */
public class UserActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_message:
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.text_vip:
                startActivity(new Intent(this, MakeVipActivity.class));
                break;
            case R.id.text_driver:
                // Certification starts at OneCertificationActivity; this page stays underneath
                // while it runs.
                startActivity(new Intent(this, OneCertificationActivity.class));
                break;
        }
    }
}
