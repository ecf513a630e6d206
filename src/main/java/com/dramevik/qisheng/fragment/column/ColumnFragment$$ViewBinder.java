/*
 * Connects the column fragment's fields to views in its layout and routes clicks to the fragment.
 * bind looks up each required view by id, casts it to the field's declared type and stores it in
 * the target. The two tab headers, the message area, the release button and the retry panel get
 * listeners that forward to the same OnViewClicked method, which tells them apart by view id.
 * unbind clears the same fields that bind sets.
 */
package com.dramevik.qisheng.fragment.column;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;

public class ColumnFragment$$ViewBinder<T extends ColumnFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a layout change that drops one of these ids breaks binding at once rather than leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.rl_expert, "field 'rl_expert' and method 'OnViewClicked'");
    target.rl_expert = (RelativeLayout) finder.castView(view, R.id.rl_expert, "field 'rl_expert'");
    // DebouncingOnClickListener ignores rapid repeat taps, and doClick hands the view to
    // OnViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expert, "field 'tv_expert'");
    target.tv_expert = (TextView) finder.castView(view, R.id.expert, "field 'tv_expert'");
    view = finder.findRequiredView(source, R.id.expertLine, "field 'expertLine'");
    // expertLine is stored as a plain View because only its visibility is changed, so it needs no
    // cast.
    target.expertLine = view;
    view = finder.findRequiredView(source, R.id.rl_personal, "field 'rl_personal' and method 'OnViewClicked'");
    target.rl_personal = (RelativeLayout) finder.castView(view, R.id.rl_personal, "field 'rl_personal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal, "field 'tv_personal'");
    target.tv_personal = (TextView) finder.castView(view, R.id.personal, "field 'tv_personal'");
    view = finder.findRequiredView(source, R.id.personalLine, "field 'personalLine'");
    target.personalLine = view;
    view = finder.findRequiredView(source, R.id.ll_msg, "field 'll_msg' and method 'OnViewClicked'");
    target.ll_msg = (LinearLayout) finder.castView(view, R.id.ll_msg, "field 'll_msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release, "field 'iv_release' and method 'OnViewClicked'");
    target.iv_release = (ImageView) finder.castView(view, R.id.release, "field 'iv_release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = (RelativeLayout) finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_expertColumn, "field 'fg_expertColumn'");
    target.fg_expertColumn = (TempRefreshRecyclerView) finder.castView(view, R.id.fg_expertColumn, "field 'fg_expertColumn'");
    view = finder.findRequiredView(source, R.id.fg_personalColumn, "field 'fg_personalColumn'");
    target.fg_personalColumn = (TempRefreshRecyclerView) finder.castView(view, R.id.fg_personalColumn, "field 'fg_personalColumn'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field stops the fragment from holding the views once they are released,
    // and any later use of them fails with a null reference.
    target.rl_expert = null;
    target.tv_expert = null;
    target.expertLine = null;
    target.rl_personal = null;
    target.tv_personal = null;
    target.personalLine = null;
    target.ll_msg = null;
    target.iv_release = null;
    target.rl_noWifi = null;
    target.fg_expertColumn = null;
    target.fg_personalColumn = null;
  }
}
