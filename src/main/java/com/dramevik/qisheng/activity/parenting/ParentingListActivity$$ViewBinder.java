/*
 * Connects ParentingListActivity's view fields to the layout and wires its click handling through
 * ButterKnife's finder. bind looks up each view by id, casts it to the field's declared type and,
 * for the clickable views, installs a listener that forwards to the activity's OnViewClicked,
 * which then switches on the view id. unbind clears the same fields again so the activity no
 * longer holds the views.
 */
package com.dramevik.qisheng.activity.parenting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;

/**
 * T lets the binder serve ParentingListActivity or a subclass; the fields it writes have no access
 * modifier on the activity, so this class must stay in the same package.
 */
public class ParentingListActivity$$ViewBinder<T extends ParentingListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails here at bind
   * time instead of leaving a null field; the quoted string only describes the binding in that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'OnViewClicked'");
    target.ll_type = finder.castView(view, R.id.ll_type, "field 'll_type'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run OnViewClicked twice for the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choose, "field 'll_choose'");
    target.ll_choose = finder.castView(view, R.id.ll_choose, "field 'll_choose'");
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
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // No cast is needed because the field is declared as a plain View.
    target.line = view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_noData, "field 'll_noData'");
    target.ll_noData = finder.castView(view, R.id.ll_noData, "field 'll_noData'");
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // ll_back and ll_search have no field on the activity; they are looked up only to attach the
    // click listener, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned; the click listeners set in bind are not touched
   * here.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.ll_type = null;
    target.ll_choose = null;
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
