/*
 * Binds RechargePayActivity's views and clicks. bind looks up each view by resource id in the
 * given source and casts it into the matching target field. For five clickable views it also
 * installs a debouncing listener that passes the clicked view to OnViewClicked, which then tells
 * the views apart by id. unbind nulls the eight fields that bind filled, but leaves the click
 * listeners on the views.
 */
package com.dramevik.qisheng.activity.adviser;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class RechargePayActivity$$ViewBinder<T extends RechargePayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, and the quoted text names
        // the binding in that failure message.
        view = finder.findRequiredView(source, R.id.pic, "field 'iv_pic'");
        target.iv_pic = finder.castView(view, R.id.pic, "field 'iv_pic'");
        // This view backs both a field and the click handler, so the same local is reused to
        // attach the listener after the cast.
        view = finder.findRequiredView(source, R.id.ll_wxPay, "field 'll_WXPay' and method 'OnViewClicked'");
        target.ll_WXPay = finder.castView(view, R.id.ll_wxPay, "field 'll_WXPay'");
        // ButterKnife's debouncing listener drops rapid repeat taps, so one press yields one
        // OnViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wxPayImg, "field 'iv_wxPayImg'");
        target.iv_wxPayImg = finder.castView(view, R.id.wxPayImg, "field 'iv_wxPayImg'");
        view = finder.findRequiredView(source, R.id.ll_aliPay, "field 'll_aliPay' and method 'OnViewClicked'");
        target.ll_aliPay = finder.castView(view, R.id.ll_aliPay, "field 'll_aliPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.aliPayImg, "field 'iv_aliPayImg'");
        target.iv_aliPayImg = finder.castView(view, R.id.aliPayImg, "field 'iv_aliPayImg'");
        view = finder.findRequiredView(source, R.id.price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
        target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // The back and confirm views only need a click handler, so no field is cast or assigned
        // for them.
        view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.confirm, "method 'OnViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field releases the view references once the activity no longer needs
        // them; calling bind again would assign them afresh.
        target.iv_pic = null;
        target.ll_WXPay = null;
        target.iv_wxPayImg = null;
        target.ll_aliPay = null;
        target.iv_aliPayImg = null;
        target.tv_price = null;
        target.scrollView = null;
        target.rl_noWifi = null;
    }
}
