/*
 * Message screen with two tabs, "系统" and "订单", each a MessageFragment shown in a ViewPager. The
 * tab strip is styled and then linked to the pager, and the back button closes the activity.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvivio.BiaoDiSuYun.R;
import com.syvivio.BiaoDiSuYun.activity.fragment.MessageFragment;
import com.syvivio.BiaoDiSuYun.app.BaseActivity;
import com.syvivio.base.widget.ViewPagerTab;

/**
 * 消息
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {

    ImageView back;
    TextView textTitle;
    ViewPagerTab mTabView;
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back.setOnClickListener(this);
        // Page 0 creates MessageFragment.newInstance(1) and page 1 creates newInstance(2).
        // FragmentPagerAdapter keeps created fragments in the fragment manager, so getItem runs
        // only when a page has no fragment yet.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                if (position == 0) {
                    fragment = MessageFragment.newInstance(1);
                } else if (position == 1) {
                    fragment = MessageFragment.newInstance(2);
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                String s = null;
                if (position == 0) {
                    s = "系统";
                } else if (position == 1) {
                    s = "订单";
                }
                return s;
            }
        });
        // The indicator is 4 high and blue, and the underline and divider sizes are set to 0,
        // before the strip is linked to the pager, whose adapter supplies the page titles.
        mTabView.setIndicatorHeight(4);
        mTabView.setIndicatorColor(Color.parseColor("#68baff"));
        mTabView.setUnderlineHeight(0);//设置Tab下面分割线高度
        mTabView.setDividerWidth(0);//设置Tab标题中间分割线宽度
        mTabView.setViewPager(mViewPager);
    }

    /**
     * This listener is registered only on the back button, so any click that reaches it closes the
     * screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
