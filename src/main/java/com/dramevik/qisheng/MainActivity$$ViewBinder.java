/*
 * Wires MainActivity's annotated view fields and its tab click handler to views in the inflated
 * layout, in the form ButterKnife's ViewBinder expects. bind looks up each required view by id
 * through the Finder and casts it into the matching field of the target. It then attaches one
 * debounced click listener to each of the five tab containers, each forwarding to OnViewClicked.
 * unbind clears the view fields so the activity stops holding those views. The text passed with
 * each lookup names the field or method that needed the view, for the error ButterKnife raises
 * when the id is absent from the layout.
 */
package com.dramevik.qisheng;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single local view is reused for every lookup, so each findRequiredView/castView pair
        // must stay together: the id found on one line is the one cast into the field on the next.
        view = finder.findRequiredView(source, R.id.ll_tab, "field 'll_tab'");
        // castView casts to the declared field type, so the view with this id must really be a
        // LinearLayout; likewise each bottom_ig id must be an ImageView and each bottom_tx id a
        // TextView.
        target.ll_tab = finder.castView(view, R.id.ll_tab, "field 'll_tab'");
        view = finder.findRequiredView(source, R.id.bottom_ig01, "field 'bottom_ig01'");
        target.bottom_ig01 = finder.castView(view, R.id.bottom_ig01, "field 'bottom_ig01'");
        view = finder.findRequiredView(source, R.id.bottom_tx01, "field 'bottom_tx01'");
        target.bottom_tx01 = finder.castView(view, R.id.bottom_tx01, "field 'bottom_tx01'");
        view = finder.findRequiredView(source, R.id.bottom_ig02, "field 'bottom_ig02'");
        target.bottom_ig02 = finder.castView(view, R.id.bottom_ig02, "field 'bottom_ig02'");
        view = finder.findRequiredView(source, R.id.bottom_tx02, "field 'bottom_tx02'");
        target.bottom_tx02 = finder.castView(view, R.id.bottom_tx02, "field 'bottom_tx02'");
        view = finder.findRequiredView(source, R.id.bottom_ig03, "field 'bottom_ig03'");
        target.bottom_ig03 = finder.castView(view, R.id.bottom_ig03, "field 'bottom_ig03'");
        view = finder.findRequiredView(source, R.id.bottom_tx03, "field 'bottom_tx03'");
        target.bottom_tx03 = finder.castView(view, R.id.bottom_tx03, "field 'bottom_tx03'");
        view = finder.findRequiredView(source, R.id.bottom_ig04, "field 'bottom_ig04'");
        target.bottom_ig04 = finder.castView(view, R.id.bottom_ig04, "field 'bottom_ig04'");
        view = finder.findRequiredView(source, R.id.bottom_tx04, "field 'bottom_tx04'");
        target.bottom_tx04 = finder.castView(view, R.id.bottom_tx04, "field 'bottom_tx04'");
        view = finder.findRequiredView(source, R.id.bottom_ig05, "field 'bottom_ig05'");
        target.bottom_ig05 = finder.castView(view, R.id.bottom_ig05, "field 'bottom_ig05'");
        view = finder.findRequiredView(source, R.id.bottom_tx05, "field 'bottom_tx05'");
        target.bottom_tx05 = finder.castView(view, R.id.bottom_tx05, "field 'bottom_tx05'");
        // All five tab containers call the same OnViewClicked, which tells them apart by view id.
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // released, so a rapid double tap switches tabs once.
        view = finder.findRequiredView(source, R.id.linear_01, "method 'OnViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_02, "method 'OnViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_03, "method 'OnViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_04, "method 'OnViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_05, "method 'OnViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the eleven view fields are nulled; the click listeners set in bind are left on the
        // container views.
        target.ll_tab = null;
        target.bottom_ig01 = null;
        target.bottom_tx01 = null;
        target.bottom_ig02 = null;
        target.bottom_tx02 = null;
        target.bottom_ig03 = null;
        target.bottom_tx03 = null;
        target.bottom_ig04 = null;
        target.bottom_tx04 = null;
        target.bottom_ig05 = null;
        target.bottom_tx05 = null;
    }
}
