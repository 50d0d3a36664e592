/*
 * Connects TwoCertificationActivity to its layout. The back button, the vehicle-type label, its
 * row and the next button are stored on the target and send their clicks to onViewClicked. The two
 * text inputs are only stored. Every view is required, so a missing id makes bind throw with the
 * quoted description.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvivio.BiaoDiSuYun.R;

public class TwoCertificationActivity$$ViewBinder<T extends TwoCertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The car number input has no click handler, so it is bound with a single lookup and cast.
    target.etCarNum = finder.castView(finder.findRequiredView(source, R.id.et_car_num, "field 'etCarNum'"), R.id.et_car_num, "field 'etCarNum'");
    // The label gets its own listener as well as the row. This way a tap that lands on the text
    // itself, rather than on the row, still reaches onViewClicked.
    view = finder.findRequiredView(source, R.id.text_car_type, "field 'textCarType' and method 'onViewClicked'");
    target.textCarType = finder.castView(view, R.id.text_car_type, "field 'textCarType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Clicks on this row reach onViewClicked, which opens the type picker.
    view = finder.findRequiredView(source, R.id.ll_car_type, "field 'llCarType' and method 'onViewClicked'");
    target.llCarType = finder.castView(view, R.id.ll_car_type, "field 'llCarType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Like etCarNum, this input is only read when the next button validates the form.
    target.etCarZj = finder.castView(finder.findRequiredView(source, R.id.et_car_zj, "field 'etCarZj'"), R.id.et_car_zj, "field 'etCarZj'");
  }

  @Override
  public void unbind(T target) {
    // Clears the six fields that bind filled. The listeners stay on the views.
    target.imageBack = null;
    target.etCarNum = null;
    target.textCarType = null;
    target.llCarType = null;
    target.btnNext = null;
    target.etCarZj = null;
  }
}
