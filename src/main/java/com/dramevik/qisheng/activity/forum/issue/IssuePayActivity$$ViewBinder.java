/*
 * Binds the payment screen's views to the activity's fields and routes clicks to its single click
 * handler. In bind, each required view is looked up by id and cast to its field's type, and the
 * description string names the field or method for the error raised when the view is absent. The
 * back row, confirm button, no-network layout and both payment rows all call OnViewClicked through
 * a debounced listener. The two payment rows are bound only for clicks and have no field.
 */
package com.dramevik.qisheng.activity.forum.issue;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

/**
 * Typed on the activity so bind and unbind can write its package-private view fields directly.
 */
public class IssuePayActivity$$ViewBinder<T extends IssuePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ll_back aborts binding here, before any later field is set.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'OnViewClicked'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.releaseTitle, "field 'tv_releaseTitle'");
    target.tv_releaseTitle = finder.castView(view, R.id.releaseTitle, "field 'tv_releaseTitle'");
    view = finder.findRequiredView(source, R.id.releaseTime, "field 'tv_releaseTime'");
    target.tv_releaseTime = finder.castView(view, R.id.releaseTime, "field 'tv_releaseTime'");
    view = finder.findRequiredView(source, R.id.wxPayImg, "field 'iv_wxPayImg'");
    target.iv_wxPayImg = finder.castView(view, R.id.wxPayImg, "field 'iv_wxPayImg'");
    view = finder.findRequiredView(source, R.id.aliPayImg, "field 'iv_aliPayImg'");
    target.iv_aliPayImg = finder.castView(view, R.id.aliPayImg, "field 'iv_aliPayImg'");
    view = finder.findRequiredView(source, R.id.price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'btn_confirm' and method 'OnViewClicked'");
    target.btn_confirm = finder.castView(view, R.id.confirm, "field 'btn_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // Only a listener is attached here because the activity declares no field for ll_wxPay.
    view = finder.findRequiredView(source, R.id.ll_wxPay, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_aliPay, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ll_back = null;
    target.tv_releaseTitle = null;
    target.tv_releaseTime = null;
    target.iv_wxPayImg = null;
    target.iv_aliPayImg = null;
    target.tv_price = null;
    target.btn_confirm = null;
    target.rl_noWifi = null;
    target.scrollView = null;
  }
}
