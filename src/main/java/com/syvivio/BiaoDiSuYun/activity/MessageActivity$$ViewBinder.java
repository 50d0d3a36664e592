/*
 * Binds the message screen's back button, title, tab strip and pager to fields of the target
 * MessageActivity, with no click listeners; unbind clears all four fields.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvivio.BiaoDiSuYun.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Bound only as a field; the activity attaches its own click listener in initView.
        view = finder.findRequiredView(source, R.id.image_back, "field 'back'");
        target.back = finder.castView(view, R.id.image_back, "field 'back'");
        view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
        target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
        view = finder.findRequiredView(source, R.id.tab_message, "field 'mTabView'");
        target.mTabView = finder.castView(view, R.id.tab_message, "field 'mTabView'");
        view = finder.findRequiredView(source, R.id.vp_message, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_message, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.textTitle = null;
        target.mTabView = null;
        target.mViewPager = null;
    }
}
