/*
 * Connects the activity's layout to its fields and its click handler. bind looks up each view by
 * id in source, casts it into the matching field of the target, and gives each clickable view a
 * debouncing listener that forwards the click to OnViewClicked. unbind later clears the same
 * fields. The description string passed with each lookup names the field or method that needs the
 * view.
 */
package com.dramevik.qisheng.activity.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;

/**
 * T is bounded by DirectionDetailActivity so the binder can assign its package-private fields and
 * call its OnViewClicked directly.
 */
public class DirectionDetailActivity$$ViewBinder<T extends DirectionDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each result is stored or given its listener
        // before the next findRequiredView overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
        // The collect icon is both kept in a field and made clickable; all five clickable views
        // share OnViewClicked, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.collectImg, "field 'iv_collectImg' and method 'OnViewClicked'");
        target.iv_collectImg = finder.castView(view, R.id.collectImg, "field 'iv_collectImg'");
        // DebouncingOnClickListener drops a second click that arrives before the first one's
        // handling finishes, so a quick double tap calls OnViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.review, "field 'et_review'");
        target.et_review = finder.castView(view, R.id.review, "field 'et_review'");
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
        // Back and share are only clickable and not stored, so unbind has nothing to clear for
        // them.
        view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.shareImg, "method 'OnViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind nulls exactly the seven fields that bind assigned; the click listeners stay
        // attached to their views.
        target.tv_title = null;
        target.iv_collectImg = null;
        target.recyclerView = null;
        target.et_review = null;
        target.tv_publish = null;
        target.ll_mark = null;
        target.rl_noWifi = null;
    }
}
