/*
 * Connects ActivitySetting's annotated field and click handler to real views. The constructor
 * finds top_view and nine clickable views under a root view and gives each one a debouncing
 * listener that forwards to ActivitySetting.OnClick. Each clickable view is kept in a field so
 * that unbind can remove its listener and drop every reference. A second call to unbind throws.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivitySetting_ViewBinding implements Unbinder {
  private ActivitySetting target;

  /**
   * Each of these fields holds one clickable view. This is what lets unbind detach that view's
   * listener later.
   */
  private View view7f0901c1;

  private View view7f0904b7;

  private View view7f0905d5;

  private View view7f0905d2;

  private View view7f0905d3;

  private View view7f090489;

  private View view7f090486;

  private View view7f090495;

  private View view7f090536;

  /**
   * Uses the window's decor view as the search root. Call it only after the layout is set, or the
   * required views are not found.
   */
  public ActivitySetting_ViewBinding(ActivitySetting target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySetting_ViewBinding(final ActivitySetting target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under the root. The quoted text names the
    // field or method in that error.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view7f0901c1 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. This keeps a double tap from, for
    // example, launching two copies of a screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so OnClick can switch on its id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'OnClick'");
    view7f0904b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version_info, "method 'OnClick'");
    view7f0905d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'OnClick'");
    view7f0905d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_privacy, "method 'OnClick'");
    view7f0905d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "method 'OnClick'");
    view7f090489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'OnClick'");
    view7f090486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_control_over_invoices, "method 'OnClick'");
    view7f090495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'OnClick'");
    view7f090536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySetting target = this.target;
    // Calling unbind twice fails fast here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first marks the binding as released before the rest of the
    // cleanup runs.
    this.target = null;

    target.top_view = null;

    // Listeners are removed so the views no longer hold the anonymous classes, which capture the
    // activity.
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f0904b7.setOnClickListener(null);
    view7f0904b7 = null;
    view7f0905d5.setOnClickListener(null);
    view7f0905d5 = null;
    view7f0905d2.setOnClickListener(null);
    view7f0905d2 = null;
    view7f0905d3.setOnClickListener(null);
    view7f0905d3 = null;
    view7f090489.setOnClickListener(null);
    view7f090489 = null;
    view7f090486.setOnClickListener(null);
    view7f090486 = null;
    view7f090495.setOnClickListener(null);
    view7f090495 = null;
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
  }
}
