/*
 * Connects AddArticleActivity's layout to its fields and its click handler. bind looks up each
 * view by id in the source and casts it into the matching field of the target. For the back,
 * picture, add-picture, save and release views it attaches a listener that forwards to
 * OnViewClicked. unbind clears the five fields afterwards.
 */
package com.dramevik.qisheng.activity.mine.MyColumn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class AddArticleActivity$$ViewBinder<T extends AddArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description string if the id is absent, so each of
    // these ids must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.rl_pic, "field 'rl_pic'");
    target.rl_pic = finder.castView(view, R.id.rl_pic, "field 'rl_pic'");
    view = finder.findRequiredView(source, R.id.pic, "field 'iv_pic' and method 'OnViewClicked'");
    target.iv_pic = finder.castView(view, R.id.pic, "field 'iv_pic'");
    // DebouncingOnClickListener ignores a click that arrives right after a previous one, so a
    // quick double tap reaches OnViewClicked once.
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
    // The back, save and release views get no field; they are reached only through their
    // listeners.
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

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views.
    target.rl_pic = null;
    target.iv_pic = null;
    target.ll_addPic = null;
    target.et_articleTitle = null;
    target.et_content = null;
  }
}
