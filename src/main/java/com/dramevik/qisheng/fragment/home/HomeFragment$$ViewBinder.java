/*
 * Binds the home fragment's layout views into its fields and sends taps on five of them to the
 * fragment's single handler, OnViewClicked. bind looks up each id through the Finder, casts the
 * view to the field's type where the field is typed, and attaches a click listener to the five
 * clickable ids. findRequiredView throws with the given description when an id is missing, so the
 * layout must contain every id used here. unbind nulls the ten stored fields but leaves the
 * listeners on the views.
 */
package com.dramevik.qisheng.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;

public class HomeFragment$$ViewBinder<T extends com.dramevik.qisheng.fragment.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each listener is attached to the looked-up view itself, and target is final so the anonymous
    // listener can call back into that same fragment.
    view = finder.findRequiredView(source, R.id.rl_education, "field 'rl_education' and method 'OnViewClicked'");
    target.rl_education = finder.castView(view, R.id.rl_education, "field 'rl_education'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a fast double tap
    // reaches OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.education, "field 'tv_education'");
    target.tv_education = finder.castView(view, R.id.education, "field 'tv_education'");
    // educationLine and forumLine are plain View fields, so the found view is stored directly with
    // no cast.
    view = finder.findRequiredView(source, R.id.educationLine, "field 'educationLine'");
    target.educationLine = view;
    view = finder.findRequiredView(source, R.id.rl_forum, "field 'rl_forum' and method 'OnViewClicked'");
    target.rl_forum = finder.castView(view, R.id.rl_forum, "field 'rl_forum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum, "field 'tv_forum'");
    target.tv_forum = finder.castView(view, R.id.forum, "field 'tv_forum'");
    view = finder.findRequiredView(source, R.id.forumLine, "field 'forumLine'");
    target.forumLine = view;
    view = finder.findRequiredView(source, R.id.ll_msg, "field 'll_msg' and method 'OnViewClicked'");
    target.ll_msg = finder.castView(view, R.id.ll_msg, "field 'll_msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_homeEdu, "field 'fg_homeEdu'");
    target.fg_homeEdu = finder.castView(view, R.id.fg_homeEdu, "field 'fg_homeEdu'");
    view = finder.findRequiredView(source, R.id.fg_homeForum, "field 'fg_homeForum'");
    target.fg_homeForum = finder.castView(view, R.id.fg_homeForum, "field 'fg_homeForum'");
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // release has a click handler but no field, so it is looked up only to attach the listener and
    // has nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.release, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every stored field so the fragment no longer holds these views after unbinding.
    target.rl_education = null;
    target.tv_education = null;
    target.educationLine = null;
    target.rl_forum = null;
    target.tv_forum = null;
    target.forumLine = null;
    target.ll_msg = null;
    target.fg_homeEdu = null;
    target.fg_homeForum = null;
    target.rl_noWifi = null;
  }
}
