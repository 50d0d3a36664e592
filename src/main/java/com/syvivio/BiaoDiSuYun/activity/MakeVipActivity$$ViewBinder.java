/*
 * Binds the VIP verification screen's views to the target MakeVipActivity after its layout is
 * inflated. The three image slots are stored in fields, and clicks on those three slots and on the
 * back and finish views all go to the activity's single onViewClicked. Each listener is a
 * DebouncingOnClickListener, so a quick double tap calls the handler once.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvivio.BiaoDiSuYun.R;

public class MakeVipActivity$$ViewBinder<T extends MakeVipActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, because this view fills imageOne
        // and also receives a click listener.
        view = finder.findRequiredView(source, R.id.image_one, "field 'imageOne' and method 'onViewClicked'");
        target.imageOne = finder.castView(view, R.id.image_one, "field 'imageOne'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.image_two, "field 'imageTwo' and method 'onViewClicked'");
        target.imageTwo = finder.castView(view, R.id.image_two, "field 'imageTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.image_three, "field 'imageThree' and method 'onViewClicked'");
        target.imageThree = finder.castView(view, R.id.image_three, "field 'imageThree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // image_back and text_finish have no field; each is looked up only so a click listener can
        // be attached.
        view = finder.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.text_finish, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears the three image fields; the listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.imageOne = null;
        target.imageTwo = null;
        target.imageThree = null;
    }
}
