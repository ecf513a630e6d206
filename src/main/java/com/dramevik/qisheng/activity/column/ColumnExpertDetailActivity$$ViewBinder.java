/*
 * Wires the views of the ColumnExpertDetailActivity layout into the activity's fields and routes
 * their clicks, matching the @Bind and @OnClick annotations declared there. bind finds each id
 * inside the source, casts it to the field's declared type and assigns it. It then attaches a
 * click listener to the nine ids that have one, and every listener forwards to the single
 * OnViewClicked method, which tells the views apart by id. unbind clears the same fields, so bind
 * must run once the layout exists and unbind only after bind.
 */
package com.dramevik.qisheng.activity.column;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

/**
 * The fields written here are package-private in the activity, and this class can reach them only
 * because it sits in the same package.
 */
public class ColumnExpertDetailActivity$$ViewBinder<T extends ColumnExpertDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an error naming the field or method from its description when an id is
   * missing in the source. A layout without any of these ids therefore fails at bind time instead
   * of leaving a null field. No lookup depends on an earlier one, so the order of the pairs
   * carries no meaning.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.genderImg, "field 'iv_genderImg'");
    target.iv_genderImg = finder.castView(view, R.id.genderImg, "field 'iv_genderImg'");
    view = finder.findRequiredView(source, R.id.subscribeNum, "field 'tv_subscribeNum'");
    target.tv_subscribeNum = finder.castView(view, R.id.subscribeNum, "field 'tv_subscribeNum'");
    view = finder.findRequiredView(source, R.id.type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.introduction, "field 'tv_introduction'");
    target.tv_introduction = finder.castView(view, R.id.introduction, "field 'tv_introduction'");
    // introductionLine, noticeLine and updateLine are declared as plain View in the activity, so
    // they are assigned directly without castView.
    view = finder.findRequiredView(source, R.id.introductionLine, "field 'introductionLine'");
    target.introductionLine = view;
    view = finder.findRequiredView(source, R.id.notice, "field 'tv_notice'");
    target.tv_notice = finder.castView(view, R.id.notice, "field 'tv_notice'");
    view = finder.findRequiredView(source, R.id.noticeLine, "field 'noticeLine'");
    target.noticeLine = view;
    view = finder.findRequiredView(source, R.id.update, "field 'tv_update'");
    target.tv_update = finder.castView(view, R.id.update, "field 'tv_update'");
    view = finder.findRequiredView(source, R.id.updateLine, "field 'updateLine'");
    target.updateLine = view;
    view = finder.findRequiredView(source, R.id.introductionContent, "field 'tv_introductionContent'");
    target.tv_introductionContent = finder.castView(view, R.id.introductionContent, "field 'tv_introductionContent'");
    view = finder.findRequiredView(source, R.id.noticeContent, "field 'tv_noticeContent'");
    target.tv_noticeContent = finder.castView(view, R.id.noticeContent, "field 'tv_noticeContent'");
    view = finder.findRequiredView(source, R.id.lv_update, "field 'lv_update'");
    target.lv_update = finder.castView(view, R.id.lv_update, "field 'lv_update'");
    view = finder.findRequiredView(source, R.id.ll_buy, "field 'll_buy'");
    target.ll_buy = finder.castView(view, R.id.ll_buy, "field 'll_buy'");
    // One lookup serves both the field and the click method, so the description names both, and
    // the same view object then receives the listener.
    view = finder.findRequiredView(source, R.id.freeRead, "field 'tv_freeRead' and method 'OnViewClicked'");
    target.tv_freeRead = finder.castView(view, R.id.freeRead, "field 'tv_freeRead'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the current one, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.subscribe, "field 'tv_subscribe' and method 'OnViewClicked'");
    target.tv_subscribe = finder.castView(view, R.id.subscribe, "field 'tv_subscribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seeAll, "field 'tv_seeAll' and method 'OnViewClicked'");
    target.tv_seeAll = finder.castView(view, R.id.seeAll, "field 'tv_seeAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // ll_back, ll_share, rl_introduction, rl_notice and rl_update have no field in the activity.
    // Only a listener is attached to them, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_introduction, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_notice, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_update, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity stops referring to its views. The click
   * listeners stay on the views and are not removed here.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.iv_pic = null;
    target.iv_head = null;
    target.tv_name = null;
    target.iv_genderImg = null;
    target.tv_subscribeNum = null;
    target.tv_type = null;
    target.tv_content = null;
    target.tv_introduction = null;
    target.introductionLine = null;
    target.tv_notice = null;
    target.noticeLine = null;
    target.tv_update = null;
    target.updateLine = null;
    target.tv_introductionContent = null;
    target.tv_noticeContent = null;
    target.lv_update = null;
    target.ll_buy = null;
    target.tv_freeRead = null;
    target.tv_subscribe = null;
    target.tv_seeAll = null;
    target.scrollView = null;
    target.rl_noWifi = null;
  }
}
