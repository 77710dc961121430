/*
 * Binds ActivityAddOrEditStaff's title, the two input fields, the two status rows and the save
 * control to views found by id under a root view, and routes clicks on the status rows, save and
 * the back icon to the activity's OnClick. The one-argument constructor takes the window's decor
 * view as the root, so the layout must already be set. unbind may run only once: it nulls the
 * activity's fields, removes the listeners from the kept views, and throws IllegalStateException
 * on a second call.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityAddOrEditStaff_ViewBinding implements Unbinder {
  private ActivityAddOrEditStaff target;

  /**
   * Views that received click listeners, kept so unbind can detach them.
   */
  private View llOnJobView;

  private View llQuitView;

  private View tvSaveView;

  private View ivBackView;

  public ActivityAddOrEditStaff_ViewBinding(ActivityAddOrEditStaff target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAddOrEditStaff_ViewBinding(final ActivityAddOrEditStaff target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // If a view has a different type, findRequiredViewAsType throws with a message naming the
    // field instead of failing later with a cast error.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_on_job, "field 'll_on_job' and method 'OnClick'");
    // The same found view becomes both the field and the click source; castView throws if it is
    // not a LinearLayout.
    target.ll_on_job = Utils.castView(view, R.id.ll_on_job, "field 'll_on_job'", LinearLayout.class);
    llOnJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quit, "field 'll_quit' and method 'OnClick'");
    target.ll_quit = Utils.castView(view, R.id.ll_quit, "field 'll_quit'", LinearLayout.class);
    llQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'OnClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    // Debouncing drops a click that arrives before the previous one has finished, so a fast double
    // tap on save calls save() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back icon is bound only for its click, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAddOrEditStaff target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listeners removes the references between the views and the
    // activity in both directions.
    target.top_view = null;
    target.title = null;
    target.et_name = null;
    target.et_phone = null;
    target.ll_on_job = null;
    target.ll_quit = null;
    target.tv_save = null;

    llOnJobView.setOnClickListener(null);
    llOnJobView = null;
    llQuitView.setOnClickListener(null);
    llQuitView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
