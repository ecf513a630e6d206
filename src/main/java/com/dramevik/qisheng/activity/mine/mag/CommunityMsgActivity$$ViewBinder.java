/*
 * Binds CommunityMsgActivity's layout views to its fields and sends clicks on four views to its
 * OnViewClicked method. bind looks every view up in source, so it needs the layout to be in place
 * first. unbind clears the same fields again.
 */
package com.dramevik.qisheng.activity.mine.mag;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class CommunityMsgActivity$$ViewBinder<T extends com.dramevik.qisheng.activity.mine.mag.CommunityMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from source, so
    // every id looked up here must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.expert, "field 'tv_expert'");
    target.tv_expert = (TextView) finder.castView(view, R.id.expert, "field 'tv_expert'");
    view = (View) finder.findRequiredView(source, R.id.expertLine, "field 'expertLine'");
    target.expertLine = view;
    view = (View) finder.findRequiredView(source, R.id.personal, "field 'tv_personal'");
    target.tv_personal = (TextView) finder.castView(view, R.id.personal, "field 'tv_personal'");
    view = (View) finder.findRequiredView(source, R.id.personalLine, "field 'personalLine'");
    target.personalLine = view;
    view = (View) finder.findRequiredView(source, R.id.lv_expert, "field 'lv_expert'");
    target.lv_expert = (ListView) finder.castView(view, R.id.lv_expert, "field 'lv_expert'");
    view = (View) finder.findRequiredView(source, R.id.lv_personal, "field 'lv_personal'");
    target.lv_personal = (ListView) finder.castView(view, R.id.lv_personal, "field 'lv_personal'");
    // rl_noWifi is both stored in a field and made clickable, because the activity shows and hides
    // it and also retries loading when it is tapped.
    view = (View) finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = (RelativeLayout) finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    // DebouncingOnClickListener drops a repeated click that arrives before it re-arms, so a quick
    // double tap calls OnViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnViewClicked(p0);
        }
      });
    // ll_back, rl_expert and rl_personal get click handlers only; no field holds them, so unbind
    // has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_expert, "method 'OnViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_personal, "method 'OnViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tv_expert = null;
    target.expertLine = null;
    target.tv_personal = null;
    target.personalLine = null;
    target.lv_expert = null;
    target.lv_personal = null;
    target.rl_noWifi = null;
  }
}
