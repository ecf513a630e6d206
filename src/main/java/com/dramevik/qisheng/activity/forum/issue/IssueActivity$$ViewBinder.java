/*
 * Connects IssueActivity's layout views to its fields and sends clicks on the back area and both
 * release buttons to OnViewClicked. bind looks up each id in source, casts the view to the field's
 * type and stores it on the target. Where a method is bound, bind also attaches a debouncing click
 * listener. unbind clears the same six fields, so the activity stops holding the views.
 */
package com.dramevik.qisheng.activity.forum.issue;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class IssueActivity$$ViewBinder<T extends com.dramevik.qisheng.activity.forum.issue.IssueActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every listed view must exist.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'OnViewClicked'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
    // The listener goes on the view just found, before the shared view variable is reused for the
    // next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.subject, "field 'et_subject'");
    target.et_subject = finder.castView(view, R.id.subject, "field 'et_subject'");
    view = finder.findRequiredView(source, R.id.content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gv_pic'");
    target.gv_pic = finder.castView(view, R.id.gv_pic, "field 'gv_pic'");
    view = finder.findRequiredView(source, R.id.expertRelease, "field 'btn_expertRelease' and method 'OnViewClicked'");
    target.btn_expertRelease = finder.castView(view, R.id.expertRelease, "field 'btn_expertRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release, "field 'btn_release' and method 'OnViewClicked'");
    target.btn_release = finder.castView(view, R.id.release, "field 'btn_release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.ll_back = null;
    target.et_subject = null;
    target.et_content = null;
    target.gv_pic = null;
    target.btn_expertRelease = null;
    target.btn_release = null;
  }
}
