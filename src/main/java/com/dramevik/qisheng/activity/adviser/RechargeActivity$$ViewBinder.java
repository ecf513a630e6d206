/*
 * Wires the views of a recharge screen into an activity's fields and click handling. bind looks up
 * each view by its id in the source, casts it to the field's type and stores it on the target. It
 * also gives the back row, the buy button and the no-network panel a debouncing click listener
 * that forwards the clicked view to the target's OnViewClicked. unbind clears the same fields
 * again, and bind has to run after the layout is set and before the activity reads any of these
 * fields.
 */
package com.dramevik.qisheng.activity.adviser;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks one of these ids makes
   * binding fail with the description string naming the missing field, rather than leaving a null
   * field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'OnViewClicked'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
    // The debouncing listener drops clicks that arrive too soon after one it has just handled, so
    // a double tap reaches OnViewClicked once; the handler tells the three clickable views apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ll_vip, "field 'll_vip'");
    target.ll_vip = finder.castView(view, R.id.ll_vip, "field 'll_vip'");
    view = finder.findRequiredView(source, R.id.vipTitle, "field 'tv_vipTitle'");
    target.tv_vipTitle = finder.castView(view, R.id.vipTitle, "field 'tv_vipTitle'");
    view = finder.findRequiredView(source, R.id.vipTime, "field 'tv_vipTime'");
    target.tv_vipTime = finder.castView(view, R.id.vipTime, "field 'tv_vipTime'");
    view = finder.findRequiredView(source, R.id.testNum, "field 'tv_testNum'");
    target.tv_testNum = finder.castView(view, R.id.testNum, "field 'tv_testNum'");
    view = finder.findRequiredView(source, R.id.adviserTime, "field 'tv_adviserTime'");
    target.tv_adviserTime = finder.castView(view, R.id.adviserTime, "field 'tv_adviserTime'");
    view = finder.findRequiredView(source, R.id.freeNum, "field 'tv_freeNum'");
    target.tv_freeNum = finder.castView(view, R.id.freeNum, "field 'tv_freeNum'");
    view = finder.findRequiredView(source, R.id.expertNum, "field 'tv_expertNum'");
    target.tv_expertNum = finder.castView(view, R.id.expertNum, "field 'tv_expertNum'");
    // Same forwarding as the back row; the buy button and the no-network panel below share that
    // one handler.
    view = finder.findRequiredView(source, R.id.buyNow, "field 'btn_buyNow' and method 'OnViewClicked'");
    target.btn_buyNow = finder.castView(view, R.id.buyNow, "field 'btn_buyNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_vip, "field 'sv_vip'");
    target.sv_vip = finder.castView(view, R.id.sv_vip, "field 'sv_vip'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'sv_content'");
    target.sv_content = finder.castView(view, R.id.sv_content, "field 'sv_content'");
    view = finder.findRequiredView(source, R.id.content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.ll_expert, "field 'll_expert'");
    target.ll_expert = finder.castView(view, R.id.ll_expert, "field 'll_expert'");
    // The divider is kept as a plain View, so no cast is needed here.
    view = finder.findRequiredView(source, R.id.expertLine, "field 'expertLine'");
    target.expertLine = view;
  }

  /**
   * Sets all seventeen bound fields back to null so the activity no longer holds the views; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ll_back = null;
    target.viewPager = null;
    target.ll_vip = null;
    target.tv_vipTitle = null;
    target.tv_vipTime = null;
    target.tv_testNum = null;
    target.tv_adviserTime = null;
    target.tv_freeNum = null;
    target.tv_expertNum = null;
    target.btn_buyNow = null;
    target.ll_content = null;
    target.rl_noWifi = null;
    target.sv_vip = null;
    target.sv_content = null;
    target.tv_content = null;
    target.ll_expert = null;
    target.expertLine = null;
  }
}
