/*
 * Shows one usage-instructions page: initView fills the shared layout's title and picture from two
 * overridable methods, and the back button closes the page, so a subclass only has to change those
 * two methods.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvivio.BiaoDiSuYun.R;
import com.syvivio.BiaoDiSuYun.app.BaseActivity;

/**
 * 使用说明：接单。Directions2..6 只换标题和说明图片
 */
public class Directions1Activity extends BaseActivity {

    ImageView imageBack;
    TextView textTitle;
    ImageView imageDirections;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_directions;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs after the views are bound; a subclass override of either getter takes effect here
        // because the calls dispatch virtually.
        textTitle.setText(getDirectionsTitle());
        imageDirections.setImageResource(getDirectionsImage());
    }

    protected String getDirectionsTitle() {
        return "接单";
    }

    protected int getDirectionsImage() {
        return R.drawable.bg_directions1;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }
}
