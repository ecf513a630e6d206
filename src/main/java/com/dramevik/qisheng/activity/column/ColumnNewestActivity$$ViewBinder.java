/*
 * Connects the views of ColumnNewestActivity's layout to its fields and sends their clicks to its
 * OnViewClicked handler. bind looks up each view by resource id through the Finder.
 * findRequiredView fails with the given description if the layout lacks the id, and castView
 * assigns the view to the typed field. Four views get a DebouncingOnClickListener that forwards to
 * OnViewClicked, which drops repeat taps that arrive before it re-enables. unbind clears the field
 * references but leaves those listeners on the views.
 */
package com.dramevik.qisheng.activity.column;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;

/**
 * T may be any subclass of the activity, so one binder serves them all; it writes the activity's
 * package-private fields directly, which is why it lives in the same package.
 */
public class ColumnNewestActivity$$ViewBinder<T extends ColumnNewestActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.review, "field 'et_review'");
        target.et_review = finder.castView(view, R.id.review, "field 'et_review'");
        // The publish view is both a bound field and a click target, so the one lookup feeds both
        // the cast and the listener.
        view = finder.findRequiredView(source, R.id.publish, "field 'tv_publish' and method 'OnViewClicked'");
        target.tv_publish = finder.castView(view, R.id.publish, "field 'tv_publish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_mark, "field 'll_mark'");
        target.ll_mark = finder.castView(view, R.id.ll_mark, "field 'll_mark'");
        view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
        target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // ll_back and ll_share are click targets only; no field holds them, so unbind has nothing
        // to clear for them.
        view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_share, "method 'OnViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.recyclerView = null;
        target.et_review = null;
        target.tv_publish = null;
        target.ll_mark = null;
        target.rl_noWifi = null;
    }
}
