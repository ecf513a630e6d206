/*
 * Binds MyColumnDetailActivity's views and click handlers through ButterKnife. bind looks up each
 * view ID in source, casts it to the field's declared type and assigns it to the activity's field.
 * It then attaches debounced click listeners to five views, all of which forward to the activity's
 * single OnViewClicked method, which tells them apart by view ID. unbind clears the eighteen field
 * references but leaves the listeners on the views.
 */
package com.dramevik.qisheng.activity.mine.MyColumn;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lf.tempcore.tempViews.TempRoundImage;
import com.dramevik.qisheng.R;

public class MyColumnDetailActivity$$ViewBinder<T extends MyColumnDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these IDs makes binding
   * fail with an exception whose message includes the quoted description; a field is never
   * silently left null. The direct assignments need the activity's fields to be visible from this
   * package.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.columnTitle, "field 'tv_columnTitle'");
    target.tv_columnTitle = finder.castView(view, R.id.columnTitle, "field 'tv_columnTitle'");
    view = finder.findRequiredView(source, R.id.columnContent, "field 'tv_columnContent'");
    target.tv_columnContent = finder.castView(view, R.id.columnContent, "field 'tv_columnContent'");
    view = finder.findRequiredView(source, R.id.followNum, "field 'tv_followNum'");
    target.tv_followNum = finder.castView(view, R.id.followNum, "field 'tv_followNum'");
    view = finder.findRequiredView(source, R.id.seeNum, "field 'tv_seeNum'");
    target.tv_seeNum = finder.castView(view, R.id.seeNum, "field 'tv_seeNum'");
    view = finder.findRequiredView(source, R.id.head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.gender, "field 'iv_gender'");
    target.iv_gender = finder.castView(view, R.id.gender, "field 'iv_gender'");
    view = finder.findRequiredView(source, R.id.info, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.info, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.detail, "field 'tv_detail'");
    target.tv_detail = finder.castView(view, R.id.detail, "field 'tv_detail'");
    view = finder.findRequiredView(source, R.id.detailLine, "field 'detailLine'");
    // detailLine and articleLine are declared as plain View, so the found view is assigned as is,
    // without castView.
    target.detailLine = view;
    view = finder.findRequiredView(source, R.id.article, "field 'tv_article'");
    target.tv_article = finder.castView(view, R.id.article, "field 'tv_article'");
    view = finder.findRequiredView(source, R.id.articleLine, "field 'articleLine'");
    target.articleLine = view;
    view = finder.findRequiredView(source, R.id.detailContent, "field 'tv_detailContent'");
    target.tv_detailContent = finder.castView(view, R.id.detailContent, "field 'tv_detailContent'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // rl_noWifi is both a bound field and a click target, which is why its description names the
    // field and the method. The same view reference then gets the listener.
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been processed, so a quick double tap reaches OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // ll_back, ll_addNew, rl_detail and rl_article only carry click handlers. No field holds them,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_addNew, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_detail, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_article, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Nulls all eighteen bound fields so the activity stops referencing its views. The click
   * listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.iv_pic = null;
    target.tv_columnTitle = null;
    target.tv_columnContent = null;
    target.tv_followNum = null;
    target.tv_seeNum = null;
    target.iv_head = null;
    target.tv_name = null;
    target.iv_gender = null;
    target.tv_info = null;
    target.tv_detail = null;
    target.detailLine = null;
    target.tv_article = null;
    target.articleLine = null;
    target.tv_detailContent = null;
    target.listView = null;
    target.scrollView = null;
    target.rl_noWifi = null;
  }
}
