/*
 * Binds SettingActivity's views for ButterKnife: it stores the version and cache TextViews in the
 * target's fields and attaches a click listener to seven rows. Every listener forwards the clicked
 * view to target.OnViewClicked, which tells them apart by id. unbind clears only the two field
 * references.
 */
package com.dramevik.qisheng.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The views are found in source, so the activity's layout must already be set when bind runs; a
   * missing id makes findRequiredView fail, and the quoted description appears in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version, "field 'tv_version'");
    // castView converts the found View to the field's type, here a TextView.
    target.tv_version = finder.castView(view, R.id.version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.cache, "field 'tv_cache'");
    target.tv_cache = finder.castView(view, R.id.cache, "field 'tv_cache'");
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    // A DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap
    // does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_changePwd, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_aboutUs, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_feedback, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_version, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clearCache, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logout, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tv_version = null;
    target.tv_cache = null;
  }
}
