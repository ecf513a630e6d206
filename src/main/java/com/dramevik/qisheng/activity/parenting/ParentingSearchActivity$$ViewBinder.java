/*
 * Connects ParentingSearchActivity's annotated view fields to the views found by id in the source,
 * and routes clicks to the activity. bind looks up each view through the finder and casts it to
 * the field's type. For the six clickable ids, it attaches a DebouncingOnClickListener that passes
 * the clicked view to OnViewClicked, which then branches on the view's id. unbind clears the
 * fourteen field references but leaves the click listeners set on the views.
 */
package com.dramevik.qisheng.activity.parenting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;

public class ParentingSearchActivity$$ViewBinder<T extends ParentingSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent,
    // so every id listed here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.searchImg, "field 'iv_searchImg' and method 'OnViewClicked'");
    target.iv_searchImg = finder.castView(view, R.id.searchImg, "field 'iv_searchImg'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession after a handled one,
    // so a fast double tap does not run OnViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'OnViewClicked'");
    target.ll_type = finder.castView(view, R.id.ll_type, "field 'll_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choose, "field 'll_choose'");
    target.ll_choose = finder.castView(view, R.id.ll_choose, "field 'll_choose'");
    view = finder.findRequiredView(source, R.id.type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.typeImg, "field 'iv_typeImg'");
    target.iv_typeImg = finder.castView(view, R.id.typeImg, "field 'iv_typeImg'");
    view = finder.findRequiredView(source, R.id.ll_hot, "field 'll_hot' and method 'OnViewClicked'");
    target.ll_hot = finder.castView(view, R.id.ll_hot, "field 'll_hot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hot, "field 'tv_hot'");
    target.tv_hot = finder.castView(view, R.id.hot, "field 'tv_hot'");
    view = finder.findRequiredView(source, R.id.ll_newest, "field 'll_newest' and method 'OnViewClicked'");
    target.ll_newest = finder.castView(view, R.id.ll_newest, "field 'll_newest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newest, "field 'tv_newest'");
    target.tv_newest = finder.castView(view, R.id.newest, "field 'tv_newest'");
    // line is kept as a plain View, so no cast is needed; the activity uses it as the anchor for
    // its popup.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_noData, "field 'll_noData'");
    target.ll_noData = finder.castView(view, R.id.ll_noData, "field 'll_noData'");
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // backImg has no field; only its click handler is attached, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.backImg, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, any use of these fields by the activity dereferences null, while the listeners
    // set in bind stay attached to the views.
    target.et_search = null;
    target.iv_searchImg = null;
    target.ll_type = null;
    target.ll_choose = null;
    target.tv_type = null;
    target.iv_typeImg = null;
    target.ll_hot = null;
    target.tv_hot = null;
    target.ll_newest = null;
    target.tv_newest = null;
    target.line = null;
    target.recyclerView = null;
    target.ll_noData = null;
    target.rl_noWifi = null;
  }
}
