/*
 * Connects MyCollectActivity's views to its fields and its click handler for ButterKnife. bind
 * looks up each view by id in source and casts it into the target's field. It routes clicks on
 * rl_noWifi, ll_back, rl_expert and rl_personal to target.OnViewClicked. unbind clears the seven
 * view fields but leaves the listeners in place.
 */
package com.dramevik.qisheng.activity.mine.userInfo;

import android.view.View;

import com.dramevik.qisheng.R;

public class MyCollectActivity$$ViewBinder<T extends com.dramevik.qisheng.activity.mine.userInfo.MyCollectActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is missing from source, so a
    // layout lacking any of these ids fails during bind rather than later through a null field.
    view = finder.findRequiredView(source, R.id.expert, "field 'tv_expert'");
    target.tv_expert = finder.castView(view, R.id.expert, "field 'tv_expert'");
    view = finder.findRequiredView(source, R.id.expertLine, "field 'expertLine'");
    target.expertLine = view;
    view = finder.findRequiredView(source, R.id.personal, "field 'tv_personal'");
    target.tv_personal = finder.castView(view, R.id.personal, "field 'tv_personal'");
    view = finder.findRequiredView(source, R.id.personalLine, "field 'personalLine'");
    target.personalLine = view;
    view = finder.findRequiredView(source, R.id.lv_expert, "field 'lv_expert'");
    target.lv_expert = finder.castView(view, R.id.lv_expert, "field 'lv_expert'");
    view = finder.findRequiredView(source, R.id.lv_personal, "field 'lv_personal'");
    target.lv_personal = finder.castView(view, R.id.lv_personal, "field 'lv_personal'");
    // rl_noWifi is the only view bound both as a field and as a click target, which is why its
    // description names both.
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    // DebouncingOnClickListener blocks a repeat click until the pending one has been dispatched,
    // so a quick double tap reaches OnViewClicked once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnViewClicked(p0);
        }
      });
    // ll_back, rl_expert and rl_personal are click targets only; no field keeps a reference to
    // them.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_expert, "method 'OnViewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_personal, "method 'OnViewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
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
