/*
 * Binds UpdateDialog's info text, progress row with its bar and progress text, and button row into
 * fields, and sends update and cancel clicks to onViewClicked; unbind nulls the five fields.
 */
package com.syvivio.BiaoDiSuYun.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvivio.BiaoDiSuYun.R;

public class UpdateDialog$$ViewBinder<T extends UpdateDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws if the id is missing, and castView throws if the view is not the
        // field's declared type, so the layout must match all five fields.
        view = finder.findRequiredView(source, R.id.text_info, "field 'textInfo'");
        target.textInfo = finder.castView(view, R.id.text_info, "field 'textInfo'");
        view = finder.findRequiredView(source, R.id.ll_progress, "field 'llProgress'");
        target.llProgress = finder.castView(view, R.id.ll_progress, "field 'llProgress'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.text_progress, "field 'textProgress'");
        target.textProgress = finder.castView(view, R.id.text_progress, "field 'textProgress'");
        view = finder.findRequiredView(source, R.id.ll_buttons, "field 'llButtons'");
        target.llButtons = finder.castView(view, R.id.ll_buttons, "field 'llButtons'");
        // One listener instance serves both buttons; onViewClicked switches on the clicked view's
        // id, and debouncing drops a repeat tap that arrives before the first is handled.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        };
        view = finder.findRequiredView(source, R.id.text_update, "method 'onViewClicked'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.text_cancel, "method 'onViewClicked'");
        view.setOnClickListener(click);
    }

    @Override
    public void unbind(T target) {
        // Clears the field references only; listeners remain attached to the update and cancel
        // views.
        target.textInfo = null;
        target.llProgress = null;
        target.progressBar = null;
        target.textProgress = null;
        target.llButtons = null;
    }
}
