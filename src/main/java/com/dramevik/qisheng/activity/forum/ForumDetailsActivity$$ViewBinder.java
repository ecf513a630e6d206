/*
 * Puts the layout's views into the fields of a ForumDetailsActivity and sends clicks back to it.
 * bind looks up each required view by resource id through the finder and casts it into the
 * matching field. For five of those views (back, collect, share, publish, no-network panel) it
 * also installs a click listener that calls the target's OnViewClicked with the clicked view.
 * unbind sets the same nine fields to null, so the fields are usable only between bind and unbind.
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
 * The type bound lets one binder serve the activity and its subclasses; the fields are written
 * directly, so they must stay non-private in the target.
 */
public class ForumDetailsActivity$$ViewBinder<T extends com.dramevik.qisheng.activity.forum.ForumDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the source, and the description string
        // names the field and the method in that failure message.
        view = (View) finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'OnViewClicked'");
        target.ll_back = (LinearLayout) finder.castView(view, R.id.ll_back, "field 'll_back'");
        // The debouncing listener ignores further clicks until the main thread has run its
        // re-enable step, so a rapid double tap reaches OnViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // The title only gets a field; no click handler is attached.
        view = (View) finder.findRequiredView(source, R.id.title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.title, "field 'tv_title'");
        view = (View) finder.findRequiredView(source, R.id.collectionImg, "field 'iv_collectionImg' and method 'OnViewClicked'");
        target.iv_collectionImg = (ImageView) finder.castView(view, R.id.collectionImg, "field 'iv_collectionImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.shareImg, "field 'iv_shareImg' and method 'OnViewClicked'");
        target.iv_shareImg = (ImageView) finder.castView(view, R.id.shareImg, "field 'iv_shareImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // The list and the comment input get no listener here; taps inside the list are handled by
        // the activity's adapter.
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (TempRefreshRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.review, "field 'et_review'");
        target.et_review = (EditText) finder.castView(view, R.id.review, "field 'et_review'");
        view = (View) finder.findRequiredView(source, R.id.publish, "field 'tv_publish' and method 'OnViewClicked'");
        target.tv_publish = (TextView) finder.castView(view, R.id.publish, "field 'tv_publish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_mark, "field 'll_mark'");
        target.ll_mark = (LinearLayout) finder.castView(view, R.id.ll_mark, "field 'll_mark'");
        view = (View) finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
        target.rl_noWifi = (RelativeLayout) finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.ll_back = null;
        target.tv_title = null;
        target.iv_collectionImg = null;
        target.iv_shareImg = null;
        target.recyclerView = null;
        target.et_review = null;
        target.tv_publish = null;
        target.ll_mark = null;
        target.rl_noWifi = null;
    }
}
