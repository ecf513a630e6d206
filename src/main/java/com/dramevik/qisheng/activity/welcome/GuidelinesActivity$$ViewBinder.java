/*
 * Wires the guide screen's views into a GuidelinesActivity: bind looks up the banner and the enter
 * view in the source, stores them in the target's fields, and sends debounced clicks on the enter
 * view to OnViewClicked, while unbind clears both fields again.
 */
package com.dramevik.qisheng.activity.welcome;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class GuidelinesActivity$$ViewBinder<T extends com.dramevik.qisheng.activity.welcome.GuidelinesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    // findRequiredView takes a description naming the field and the method, so a missing view is
    // reported by those names.
    view = finder.findRequiredView(source, R.id.enter, "field 'tv_enter' and method 'OnViewClicked'");
    target.tv_enter = finder.castView(view, R.id.enter, "field 'tv_enter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }
  @Override
  public void unbind(T target) {
    // Clearing both fields drops the activity's references to its views once it is unbound.
    target.banner = null;
    target.tv_enter = null;
  }
}
