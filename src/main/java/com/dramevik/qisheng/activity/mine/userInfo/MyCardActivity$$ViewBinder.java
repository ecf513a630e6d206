/*
 * Binds the views of MyCardActivity's layout to that activity's fields and routes taps on three
 * views to its OnViewClicked handler, through ButterKnife's Finder. bind looks up each id in
 * source, casts the view to the field's type and stores it. unbind later sets those same fields
 * back to null.
 */
package com.dramevik.qisheng.activity.mine.userInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class MyCardActivity$$ViewBinder<T extends MyCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the given description if the id is not in source, so a
   * missing view names the field or method that needed it. The local view is reused for every
   * lookup, so each field must be assigned before the next lookup replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cardImg, "field 'iv_cardImg'");
    target.iv_cardImg = finder.castView(view, R.id.cardImg, "field 'iv_cardImg'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ll_vip, "field 'll_vip'");
    target.ll_vip = finder.castView(view, R.id.ll_vip, "field 'll_vip'");
    view = finder.findRequiredView(source, R.id.vipTime, "field 'tv_vipTime'");
    target.tv_vipTime = finder.castView(view, R.id.vipTime, "field 'tv_vipTime'");
    view = finder.findRequiredView(source, R.id.testNum, "field 'tv_testNum'");
    target.tv_testNum = finder.castView(view, R.id.testNum, "field 'tv_testNum'");
    view = finder.findRequiredView(source, R.id.adviserTime, "field 'tv_adviserTime'");
    target.tv_adviserTime = finder.castView(view, R.id.adviserTime, "field 'tv_adviserTime'");
    view = finder.findRequiredView(source, R.id.vipTitle, "field 'tv_vipTitle'");
    target.tv_vipTitle = finder.castView(view, R.id.vipTitle, "field 'tv_vipTitle'");
    view = finder.findRequiredView(source, R.id.freeNum, "field 'tv_freeNum'");
    target.tv_freeNum = finder.castView(view, R.id.freeNum, "field 'tv_freeNum'");
    // The description mentions both a field and a method because rl_noWifi is stored on the target
    // and also receives the click listener attached just below.
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // then forwards the tapped view to the activity's single OnViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_card, "field 'll_card'");
    target.ll_card = finder.castView(view, R.id.ll_card, "field 'll_card'");
    view = finder.findRequiredView(source, R.id.ll_, "field 'll_'");
    target.ll_ = finder.castView(view, R.id.ll_, "field 'll_'");
    view = finder.findRequiredView(source, R.id.expertNum, "field 'tv_expertNum'");
    target.tv_expertNum = finder.castView(view, R.id.expertNum, "field 'tv_expertNum'");
    view = finder.findRequiredView(source, R.id.sv_vip, "field 'sv_vip'");
    target.sv_vip = finder.castView(view, R.id.sv_vip, "field 'sv_vip'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'sv_content'");
    target.sv_content = finder.castView(view, R.id.sv_content, "field 'sv_content'");
    view = finder.findRequiredView(source, R.id.content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.ll_expert, "field 'll_expert'");
    target.ll_expert = finder.castView(view, R.id.ll_expert, "field 'll_expert'");
    view = finder.findRequiredView(source, R.id.expertLine, "field 'expertLine'");
    // expertLine is declared as a plain View, so it is assigned without castView.
    target.expertLine = view;
    // ll_back and ll_recharge have no fields on the target and only get listeners, which is why
    // unbind never touches them.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_recharge, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Clears each field assigned in bind so the target stops referencing the layout's views. The
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.iv_cardImg = null;
    target.progressBar = null;
    target.ll_vip = null;
    target.tv_vipTime = null;
    target.tv_testNum = null;
    target.tv_adviserTime = null;
    target.tv_vipTitle = null;
    target.tv_freeNum = null;
    target.rl_noWifi = null;
    target.ll_card = null;
    target.ll_ = null;
    target.tv_expertNum = null;
    target.sv_vip = null;
    target.sv_content = null;
    target.tv_content = null;
    target.ll_expert = null;
    target.expertLine = null;
  }
}
