/*
 * Binds AddInfoActivity's layout views to its fields and sends clicks to its single OnViewClicked
 * handler, looking up each view by resource id through the ButterKnife Finder. bind fills ten
 * fields and attaches five debouncing click listeners, three of them on views that have no field.
 * unbind sets the same ten fields back to null but leaves the listeners on the views. The
 * activity's fields are only usable after bind has run.
 */
package com.dramevik.qisheng.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class AddInfoActivity$$ViewBinder<T extends AddInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused throughout: each lookup is cast into its field and, for
    // clickable ids, given a listener before the next lookup overwrites it.
    View view;
    // The last argument only describes the binding; findRequiredView reports it in its failure
    // when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.childrenName, "field 'et_childrenName'");
    target.et_childrenName = finder.castView(view, R.id.childrenName, "field 'et_childrenName'");
    view = finder.findRequiredView(source, R.id.childrenGender, "field 'tv_childrenGender'");
    target.tv_childrenGender = finder.castView(view, R.id.childrenGender, "field 'tv_childrenGender'");
    view = finder.findRequiredView(source, R.id.childrenAge, "field 'et_childrenAge'");
    target.et_childrenAge = finder.castView(view, R.id.childrenAge, "field 'et_childrenAge'");
    view = finder.findRequiredView(source, R.id.childrenGrade, "field 'tv_childrenGrade'");
    target.tv_childrenGrade = finder.castView(view, R.id.childrenGrade, "field 'tv_childrenGrade'");
    view = finder.findRequiredView(source, R.id.parentName, "field 'et_parentName'");
    target.et_parentName = finder.castView(view, R.id.parentName, "field 'et_parentName'");
    // The relationship TextView is both stored in a field and made clickable, so the listener goes
    // on the same view object returned here.
    view = finder.findRequiredView(source, R.id.relationship, "field 'tv_relationship' and method 'OnViewClicked'");
    target.tv_relationship = finder.castView(view, R.id.relationship, "field 'tv_relationship'");
    // DebouncingOnClickListener ignores repeat taps that arrive before the pending click is
    // handled, so a double tap enters OnViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.parentAge, "field 'et_parentAge'");
    target.et_parentAge = finder.castView(view, R.id.parentAge, "field 'et_parentAge'");
    view = finder.findRequiredView(source, R.id.parentJob, "field 'et_parentJob'");
    target.et_parentJob = finder.castView(view, R.id.parentJob, "field 'et_parentJob'");
    view = finder.findRequiredView(source, R.id.complete, "field 'btn_complete' and method 'OnViewClicked'");
    target.btn_complete = finder.castView(view, R.id.complete, "field 'btn_complete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // ll_back, ll_childrenGender and ll_childrenGrade get only a click binding; OnViewClicked
    // tells all five clickable views apart by their view id.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_childrenGender, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_childrenGrade, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the five listeners stay attached to their views and still
    // reference target.
    target.linearLayout = null;
    target.et_childrenName = null;
    target.tv_childrenGender = null;
    target.et_childrenAge = null;
    target.tv_childrenGrade = null;
    target.et_parentName = null;
    target.tv_relationship = null;
    target.et_parentAge = null;
    target.et_parentJob = null;
    target.btn_complete = null;
  }
}
