/*
 * Binds the certification screen's five photo tiles, back button and submit button to fields of
 * ThreeCertificationActivity, and sends all of their clicks to its one onViewClicked method, which
 * tells them apart by view id. bind looks up each view by id in source, stores it on the target
 * and then attaches a DebouncingOnClickListener. unbind clears the same seven fields.
 * findRequiredView throws when an id is missing from the layout, so the layout must contain all
 * seven ids before bind runs.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvivio.BiaoDiSuYun.R;

public class ThreeCertificationActivity$$ViewBinder<T extends ThreeCertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error thrown when the view is missing. It names
    // both the field and the click method, so a missing id points to both.
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap on a tile starts only one camera request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    view = finder.findRequiredView(source, R.id.image_four, "field 'imageFour' and method 'onViewClicked'");
    target.imageFour = finder.castView(view, R.id.image_four, "field 'imageFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.image_five, "field 'imageFive' and method 'onViewClicked'");
    target.imageFive = finder.castView(view, R.id.image_five, "field 'imageFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    // btnSubmit is declared as an ImageView in the activity, so castView returns an ImageView here
    // even though the view works as the submit button.
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set. The click listeners stay attached to the views
    // themselves.
    target.imageBack = null;
    target.imageOne = null;
    target.imageTwo = null;
    target.imageThree = null;
    target.imageFour = null;
    target.imageFive = null;
    target.btnSubmit = null;
  }
}
