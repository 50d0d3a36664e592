/*
 * Connects SplashActivity's view fields to the views in its layout through ButterKnife's Finder,
 * and routes taps on the countdown label to the activity's click handler. bind looks up each
 * required id in the source, casts it to the field's type and stores it on the target. unbind
 * clears the same six fields, so the activity no longer holds the views.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvivio.BiaoDiSuYun.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.progressbar = finder.castView(finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'"), R.id.progressbar, "field 'progressbar'");
    target.downloadMessage = finder.castView(finder.findRequiredView(source, R.id.download_message, "field 'downloadMessage'"), R.id.download_message, "field 'downloadMessage'");
    target.back = finder.castView(finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
    // The text_time view is looked up once and used for both the textTime field and the click
    // listener, so its description names both uses.
    View view = finder.findRequiredView(source, R.id.text_time, "field 'textTime' and method 'onViewClicked'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    // The debouncing listener drops rapid repeat taps, so onViewClicked is not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rlSplash = finder.castView(finder.findRequiredView(source, R.id.rl_splash, "field 'rlSplash'"), R.id.rl_splash, "field 'rlSplash'");
    target.ivThumb = finder.castView(finder.findRequiredView(source, R.id.iv_thumb, "field 'ivThumb'"), R.id.iv_thumb, "field 'ivThumb'");
  }

  @Override
  public void unbind(T target) {
    target.progressbar = null;
    target.downloadMessage = null;
    target.back = null;
    target.textTime = null;
    target.rlSplash = null;
    target.ivThumb = null;
  }
}
