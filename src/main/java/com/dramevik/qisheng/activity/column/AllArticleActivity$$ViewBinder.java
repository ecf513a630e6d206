/*
 * Connects AllArticleActivity's views and clicks: bind looks up each required view by id in the
 * source, casts it into the matching target field and attaches debounced listeners that forward
 * clicks to OnViewClicked. unbind clears the three fields again.
 */
package com.dramevik.qisheng.activity.column;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;

public class AllArticleActivity$$ViewBinder<T extends AllArticleActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (TempRefreshRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The no-network panel is both stored in rl_noWifi and given a click listener, so its
    // description names both uses for the lookup error.
    view = (View) finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = (RelativeLayout) finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The back button only gets a listener and is kept in no field, so unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.recyclerView = null;
    target.rl_noWifi = null;
  }
}
