/*
 * Looks up the payment result screen's views in the source, stores four of them in the activity's
 * fields, and hooks three clickable views to the activity's single click handler through
 * ButterKnife's debouncing listener, which drops a repeat click that comes too soon after the
 * first. unbind reverses only the field assignments.
 */
package com.dramevik.qisheng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    // goToSee is both stored in a field and given a listener, so its lookup message names both,
    // and the same view reference is then used for setOnClickListener.
    view = finder.findRequiredView(source, R.id.goToSee, "field 'tv_goToSee' and method 'OnViewClicked'");
    target.tv_goToSee = finder.castView(view, R.id.goToSee, "field 'tv_goToSee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.paySuccess, "field 'tv_paySuccess'");
    target.tv_paySuccess = finder.castView(view, R.id.paySuccess, "field 'tv_paySuccess'");
    // ll_back and backHome are bound for clicks only, with no field, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.backHome, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four field references are cleared; the click listeners stay set on the views.
    target.iv_pic = null;
    target.tv_title = null;
    target.tv_goToSee = null;
    target.tv_paySuccess = null;
  }
}
