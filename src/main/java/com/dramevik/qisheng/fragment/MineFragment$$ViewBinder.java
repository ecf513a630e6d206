/*
 * Connects MineFragment's layout to the fragment: bind looks up each view by id, stores some views
 * in the fragment's fields and routes clicks on others to its OnViewClicked, and unbind clears the
 * stored fields. Each lookup carries a description naming the field or method, which ButterKnife
 * puts in its error when the id is missing. Every click goes through DebouncingOnClickListener.
 * bind must run before the fragment touches its view fields, and after unbind those fields are
 * null.
 */
package com.dramevik.qisheng.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

/**
 * T is bounded by MineFragment so bind and unbind can assign its package-visible fields and call
 * its OnViewClicked directly.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local reference is reused for every lookup; findRequiredView throws with the given
    // description if the id is missing, so each id here must exist in the bound layout.
    View view;
    view = finder.findRequiredView(source, R.id.define_head, "field 'iv_define_head' and method 'OnViewClicked'");
    // castView casts to the field's declared type, here ImageView, and fails with the field name
    // in its message on a type mismatch.
    target.iv_define_head = finder.castView(view, R.id.define_head, "field 'iv_define_head'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head, "field 'iv_head' and method 'OnViewClicked'");
    // head is cast to the field's RoundImageView type, and it shares the click handler with
    // define_head.
    target.iv_head = finder.castView(view, R.id.head, "field 'iv_head'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // From nickName through scrollView the views are only stored, with no listener.
    view = finder.findRequiredView(source, R.id.nickName, "field 'tv_nickName'");
    target.tv_nickName = finder.castView(view, R.id.nickName, "field 'tv_nickName'");
    view = finder.findRequiredView(source, R.id.vipLevel, "field 'tv_vipLevel'");
    target.tv_vipLevel = finder.castView(view, R.id.vipLevel, "field 'tv_vipLevel'");
    view = finder.findRequiredView(source, R.id.childrenName, "field 'tv_childrenName'");
    target.tv_childrenName = finder.castView(view, R.id.childrenName, "field 'tv_childrenName'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.myFans, "field 'tv_myFans'");
    target.tv_myFans = finder.castView(view, R.id.myFans, "field 'tv_myFans'");
    view = finder.findRequiredView(source, R.id.mySubscribe, "field 'tv_mySubscribe'");
    target.tv_mySubscribe = finder.castView(view, R.id.mySubscribe, "field 'tv_mySubscribe'");
    view = finder.findRequiredView(source, R.id.myFollow, "field 'tv_myFollow'");
    target.tv_myFollow = finder.castView(view, R.id.myFollow, "field 'tv_myFollow'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // rl_noWifi is both stored, so the fragment can show or hide it, and clickable, so a tap
    // retries loading.
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The remaining ids get only listeners and no field, so unbind has nothing to clear for them
    // and their descriptions name the method alone.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'OnViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mySubscribe, "method 'OnViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_myFans, "method 'OnViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_myFollow, "method 'OnViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_myCard, "method 'OnViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_myInfo, "method 'OnViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_myCollection, "method 'OnViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_myQuestion, "method 'OnViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_myRelease, "method 'OnViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_myColumnist, "method 'OnViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mySignUp, "method 'OnViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // ll_msg and ll_drafts bind like the items above; each lookup is independent, so their order
    // has no effect.
    view = finder.findRequiredView(source, R.id.ll_msg, "method 'OnViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_drafts, "method 'OnViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_define_head = null;
    target.iv_head = null;
    target.tv_nickName = null;
    target.tv_vipLevel = null;
    target.tv_childrenName = null;
    target.progress = null;
    target.tv_myFans = null;
    target.tv_mySubscribe = null;
    target.tv_myFollow = null;
    target.scrollView = null;
    target.rl_noWifi = null;
  }
}
