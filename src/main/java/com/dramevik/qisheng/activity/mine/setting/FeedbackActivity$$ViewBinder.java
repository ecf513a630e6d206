/*
 * Connects FeedbackActivity to its layout. bind fills the text box and submit button fields and
 * routes taps on submit and the back row to OnViewClicked; unbind clears both fields.
 */
package com.dramevik.qisheng.activity.mine.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.feedback, "field 'et_feedback'");
        target.et_feedback = finder.castView(view, R.id.feedback, "field 'et_feedback'");
        // The submit view gets both its field and a debouncing click listener that ignores rapid
        // repeat taps.
        view = finder.findRequiredView(source, R.id.submit, "field 'btn_submit' and method 'OnViewClicked'");
        target.btn_submit = finder.castView(view, R.id.submit, "field 'btn_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // The back row is not kept in a field; only its listener is set.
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
        // The listeners stay attached; only the field references are dropped.
        target.et_feedback = null;
        target.btn_submit = null;
    }
}
