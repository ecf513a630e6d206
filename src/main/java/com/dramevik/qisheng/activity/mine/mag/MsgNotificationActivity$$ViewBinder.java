/*
 * Binds MsgNotificationActivity's layout views to its fields and sends clicks on six views to its
 * OnViewClicked method. bind needs the views to be present in source, and unbind clears the six
 * fields it set.
 */
package com.dramevik.qisheng.activity.mine.mag;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class MsgNotificationActivity$$ViewBinder<T extends com.dramevik.qisheng.activity.mine.mag.MsgNotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_msg, tv_business, tv_newFriend and tv_community are bound to R.id.msg, business,
    // newFriend and community, so each field name differs from its id.
    view = (View) finder.findRequiredView(source, R.id.msg, "field 'tv_msg'");
    target.tv_msg = (TextView) finder.castView(view, R.id.msg, "field 'tv_msg'");
    view = (View) finder.findRequiredView(source, R.id.business, "field 'tv_business'");
    target.tv_business = (TextView) finder.castView(view, R.id.business, "field 'tv_business'");
    view = (View) finder.findRequiredView(source, R.id.newFriend, "field 'tv_newFriend'");
    target.tv_newFriend = (TextView) finder.castView(view, R.id.newFriend, "field 'tv_newFriend'");
    view = (View) finder.findRequiredView(source, R.id.community, "field 'tv_community'");
    target.tv_community = (TextView) finder.castView(view, R.id.community, "field 'tv_community'");
    // rl_noWifi is both stored and clickable; tapping it makes the activity check the network
    // again and reload.
    view = (View) finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = (RelativeLayout) finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnViewClicked(p0);
        }
      });
    // scrollView is kept so the activity can swap it with rl_noWifi when the network state
    // changes.
    view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // ll_back and the four ll_ rows get click handlers only, with no field, so unbind leaves them
    // untouched.
    view = (View) finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_msg, "method 'OnViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_business, "method 'OnViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_newFriend, "method 'OnViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_community, "method 'OnViewClicked'");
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
    target.tv_msg = null;
    target.tv_business = null;
    target.tv_newFriend = null;
    target.tv_community = null;
    target.rl_noWifi = null;
    target.scrollView = null;
  }
}
