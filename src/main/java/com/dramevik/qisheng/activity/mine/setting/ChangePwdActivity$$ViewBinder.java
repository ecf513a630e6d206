/*
 * Connects ChangePwdActivity to its layout. bind looks up each view by id, casts it into the
 * target's field and routes taps on the confirm button and the back row to OnViewClicked. unbind
 * clears the fields again.
 */
package com.dramevik.qisheng.activity.mine.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout lacks the id, so a
        // renamed id breaks at bind time.
        view = finder.findRequiredView(source, R.id.oldPwd, "field 'et_oldPwd'");
        target.et_oldPwd = finder.castView(view, R.id.oldPwd, "field 'et_oldPwd'");
        view = finder.findRequiredView(source, R.id.pwd, "field 'et_pwd'");
        target.et_pwd = finder.castView(view, R.id.pwd, "field 'et_pwd'");
        view = finder.findRequiredView(source, R.id.confirmPwd, "field 'et_confirmPwd'");
        target.et_confirmPwd = finder.castView(view, R.id.confirmPwd, "field 'et_confirmPwd'");
        view = finder.findRequiredView(source, R.id.confirm, "field 'btn_confirm' and method 'OnViewClicked'");
        target.btn_confirm = finder.castView(view, R.id.confirm, "field 'btn_confirm'");
        // The debouncing listener drops taps that arrive in quick succession before forwarding to
        // OnViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // The back row is not stored in a field; only its click listener is attached.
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
        // Only the four fields are cleared; the click listeners stay on their views.
        target.et_oldPwd = null;
        target.et_pwd = null;
        target.et_confirmPwd = null;
        target.btn_confirm = null;
    }
}
