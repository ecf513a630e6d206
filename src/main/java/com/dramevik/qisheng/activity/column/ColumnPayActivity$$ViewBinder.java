/*
 * Binds ColumnPayActivity's views for ButterKnife. bind looks up each view by its layout id, casts
 * it into the matching field of the target, and sends clicks on the two pay rows, the confirm
 * button, the offline panel and the back row to target.OnViewClicked. That one method then tells
 * the views apart by id. unbind sets the same fields back to null, so the activity stops holding
 * the views.
 */
package com.dramevik.qisheng.activity.column;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class ColumnPayActivity$$ViewBinder<T extends ColumnPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is missing from the inflated layout, so
    // every id used here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.columnTitle, "field 'tv_columnTitle'");
    target.tv_columnTitle = finder.castView(view, R.id.columnTitle, "field 'tv_columnTitle'");
    view = finder.findRequiredView(source, R.id.author, "field 'tv_author'");
    target.tv_author = finder.castView(view, R.id.author, "field 'tv_author'");
    view = finder.findRequiredView(source, R.id.content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.ll_wxPay, "field 'll_wxPay' and method 'OnViewClicked'");
    target.ll_wxPay = finder.castView(view, R.id.ll_wxPay, "field 'll_wxPay'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap on a pay row or on confirm reaches OnViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_aliPay, "field 'll_aliPay' and method 'OnViewClicked'");
    target.ll_aliPay = finder.castView(view, R.id.ll_aliPay, "field 'll_aliPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wxPayImg, "field 'iv_wxPayImg'");
    target.iv_wxPayImg = finder.castView(view, R.id.wxPayImg, "field 'iv_wxPayImg'");
    view = finder.findRequiredView(source, R.id.aliPayImg, "field 'iv_aliPayImg'");
    target.iv_aliPayImg = finder.castView(view, R.id.aliPayImg, "field 'iv_aliPayImg'");
    view = finder.findRequiredView(source, R.id.price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'btn_confirm' and method 'OnViewClicked'");
    target.btn_confirm = finder.castView(view, R.id.confirm, "field 'btn_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The back row has no field on the activity, only a click listener, which is why unbind does
    // not clear it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.iv_pic = null;
    target.tv_columnTitle = null;
    target.tv_author = null;
    target.tv_content = null;
    target.ll_wxPay = null;
    target.ll_aliPay = null;
    target.iv_wxPayImg = null;
    target.iv_aliPayImg = null;
    target.tv_price = null;
    target.btn_confirm = null;
    target.rl_noWifi = null;
    target.scrollView = null;
  }
}
