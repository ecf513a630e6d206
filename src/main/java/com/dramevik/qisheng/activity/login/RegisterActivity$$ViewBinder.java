/*
 * Connects the RegisterActivity layout to that activity's fields and click handling. bind finds
 * each view by id in source through the finder and casts it into the matching field of target. For
 * six of the views it attaches a listener that forwards the click to target.OnViewClicked, so one
 * switch in the activity handles all of them. unbind only nulls the eight view fields and leaves
 * the listeners in place.
 */
package com.dramevik.qisheng.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class RegisterActivity$$ViewBinder<T extends com.dramevik.qisheng.activity.login.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each listener is attached straight after its own
    // lookup, while view still refers to that widget.
    View view;
    // The quoted text names the field or method the view serves. The finder uses it when it
    // reports that a required view is missing.
    view = finder.findRequiredView(source, R.id.phoneNum, "field 'et_phoneNum'");
    target.et_phoneNum = (EditText) finder.castView(view, R.id.phoneNum, "field 'et_phoneNum'");
    // The delete icon fills a field and also gets a click listener, so the lookup text names both.
    view = finder.findRequiredView(source, R.id.deleteImg, "field 'iv_deleteImg' and method 'OnViewClicked'");
    target.iv_deleteImg = (ImageView) finder.castView(view, R.id.deleteImg, "field 'iv_deleteImg'");
    // The debouncing listener lets rapid repeat clicks be dropped before they reach OnViewClicked,
    // which then tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code, "field 'et_code'");
    target.et_code = (EditText) finder.castView(view, R.id.code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.getCode, "field 'tv_getCode' and method 'OnViewClicked'");
    target.tv_getCode = (TextView) finder.castView(view, R.id.getCode, "field 'tv_getCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd, "field 'et_pwd'");
    target.et_pwd = (EditText) finder.castView(view, R.id.pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.confirmPwd, "field 'et_confirmPwd'");
    target.et_confirmPwd = (EditText) finder.castView(view, R.id.confirmPwd, "field 'et_confirmPwd'");
    view = finder.findRequiredView(source, R.id.coupon, "field 'et_coupon'");
    target.et_coupon = (EditText) finder.castView(view, R.id.coupon, "field 'et_coupon'");
    view = finder.findRequiredView(source, R.id.register, "field 'btn_register' and method 'OnViewClicked'");
    target.btn_register = (Button) finder.castView(view, R.id.register, "field 'btn_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The back, cancel and agreement views have no field in the activity, so they only get a
    // listener.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cancel, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Clears the same eight fields that bind set, so the target no longer holds the views after it
   * is unbound.
   */
  @Override
  public void unbind(T target) {
    target.et_phoneNum = null;
    target.iv_deleteImg = null;
    target.et_code = null;
    target.tv_getCode = null;
    target.et_pwd = null;
    target.et_confirmPwd = null;
    target.et_coupon = null;
    target.btn_register = null;
  }
}
