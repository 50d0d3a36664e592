/*
 * Binds the login screen's views to the target LoginActivity once its layout exists. Five views
 * are stored in its fields, and clicks on four views are sent to its one onViewClicked method
 * through debouncing listeners. bind must run before the activity touches those fields. Each
 * quoted description is what ButterKnife puts in its error when a required id is missing from the
 * layout.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvivio.BiaoDiSuYun.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up and then cast to the field's declared type, reusing the local
        // view variable for the next id.
        view = finder.findRequiredView(source, R.id.image_check, "field 'imageCheck'");
        target.imageCheck = finder.castView(view, R.id.image_check, "field 'imageCheck'");
        view = finder.findRequiredView(source, R.id.text_xieyi, "field 'textXieyi' and method 'onViewClicked'");
        target.textXieyi = finder.castView(view, R.id.text_xieyi, "field 'textXieyi'");
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so one tap
        // triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.et_code_phone, "field 'etCodePhone'");
        target.etCodePhone = finder.castView(view, R.id.et_code_phone, "field 'etCodePhone'");
        view = finder.findRequiredView(source, R.id.et_code_pass, "field 'etCodePass'");
        target.etCodePass = finder.castView(view, R.id.et_code_pass, "field 'etCodePass'");
        view = finder.findRequiredView(source, R.id.text_get_code, "field 'textGetCode' and method 'onViewClicked'");
        target.textGetCode = finder.castView(view, R.id.text_get_code, "field 'textGetCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // image_login and ll_check have no field in the activity; they are looked up only to
        // attach the click listener.
        view = finder.findRequiredView(source, R.id.image_login, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_check, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners stay attached to the views and
     * still hold the target.
     */
    @Override
    public void unbind(T target) {
        target.imageCheck = null;
        target.textXieyi = null;
        target.etCodePhone = null;
        target.etCodePass = null;
        target.textGetCode = null;
    }
}
