/*
 * Connects LoginActivity to its layout: bind finds each required view and stores the phone field,
 * delete icon, password field and login button in the activity. It routes clicks on the delete
 * icon, the login button, the back area, the register area and the forgot-password link to
 * OnViewClicked, which tells them apart by id. unbind clears the four stored fields.
 */
package com.dramevik.qisheng.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error raised when the id is missing or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.phoneNum, "field 'et_phoneNum'");
    target.et_phoneNum = finder.castView(view, R.id.phoneNum, "field 'et_phoneNum'");
    view = finder.findRequiredView(source, R.id.deleteImg, "field 'iv_deleteImg' and method 'OnViewClicked'");
    target.iv_deleteImg = finder.castView(view, R.id.deleteImg, "field 'iv_deleteImg'");
    // Every listener calls the same target method; the view passed in as p0 is what lets
    // OnViewClicked pick its branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.login, "field 'btn_login' and method 'OnViewClicked'");
    target.btn_login = finder.castView(view, R.id.login, "field 'btn_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // Like the back area, the register and forgot-password areas get listeners only, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_register, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgetPwd, "method 'OnViewClicked'");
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
    target.et_pwd = null;
    target.btn_login = null;
  }
}
