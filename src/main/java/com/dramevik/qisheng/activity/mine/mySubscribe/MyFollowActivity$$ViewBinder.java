/*
 * Connects the views of the activity's layout to its fields and sends taps on four views to its
 * OnViewClicked handler, with unbind clearing the fields again. Each lookup goes through
 * findRequiredView, so a missing id makes bind fail, and the string passed with it names the field
 * or method for that message.
 */
package com.dramevik.qisheng.activity.mine.mySubscribe;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class MyFollowActivity$$ViewBinder<T extends MyFollowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expert, "field 'tv_expert'");
    target.tv_expert = finder.castView(view, R.id.expert, "field 'tv_expert'");
    view = finder.findRequiredView(source, R.id.expertLine, "field 'expertLine'");
    target.expertLine = view;
    view = finder.findRequiredView(source, R.id.personal, "field 'tv_personal'");
    target.tv_personal = finder.castView(view, R.id.personal, "field 'tv_personal'");
    view = finder.findRequiredView(source, R.id.personalLine, "field 'personalLine'");
    target.personalLine = view;
    view = finder.findRequiredView(source, R.id.lv_expert, "field 'lv_expert'");
    target.lv_expert = finder.castView(view, R.id.lv_expert, "field 'lv_expert'");
    view = finder.findRequiredView(source, R.id.lv_personal, "field 'lv_personal'");
    target.lv_personal = finder.castView(view, R.id.lv_personal, "field 'lv_personal'");
    // rl_noWifi is both a bound field and a click target, so the one looked-up view is cast into
    // the field and also gets the listener.
    view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
    target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
    // ButterKnife's debouncing listener ignores a second tap that comes before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // ll_back, rl_expert and rl_personal only get click listeners; no field holds them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_expert, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_personal, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_expert = null;
    target.expertLine = null;
    target.tv_personal = null;
    target.personalLine = null;
    target.lv_expert = null;
    target.lv_personal = null;
    target.rl_noWifi = null;
  }
}
