/*
 * Wires a Directions1Activity, or any subclass, to its layout: bind looks up the back button,
 * title and instruction image by id, stores them in the target's fields and routes back-button
 * clicks to onViewClicked; unbind clears the three fields.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvivio.BiaoDiSuYun.R;

/**
 * Also used for Directions2..6Activity, which have no binder of their own.
 */
public class Directions1Activity$$ViewBinder<T extends Directions1Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks this id, and castView throws if the view is
        // not an ImageView, so layout and field type must agree.
        view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
        target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so one quick double tap finishes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
        target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
        view = finder.findRequiredView(source, R.id.image_directions, "field 'imageDirections'");
        target.imageDirections = finder.castView(view, R.id.image_directions, "field 'imageDirections'");
    }

    @Override
    public void unbind(T target) {
        target.imageBack = null;
        target.textTitle = null;
        target.imageDirections = null;
    }
}
