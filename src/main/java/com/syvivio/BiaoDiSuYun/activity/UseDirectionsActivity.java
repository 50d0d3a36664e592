/*
 * Menu screen whose back button closes it and whose six rows each start one of Directions1Activity
 * through Directions6Activity.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvivio.BiaoDiSuYun.R;
import com.syvivio.BiaoDiSuYun.app.BaseActivity;

public class UseDirectionsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_directions;
    }
    /**
     * Nothing to set up here; the screen's behaviour comes from the click bindings.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    /**
     * Each row opens its page on top of this one without finishing it, so pressing back returns to
     * this menu.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.ll_jiedan:
                startActivity(new Intent(this, Directions1Activity.class));
                break;
            case R.id.ll_qiehuan:
                startActivity(new Intent(this, Directions2Activity.class));
                break;
            case R.id.ll_select:
                startActivity(new Intent(this, Directions3Activity.class));
                break;
            case R.id.ll_create_dirver:
                startActivity(new Intent(this, Directions4Activity.class));
                break;
            case R.id.ll_show_order:
                startActivity(new Intent(this, Directions5Activity.class));
                break;
            case R.id.ll_tixian:
                startActivity(new Intent(this, Directions6Activity.class));
                break;
        }
    }
}
