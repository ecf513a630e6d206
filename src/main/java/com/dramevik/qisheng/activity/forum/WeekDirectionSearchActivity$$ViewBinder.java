/*
 * Attaches the search screen's views to the activity's fields and routes their clicks to its
 * OnViewClicked. bind looks each view up by id in source, casts it to the field's type and stores
 * it in target. Six views get a click listener that forwards to the same handler, and the handler
 * tells them apart by id. backImg and searchImg get only a listener and no field. unbind nulls the
 * thirteen fields that bind filled.
 */
package com.dramevik.qisheng.activity.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;

/**
 * T is bounded by the activity class, so bind and unbind can write its package-visible fields
 * directly.
 */
public class WeekDirectionSearchActivity$$ViewBinder<T extends com.dramevik.qisheng.activity.forum.WeekDirectionSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires the id to exist in source; the quoted text names the field in the
    // failure message if it does not.
    view = finder.findRequiredView(source, R.id.search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.ll_choose, "field 'll_choose'");
    target.ll_choose = finder.castView(view, R.id.ll_choose, "field 'll_choose'");
    // The same looked-up view is both stored in the field and given the listener, so ll_type's
    // field and its click handling refer to one view.
    view = finder.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'OnViewClicked'");
    target.ll_type = finder.castView(view, R.id.ll_type, "field 'll_type'");
    // DebouncingOnClickListener collapses rapid repeat clicks, so a double tap does not run
    // OnViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.typeImg, "field 'iv_typeImg'");
    target.iv_typeImg = finder.castView(view, R.id.typeImg, "field 'iv_typeImg'");
    view = finder.findRequiredView(source, R.id.ll_hot, "field 'll_hot' and method 'OnViewClicked'");
    target.ll_hot = finder.castView(view, R.id.ll_hot, "field 'll_hot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hot, "field 'tv_hot'");
    target.tv_hot = finder.castView(view, R.id.hot, "field 'tv_hot'");
    view = finder.findRequiredView(source, R.id.ll_newest, "field 'll_newest' and method 'OnViewClicked'");
    target.ll_newest = finder.castView(view, R.id.ll_newest, "field 'll_newest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newest, "field 'tv_newest'");
    target.tv_newest = finder.castView(view, R.id.newest, "field 'tv_newest'");
    // line needs no cast because its field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_noData, "field 'll_noData'");
    target.ll_noData = finder.castView(view, R.id.ll_noData, "field 'll_noData'");
    // rl_noWifi is the retry panel, and clicking it re-runs the activity's network check.
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // backImg has no field, so it is looked up only to attach the listener, and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.backImg, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // searchImg is handled the same way: a listener but no stored reference.
    view = finder.findRequiredView(source, R.id.searchImg, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views. The listeners set in bind
    // stay attached to the views themselves.
    target.et_search = null;
    target.ll_choose = null;
    target.ll_type = null;
    target.tv_type = null;
    target.iv_typeImg = null;
    target.ll_hot = null;
    target.tv_hot = null;
    target.ll_newest = null;
    target.tv_newest = null;
    target.line = null;
    target.recyclerView = null;
    target.ll_noData = null;
    target.rl_noWifi = null;
  }
}
