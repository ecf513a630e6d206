/*
 * Binds the views of AddColumnActivity for Butter Knife: bind looks up each required view in the
 * source by id, casts it into the matching field of the target, and sends clicks on four of those
 * views to the target's OnViewClicked. unbind clears the fields again, so it must run only after
 * bind and must be paired with it for the same target.
 */
package com.dramevik.qisheng.activity.mine.MyColumn;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dramevik.qisheng.R;

public class AddColumnActivity$$ViewBinder<T extends AddColumnActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field or method in that failure; castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.rl_pic, "field 'rl_pic'");
    target.rl_pic = finder.castView(view, R.id.rl_pic, "field 'rl_pic'");
    view = finder.findRequiredView(source, R.id.pic, "field 'iv_pic' and method 'OnViewClicked'");
    target.iv_pic = finder.castView(view, R.id.pic, "field 'iv_pic'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap on
    // the picture calls OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_addPic, "field 'll_addPic' and method 'OnViewClicked'");
    target.ll_addPic = finder.castView(view, R.id.ll_addPic, "field 'll_addPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.columnTitle, "field 'et_columnTitle'");
    target.et_columnTitle = finder.castView(view, R.id.columnTitle, "field 'et_columnTitle'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'et_subtitle'");
    target.et_subtitle = finder.castView(view, R.id.subtitle, "field 'et_subtitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.author, "field 'et_author'");
    target.et_author = finder.castView(view, R.id.author, "field 'et_author'");
    view = finder.findRequiredView(source, R.id.profile, "field 'et_profile'");
    target.et_profile = finder.castView(view, R.id.profile, "field 'et_profile'");
    view = finder.findRequiredView(source, R.id.complete, "field 'btn_complete' and method 'OnViewClicked'");
    target.btn_complete = finder.castView(view, R.id.complete, "field 'btn_complete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The back view has no field; only its click is wired, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.rl_pic = null;
    target.iv_pic = null;
    target.ll_addPic = null;
    target.et_columnTitle = null;
    target.et_subtitle = null;
    target.et_content = null;
    target.et_author = null;
    target.et_profile = null;
    target.btn_complete = null;
  }
}
