/*
 * Routes clicks on DriverAuthDialog's text_ok view to onViewClicked; no field is stored, so unbind
 * is empty.
 */
package com.syvivio.BiaoDiSuYun.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvivio.BiaoDiSuYun.R;

public class DriverAuthDialog$$ViewBinder<T extends DriverAuthDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws if the dialog's layout has no text_ok view.
        view = finder.findRequiredView(source, R.id.text_ok, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
