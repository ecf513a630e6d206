/*
 * Wires DraftsDetailActivity's views for ButterKnife. bind looks up each id in source and casts it
 * into the matching field of target. Five of the views also get a debounced click listener that
 * forwards to the target's OnViewClicked, and unbind clears the eight fields again.
 * findRequiredView fails with the given description when an id is absent, so the layout must
 * contain every id listed here.
 */
package com.dramevik.qisheng.activity.mine.drafts;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class DraftsDetailActivity$$ViewBinder<T extends DraftsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    // castView casts the view to the declared type of tv_title, so a view of another type at this
    // id fails here.
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rl_pic, "field 'rl_pic'");
    target.rl_pic = finder.castView(view, R.id.rl_pic, "field 'rl_pic'");
    // pic both fills iv_pic and reports clicks, so one lookup serves the field and the listener.
    view = finder.findRequiredView(source, R.id.pic, "field 'iv_pic' and method 'OnViewClicked'");
    target.iv_pic = finder.castView(view, R.id.pic, "field 'iv_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_addPic, "field 'll_addPic' and method 'OnViewClicked'");
    target.ll_addPic = finder.castView(view, R.id.ll_addPic, "field 'll_addPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.articleTitle, "field 'et_articleTitle'");
    target.et_articleTitle = finder.castView(view, R.id.articleTitle, "field 'et_articleTitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // ll_back, save and release have no fields; they are looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.rl_pic = null;
    target.iv_pic = null;
    target.ll_addPic = null;
    target.et_articleTitle = null;
    target.et_content = null;
    target.rl_noWifi = null;
    target.scrollView = null;
  }
}
