/*
 * Connects ActivityJoinMember's view fields to views in a given root and sends clicks to its
 * OnClick through DebouncingOnClickListener. Three views take clicks. Only tv_join_member_trial is
 * also a field; iv_back and cv_join_member_join are looked up just for their listeners. Each
 * clickable view is kept in a field so unbind can remove its listener. unbind sets the nine view
 * fields back to null and removes the three listeners.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityJoinMember_ViewBinding implements Unbinder {
  private ActivityJoinMember target;

  private View view7f090530;

  private View view7f0901c1;

  private View view7f0900d7;

  @UiThread
  public ActivityJoinMember_ViewBinding(ActivityJoinMember target) {
    // Uses the window's decor view as the lookup root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityJoinMember_ViewBinding(final ActivityJoinMember target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.tv_discountRate = Utils.findRequiredViewAsType(source, R.id.tv_discountRate, "field 'tv_discountRate'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_join_member_price = Utils.findRequiredViewAsType(source, R.id.tv_join_member_price, "field 'tv_join_member_price'", TextView.class);
    // Found once and used both for the field cast and as a click source, so the field and the
    // listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_join_member_trial, "field 'tv_join_member_trial' and method 'OnClick'");
    target.tv_join_member_trial = Utils.castView(view, R.id.tv_join_member_trial, "field 'tv_join_member_trial'", TextView.class);
    view7f090530 = view;
    // DebouncingOnClickListener drops a click that comes too soon after the one before, so a quick
    // double tap opens the trial or purchase screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    // Click-only views get no field on the activity. They are held here solely so their listeners
    // can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_join_member_join, "method 'OnClick'");
    view7f0900d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityJoinMember target = this.target;
    // target is cleared before anything else, so a second unbind call throws here instead of
    // working on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and any later access to them must check for
    // null first.
    target.top_view = null;
    target.tv_discountRate = null;
    target.tv_coupon = null;
    target.tv_join_member_price = null;
    target.tv_join_member_trial = null;
    target.tv_tip = null;
    target.tv_open = null;
    target.recyclerView = null;
    target.ll_null = null;

    // Removing the listeners stops the views from calling OnClick on the activity after unbinding.
    view7f090530.setOnClickListener(null);
    view7f090530 = null;
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
  }
}
