/*
 * Connects the views of the column search layout to the matching fields of a ColumnSearchActivity,
 * and routes clicks on the search icon, the no-network panel and the back image into its single
 * OnViewClicked handler. bind must run after the layout is inflated, since each lookup requires
 * the view to be present; unbind clears the field references afterwards.
 */
package com.dramevik.qisheng.activity.column;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;

public class ColumnSearchActivity$$ViewBinder<T extends ColumnSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.searchImg, "field 'iv_searchImg' and method 'OnViewClicked'");
    target.iv_searchImg = finder.castView(view, R.id.searchImg, "field 'iv_searchImg'");
    // Clicks pass through a debouncing listener, so rapid repeat taps are filtered before they
    // reach OnViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_noData, "field 'll_noData'");
    target.ll_noData = finder.castView(view, R.id.ll_noData, "field 'll_noData'");
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The back image gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.backImg, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.et_search = null;
    target.iv_searchImg = null;
    target.recyclerView = null;
    target.ll_noData = null;
    target.rl_noWifi = null;
  }
}
