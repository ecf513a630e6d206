/*
 * Connects HomepageActivity's layout views to its fields and clicks: bind looks up the recycler
 * view and the no-network panel by id and stores them in the target's fields, and routes clicks on
 * that panel and on the back area to OnViewClicked through a debouncing listener; unbind clears
 * both fields so the activity no longer holds those views.
 */
package com.dramevik.qisheng.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;

public class HomepageActivity$$ViewBinder<T extends com.dramevik.qisheng.activity.mine.HomepageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_homepage, "field 'rv_homepage'");
    target.rv_homepage = finder.castView(view, R.id.rv_homepage, "field 'rv_homepage'");
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The back area is wired only for clicks, so no field holds it and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rv_homepage = null;
    target.rl_noWifi = null;
  }
}
