/*
 * Connects MyQuestionActivity's fields and clicks to its layout through ButterKnife. bind finds
 * each required view by id and casts it into the title, list and offline-panel fields. The offline
 * panel, back and search views each get a debounced click listener that passes the clicked view to
 * OnViewClicked, which tells them apart by id. unbind clears only the three view fields and leaves
 * the listeners on the views.
 */
package com.dramevik.qisheng.activity.mine.MyQuestion;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class MyQuestionActivity$$ViewBinder<T extends com.dramevik.qisheng.activity.mine.MyQuestion.MyQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method in the error raised when a view with this id is
    // missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = (RelativeLayout) finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_search, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.listView = null;
    target.rl_noWifi = null;
  }
}
