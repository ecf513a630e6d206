/*
 * Binds a ParentingFragment's views after its layout is inflated. It looks up the refreshable list
 * and the no-network panel by id, stores them in the fragment's fields, and sends clicks on that
 * panel and on the message entry to the fragment's OnViewClicked through debouncing listeners.
 */
package com.dramevik.qisheng.fragment.parenting;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;

public class ParentingFragment$$ViewBinder<T extends ParentingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fg_parenting, "field 'fg_parenting'");
    target.fg_parenting = finder.castView(view, R.id.fg_parenting, "field 'fg_parenting'");
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The message entry gets only a click listener and no field, so unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.ll_msg, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Only the two stored fields are cleared; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.fg_parenting = null;
    target.rl_noWifi = null;
  }
}
