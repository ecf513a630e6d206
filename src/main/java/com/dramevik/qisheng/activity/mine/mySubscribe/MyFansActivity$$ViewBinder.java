/*
 * Wires MyFansActivity's views to its fields once its layout is in place, and clears them again on
 * unbind. bind looks up the title text, the list and the no-network panel by id and casts each
 * into the target's field. It routes clicks on the no-network panel and on the back row to the
 * target's OnViewClicked through debouncing listeners. unbind nulls only the three fields and
 * leaves the click listeners on the views.
 */
package com.dramevik.qisheng.activity.mine.mySubscribe;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class MyFansActivity$$ViewBinder<T extends MyFansActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        // findRequiredView fails with the given description if the id is absent, so the layout
        // must contain every id bound here.
        view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
        target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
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
    }

    @Override
    public void unbind(T target) {
        // The back row has no field, so only these three are cleared.
        target.tv_title = null;
        target.listView = null;
        target.rl_noWifi = null;
    }
}
