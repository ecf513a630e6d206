/*
 * Looks up four views in the source by resource id, stores each in the matching field of the
 * target activity, and sends clicks on three of them to the target's OnViewClicked. bind must run
 * before the activity reads those fields, and unbind clears them.
 */
package com.dramevik.qisheng.activity.forum;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class MoreTypeActivity$$ViewBinder<T extends MoreTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, with an error naming the quoted field and method, if the layout
        // has no view with this id, so binding fails at once instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'OnViewClicked'");
        target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
        // The debouncing listener ignores clicks that arrive before the current one is handled, so
        // a quick double tap on back calls OnViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'OnViewClicked'");
        target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // The list gets no listener here; the activity sets item clicks itself.
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
        target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ll_back = null;
        target.ll_search = null;
        target.listView = null;
        target.rl_noWifi = null;
    }
}
