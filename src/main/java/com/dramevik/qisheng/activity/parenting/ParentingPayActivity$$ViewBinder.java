/*
 * Connects ParentingPayActivity's view fields to the views in its layout and sends their clicks to
 * its single OnViewClicked handler. bind runs once per inflated layout. For each id it finds the
 * required view, casts it to the field's type and stores it on the target. Six ids also get a
 * debounced listener that forwards the clicked view, so OnViewClicked tells them apart by view id.
 * unbind clears the stored fields afterwards.
 */
package com.dramevik.qisheng.activity.parenting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class ParentingPayActivity$$ViewBinder<T extends ParentingPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail, and the quoted text names the field or method that
   * needed it, so the layout must contain every id listed here. Reusing the one view variable is
   * enough because each view is stored before the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.parentingTitle, "field 'tv_parentingTitle'");
    target.tv_parentingTitle = finder.castView(view, R.id.parentingTitle, "field 'tv_parentingTitle'");
    view = finder.findRequiredView(source, R.id.unitPrice, "field 'tv_unitPrice'");
    target.tv_unitPrice = finder.castView(view, R.id.unitPrice, "field 'tv_unitPrice'");
    view = finder.findRequiredView(source, R.id.name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'll_address'");
    target.ll_address = finder.castView(view, R.id.ll_address, "field 'll_address'");
    // This view is both stored and made clickable, so the description names both uses and an error
    // points at each.
    view = finder.findRequiredView(source, R.id.chooseAdd, "field 'tv_chooseAdd' and method 'OnViewClicked'");
    target.tv_chooseAdd = finder.castView(view, R.id.chooseAdd, "field 'tv_chooseAdd'");
    // The debounced listener filters rapid repeat clicks; the forwarded p0 is the clicked view,
    // whose id drives the switch in OnViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detailAdd, "field 'et_detailAdd'");
    target.et_detailAdd = finder.castView(view, R.id.detailAdd, "field 'et_detailAdd'");
    view = finder.findRequiredView(source, R.id.remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.ll_wxPay, "field 'll_WXPay' and method 'OnViewClicked'");
    target.ll_WXPay = finder.castView(view, R.id.ll_wxPay, "field 'll_WXPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wxPayImg, "field 'iv_wxPayImg'");
    target.iv_wxPayImg = finder.castView(view, R.id.wxPayImg, "field 'iv_wxPayImg'");
    view = finder.findRequiredView(source, R.id.ll_aliPay, "field 'll_aliPay' and method 'OnViewClicked'");
    target.ll_aliPay = finder.castView(view, R.id.ll_aliPay, "field 'll_aliPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The back control is looked up only to attach a listener; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Sets each of the 17 bound fields back to null; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.iv_pic = null;
    target.tv_parentingTitle = null;
    target.tv_unitPrice = null;
    target.et_name = null;
    target.et_phone = null;
    target.ll_address = null;
    target.tv_chooseAdd = null;
    target.et_detailAdd = null;
    target.et_remark = null;
    target.ll_WXPay = null;
    target.iv_wxPayImg = null;
    target.ll_aliPay = null;
    target.iv_aliPayImg = null;
    target.tv_price = null;
    target.btn_confirm = null;
    target.scrollView = null;
    target.rl_noWifi = null;
  }
}
