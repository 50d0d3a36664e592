/*
 * Binds OneCertificationActivity's back button, five text inputs and next button to its fields,
 * and sends clicks on both buttons to onViewClicked; unbind nulls all seven fields.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvivio.BiaoDiSuYun.R;

public class OneCertificationActivity$$ViewBinder<T extends OneCertificationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws when the id is missing from the layout, and castView throws when the
        // view's type does not match the field, so a layout change surfaces here at bind time
        // rather than as a null later.
        view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
        target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The five inputs are held as ContainsEmojiEditText fields, so the layout must declare
        // that class for each of these ids.
        view = finder.findRequiredView(source, R.id.et_city, "field 'etCity'");
        target.etCity = finder.castView(view, R.id.et_city, "field 'etCity'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_id_card, "field 'etIdCard'");
        target.etIdCard = finder.castView(view, R.id.et_id_card, "field 'etIdCard'");
        view = finder.findRequiredView(source, R.id.et_contact, "field 'etContact'");
        target.etContact = finder.castView(view, R.id.et_contact, "field 'etContact'");
        view = finder.findRequiredView(source, R.id.et_contact_phone, "field 'etContactPhone'");
        target.etContactPhone = finder.castView(view, R.id.et_contact_phone, "field 'etContactPhone'");
        // btn_next gets its own listener instance; both routes end in the same onViewClicked,
        // which switches on the view id.
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Listeners set in bind stay on the views; only the field references are released.
        target.imageBack = null;
        target.etCity = null;
        target.etName = null;
        target.etIdCard = null;
        target.etContact = null;
        target.etContactPhone = null;
        target.btnNext = null;
    }
}
