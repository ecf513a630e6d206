/*
 * Binds the countdown view of a WelcomeActivity to tv_time and sends its clicks to OnViewClicked,
 * so a tap skips the wait; unbind clears the field.
 */
package com.dramevik.qisheng.activity.welcome;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class WelcomeActivity$$ViewBinder<T extends com.dramevik.qisheng.activity.welcome.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'tv_time' and method 'OnViewClicked'");
    target.tv_time = finder.castView(view, R.id.time, "field 'tv_time'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one quick
    // double tap runs the navigation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }
  @Override
  public void unbind(T target) {
    target.tv_time = null;
  }
}
