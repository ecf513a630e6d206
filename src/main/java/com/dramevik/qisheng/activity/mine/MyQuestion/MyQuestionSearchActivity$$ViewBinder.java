/*
 * Connects MyQuestionSearchActivity's fields and clicks to its layout through ButterKnife. bind
 * finds each required view by id and casts it into the search box, list and offline-panel fields.
 * The offline panel, back image and search image each get a debounced listener that passes the
 * clicked view to OnViewClicked, where the view id picks the action. unbind nulls the three fields
 * and leaves the listeners in place.
 */
package com.dramevik.qisheng.activity.mine.MyQuestion;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class MyQuestionSearchActivity$$ViewBinder<T extends com.dramevik.qisheng.activity.mine.MyQuestion.MyQuestionSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.search, "field 'et_search'");
    target.et_search = (EditText) finder.castView(view, R.id.search, "field 'et_search'");
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = (RelativeLayout) finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    // DebouncingOnClickListener ignores further clicks that arrive right after one it has just
    // handled, so a quick double tap runs OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.backImg, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.searchImg, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_search = null;
    target.listView = null;
    target.rl_noWifi = null;
  }
}
