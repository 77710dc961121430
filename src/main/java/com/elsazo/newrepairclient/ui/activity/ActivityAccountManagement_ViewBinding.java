/*
 * Binds ActivityAccountManagement's view fields to views found by id under a root view, and routes
 * clicks on the two tabs, the back icon and the add control to the activity's OnClick. The
 * one-argument constructor uses the window's decor view as that root, so it needs the activity's
 * layout to be set already. unbind reverses this once: it nulls the fields and removes the
 * listeners, and a second call throws IllegalStateException.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.views.NoScrollViewPager;

public class ActivityAccountManagement_ViewBinding implements Unbinder {
  private ActivityAccountManagement target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View rlNotUsedView;

  private View rlUsedView;

  private View ivBackView;

  private View tvAddView;

  public ActivityAccountManagement_ViewBinding(ActivityAccountManagement target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAccountManagement_ViewBinding(final ActivityAccountManagement target,
      View source) {
    this.target = target;

    View view;
    // A required view that is missing from the layout throws an exception whose message names the
    // field.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_not_used, "field 'rl_not_used' and method 'OnClick'");
    // One lookup serves both the field and the click listener; castView throws if the view is not
    // a RelativeLayout.
    target.rl_not_used = Utils.castView(view, R.id.rl_not_used, "field 'rl_not_used'", RelativeLayout.class);
    rlNotUsedView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has finished,
    // so a quick double tap on a tab switches pages only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_used, "field 'rl_used' and method 'OnClick'");
    target.rl_used = Utils.castView(view, R.id.rl_used, "field 'rl_used'", RelativeLayout.class);
    rlUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The add control has no field, only a listener, so only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'OnClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAccountManagement target = this.target;
    // target also acts as the "bound" flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.mViewPager = null;
    target.rl_not_used = null;
    target.rl_used = null;

    rlNotUsedView.setOnClickListener(null);
    rlNotUsedView = null;
    rlUsedView.setOnClickListener(null);
    rlUsedView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
