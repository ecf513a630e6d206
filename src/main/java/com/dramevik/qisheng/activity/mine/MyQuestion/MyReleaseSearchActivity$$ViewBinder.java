/*
 * Connects MyReleaseSearchActivity's search box, result list and offline panel to its fields. It
 * routes clicks on the offline panel, the back image and the search image to the shared
 * OnViewClicked handler, which switches on view id. Every lookup in bind is required, and unbind
 * clears the three fields again.
 */
package com.dramevik.qisheng.activity.mine.MyQuestion;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class MyReleaseSearchActivity$$ViewBinder<T extends MyReleaseSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without any of these ids fails at this lookup, and the quoted text names the field
    // or method in the error.
    view = finder.findRequiredView(source, R.id.search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    // The debouncing listener ignores a tap that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.backImg, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchImg, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached.
   */
  @Override public void unbind(T target) {
    target.et_search = null;
    target.listView = null;
    target.rl_noWifi = null;
  }
}
