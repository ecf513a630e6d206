/*
 * Looks up the comment-detail views by id, stores them in the activity's fields, and sends clicks
 * on back, share, publish and the no-network panel to OnViewClicked. bind fills all eight fields,
 * and unbind sets each one back to null.
 */
package com.dramevik.qisheng.activity.forum;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class CommentDetailActivity$$ViewBinder<T extends com.dramevik.qisheng.activity.forum.CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each lookup through findRequiredView, which fails with the given description if an id is
   * missing from the inflated layout. The casts then assign the view to the field typed in the
   * activity.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'OnViewClicked'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
    // The debouncing listener lets one click through and drops taps that arrive right after it.
    // Back, share, publish and the no-network panel share this listener, so a double tap cannot
    // fire two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The title id is stored in tv_title, and the review and publish ids in et_review and
    // tv_publish. Field names and ids differ for these three.
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'OnViewClicked'");
    target.ll_share = finder.castView(view, R.id.ll_share, "field 'll_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.review, "field 'et_review'");
    target.et_review = finder.castView(view, R.id.review, "field 'et_review'");
    view = finder.findRequiredView(source, R.id.publish, "field 'tv_publish' and method 'OnViewClicked'");
    target.tv_publish = finder.castView(view, R.id.publish, "field 'tv_publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mark, "field 'll_mark'");
    target.ll_mark = finder.castView(view, R.id.ll_mark, "field 'll_mark'");
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field set in bind, so the activity keeps no reference to views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.ll_back = null;
    target.tv_title = null;
    target.ll_share = null;
    target.recyclerView = null;
    target.et_review = null;
    target.tv_publish = null;
    target.ll_mark = null;
    target.rl_noWifi = null;
  }
}
