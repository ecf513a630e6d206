/*
 * Binds ParentingDetailActivity's views and click handlers to the inflated layout, and releases
 * those view references afterwards. The bind method finds each view by its resource id through the
 * supplied finder and casts it into the matching field of the target. For each clickable view it
 * attaches a listener that forwards the tap to the target's single OnViewClicked method, which
 * then tells views apart by id. The unbind method clears the same view fields, so bind must run
 * before the target reads them and unbind after it stops using them.
 */
package com.dramevik.qisheng.activity.parenting;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.util.MyGridView;

public class ParentingDetailActivity$$ViewBinder<T extends com.dramevik.qisheng.activity.parenting.ParentingDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source layout, and the quoted
    // description becomes part of that error. A layout without any of these ids therefore fails
    // during binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.collectImg, "field 'iv_collectImg' and method 'OnViewClicked'");
    // castView converts the found View to the field's declared type and reports the same
    // description if the cast fails, for example if collectImg were not an ImageView.
    target.iv_collectImg = finder.castView(view, R.id.collectImg, "field 'iv_collectImg'");
    // DebouncingOnClickListener from ButterKnife drops a second click that arrives before the
    // first has been dispatched, so a quick double tap calls OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same method, so the view argument is the only way
        // OnViewClicked can tell which control was tapped.
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.articleTitle, "field 'tv_articleTitle'");
    target.tv_articleTitle = finder.castView(view, R.id.articleTitle, "field 'tv_articleTitle'");
    view = finder.findRequiredView(source, R.id.price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.up, "field 'tv_up'");
    target.tv_up = finder.castView(view, R.id.up, "field 'tv_up'");
    view = finder.findRequiredView(source, R.id.oldPrice, "field 'tv_oldPrice'");
    target.tv_oldPrice = finder.castView(view, R.id.oldPrice, "field 'tv_oldPrice'");
    // The found view must be an instance of MyGridView, because castView casts to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.gv_promise, "field 'gv_promise'");
    target.gv_promise = finder.castView(view, R.id.gv_promise, "field 'gv_promise'");
    view = finder.findRequiredView(source, R.id.ll_outPlay, "field 'll_outPlay'");
    target.ll_outPlay = finder.castView(view, R.id.ll_outPlay, "field 'll_outPlay'");
    view = finder.findRequiredView(source, R.id.adultReduce, "field 'iv_adultReduce' and method 'OnViewClicked'");
    target.iv_adultReduce = finder.castView(view, R.id.adultReduce, "field 'iv_adultReduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.adultNum, "field 'tv_adultNum'");
    target.tv_adultNum = finder.castView(view, R.id.adultNum, "field 'tv_adultNum'");
    view = finder.findRequiredView(source, R.id.adultAdd, "field 'iv_adultAdd' and method 'OnViewClicked'");
    target.iv_adultAdd = finder.castView(view, R.id.adultAdd, "field 'iv_adultAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.childrenReduce, "field 'iv_childrenReduce' and method 'OnViewClicked'");
    target.iv_childrenReduce = finder.castView(view, R.id.childrenReduce, "field 'iv_childrenReduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.childrenNum, "field 'tv_childrenNum'");
    target.tv_childrenNum = finder.castView(view, R.id.childrenNum, "field 'tv_childrenNum'");
    view = finder.findRequiredView(source, R.id.childrenAdd, "field 'iv_childrenAdd' and method 'OnViewClicked'");
    target.iv_childrenAdd = finder.castView(view, R.id.childrenAdd, "field 'iv_childrenAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_buySomething, "field 'll_buySomething'");
    target.ll_buySomething = finder.castView(view, R.id.ll_buySomething, "field 'll_buySomething'");
    view = finder.findRequiredView(source, R.id.buyReduce, "field 'iv_buyReduce' and method 'OnViewClicked'");
    target.iv_buyReduce = finder.castView(view, R.id.buyReduce, "field 'iv_buyReduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buyNum, "field 'tv_buyNum'");
    target.tv_buyNum = finder.castView(view, R.id.buyNum, "field 'tv_buyNum'");
    view = finder.findRequiredView(source, R.id.buyAdd, "field 'iv_buyAdd' and method 'OnViewClicked'");
    target.iv_buyAdd = finder.castView(view, R.id.buyAdd, "field 'iv_buyAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The WebView must be bound here before the activity builds its web helper around this field.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.joinIn, "field 'tv_joinIn' and method 'OnViewClicked'");
    target.tv_joinIn = finder.castView(view, R.id.joinIn, "field 'tv_joinIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The no-network placeholder is both stored and made clickable, so a tap on it reaches
    // OnViewClicked as a retry.
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The back control is only wired for clicks and is never stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The share control is handled the same way as the back control: it gets a listener but no
    // field.
    view = finder.findRequiredView(source, R.id.shareImg, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_collectImg = null;
    target.iv_pic = null;
    target.tv_articleTitle = null;
    target.tv_price = null;
    target.tv_up = null;
    target.tv_oldPrice = null;
    target.gv_promise = null;
    target.ll_outPlay = null;
    target.iv_adultReduce = null;
    target.tv_adultNum = null;
    target.iv_adultAdd = null;
    target.iv_childrenReduce = null;
    target.tv_childrenNum = null;
    target.iv_childrenAdd = null;
    target.ll_buySomething = null;
    target.iv_buyReduce = null;
    target.tv_buyNum = null;
    target.iv_buyAdd = null;
    target.webView = null;
    target.tv_joinIn = null;
    target.scrollView = null;
    target.rl_noWifi = null;
  }
}
