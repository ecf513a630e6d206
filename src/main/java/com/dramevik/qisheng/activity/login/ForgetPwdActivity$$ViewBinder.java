/*
 * Connects ForgetPwdActivity to its layout: bind looks up each required view by id and casts it
 * into the matching activity field. For the delete icon, the get-code text, the retrieval button
 * and the back area, it also attaches a click listener that forwards to the single OnViewClicked
 * method, which branches on the view id. unbind later clears the view fields that bind filled.
 */
package com.dramevik.qisheng.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field when the id is not in the layout,
    // so a renamed layout id fails at bind time rather than leaving a null field for later.
    view = finder.findRequiredView(source, R.id.phoneNum, "field 'et_phoneNum'");
    target.et_phoneNum = finder.castView(view, R.id.phoneNum, "field 'et_phoneNum'");
    view = finder.findRequiredView(source, R.id.deleteImg, "field 'iv_deleteImg' and method 'OnViewClicked'");
    target.iv_deleteImg = finder.castView(view, R.id.deleteImg, "field 'iv_deleteImg'");
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap normally reaches
    // OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.getCode, "field 'tv_getCode' and method 'OnViewClicked'");
    target.tv_getCode = finder.castView(view, R.id.getCode, "field 'tv_getCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.confirmPwd, "field 'et_confirmPwd'");
    target.et_confirmPwd = finder.castView(view, R.id.confirmPwd, "field 'et_confirmPwd'");
    view = finder.findRequiredView(source, R.id.retrieval, "field 'btn_retrieval' and method 'OnViewClicked'");
    target.btn_retrieval = finder.castView(view, R.id.retrieval, "field 'btn_retrieval'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The back area gets only a listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_phoneNum = null;
    target.iv_deleteImg = null;
    target.et_code = null;
    target.tv_getCode = null;
    target.et_pwd = null;
    target.et_confirmPwd = null;
    target.btn_retrieval = null;
  }
}
