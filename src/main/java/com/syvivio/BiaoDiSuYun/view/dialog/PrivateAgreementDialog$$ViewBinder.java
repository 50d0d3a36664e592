/*
 * Binds the dialog's text_content field and sends agree and disagree clicks to onViewClicked
 * through one shared listener instance.
 */
package com.syvivio.BiaoDiSuYun.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvivio.BiaoDiSuYun.R;

public class PrivateAgreementDialog$$ViewBinder<T extends PrivateAgreementDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
        target.textContent = finder.castView(view, R.id.text_content, "field 'textContent'");
        // One listener serves both buttons because onViewClicked tells them apart by id;
        // debouncing drops a rapid second tap on either.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        };
        view = finder.findRequiredView(source, R.id.text_agree, "method 'onViewClicked'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.text_disagree, "method 'onViewClicked'");
        view.setOnClickListener(click);
    }

    @Override
    public void unbind(T target) {
        // Only the field is cleared; the two buttons keep their listener.
        target.textContent = null;
    }
}
