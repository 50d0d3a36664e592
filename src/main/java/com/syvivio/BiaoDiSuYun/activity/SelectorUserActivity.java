/*
 * Lets the user pick a role: the choice is written to preferences under "isDirver" as "1" for
 * driver or "0" for passenger, then the matching home screen opens and this chooser closes.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvivio.BiaoDiSuYun.R;
import com.syvivio.BiaoDiSuYun.app.BaseActivity;
import com.syvivio.base.utils.SharedPreferencesUtil;

/**
 * 选择身份：司机或乘客
 */
public class SelectorUserActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selector_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_driver:
                SharedPreferencesUtil.putString("isDirver", "1");
                startActivity(new Intent(this, TaxiVipActivity.class));
                // Finishing here keeps the chooser off the back stack, so back from the home
                // screen does not return to it.
                finish();
                break;
            case R.id.text_user:
                SharedPreferencesUtil.putString("isDirver", "0");
                startActivity(new Intent(this, UserActivity.class));
                finish();
                break;
        }
    }
}
