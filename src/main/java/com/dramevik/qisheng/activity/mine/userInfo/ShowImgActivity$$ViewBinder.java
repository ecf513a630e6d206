/*
 * ButterKnife binder for ShowImgActivity. bind looks up photoView and MainView by id and stores
 * them in the activity's fields. It then attaches one debouncing click listener each to ll_back
 * and ll_change, and both forward to OnViewClicked, which tells them apart by view id. unbind
 * clears only the two fields.
 */
package com.dramevik.qisheng.activity.mine.userInfo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lf.tempcore.tempModule.photoview.PhotoView;
import com.dramevik.qisheng.R;

public class ShowImgActivity$$ViewBinder<T extends ShowImgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails immediately if the layout lacks the id, instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.photoView, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photoView, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.MainView, "field 'MainView'");
    target.MainView = finder.castView(view, R.id.MainView, "field 'MainView'");
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a double tap
    // does not run OnViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to their views.
    target.photoView = null;
    target.MainView = null;
  }
}
