/*
 * Puts the column detail screen's views into the activity's fields and sends clicks on five views
 * to its OnViewClicked handler. bind looks up each view by resource id in the given source,
 * requires it to be there, casts it to the field's type and stores it on the target. unbind later
 * sets those same fields back to null. bind must run after the layout holding every id has been
 * set, because each lookup is required and fails when the id is absent.
 */
package com.dramevik.qisheng.activity.column;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class ColumnPersonalDetailActivity$$ViewBinder<T extends ColumnPersonalDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found, cast and stored in a fixed order. The description string passed with each
   * lookup names the field or method that needs the view, so a missing id reports which member it
   * was meant for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.columnTitle, "field 'tv_columnTitle'");
    target.tv_columnTitle = finder.castView(view, R.id.columnTitle, "field 'tv_columnTitle'");
    view = finder.findRequiredView(source, R.id.columnContent, "field 'tv_columnContent'");
    target.tv_columnContent = finder.castView(view, R.id.columnContent, "field 'tv_columnContent'");
    view = finder.findRequiredView(source, R.id.ll_like, "field 'll_like'");
    target.ll_like = finder.castView(view, R.id.ll_like, "field 'll_like'");
    view = finder.findRequiredView(source, R.id.likeNum, "field 'tv_likeNum'");
    target.tv_likeNum = finder.castView(view, R.id.likeNum, "field 'tv_likeNum'");
    view = finder.findRequiredView(source, R.id.likeImg, "field 'iv_likeImg'");
    target.iv_likeImg = finder.castView(view, R.id.likeImg, "field 'iv_likeImg'");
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
    // detailLine and articleLine are declared as plain View, so the found view is stored directly
    // with no cast.
    view = finder.findRequiredView(source, R.id.detailLine, "field 'detailLine'");
    target.detailLine = view;
    view = finder.findRequiredView(source, R.id.article, "field 'tv_article'");
    target.tv_article = finder.castView(view, R.id.article, "field 'tv_article'");
    view = finder.findRequiredView(source, R.id.articleLine, "field 'articleLine'");
    target.articleLine = view;
    view = finder.findRequiredView(source, R.id.detailContent, "field 'tv_detailContent'");
    target.tv_detailContent = finder.castView(view, R.id.detailContent, "field 'tv_detailContent'");
    view = finder.findRequiredView(source, R.id.subscribe, "field 'tv_subscribe'");
    target.tv_subscribe = finder.castView(view, R.id.subscribe, "field 'tv_subscribe'");
    view = finder.findRequiredView(source, R.id.follow, "field 'tv_follow'");
    target.tv_follow = finder.castView(view, R.id.follow, "field 'tv_follow'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // rl_noWifi is both a bound field and a click target. Its description names both, and the
    // listener goes on the same view right after the field is stored.
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    // DebouncingOnClickListener filters out rapid repeated clicks before doClick runs, so one
    // quick double tap reaches OnViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        // Every click listener here passes the clicked view to the same handler, which tells the
        // sources apart by the view's id.
        target.OnViewClicked(p0);
      }
    });
    // ll_back, ll_share, rl_detail and rl_article are click targets only. Each is looked up, given
    // a listener and then not kept in any field.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_detail, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_article, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Clears all 21 fields set in bind so the target no longer refers to the views. The click
   * listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.iv_pic = null;
    target.tv_columnTitle = null;
    target.tv_columnContent = null;
    target.ll_like = null;
    target.tv_likeNum = null;
    target.iv_likeImg = null;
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
    target.tv_subscribe = null;
    target.tv_follow = null;
    target.listView = null;
    target.scrollView = null;
    target.rl_noWifi = null;
  }
}
