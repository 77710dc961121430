package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

/**
 * Binds the purchase screen's eight views and three click targets to the activity.
 */
public class ActivityMemberPurchase_ViewBinding implements Unbinder {
  private ActivityMemberPurchase target;

  private View tvPurchaseRecordView;

  private View ivBackView;

  private View cvJoinMemberJoinView;

  public ActivityMemberPurchase_ViewBinding(ActivityMemberPurchase target) {
    // The decor view lookup needs the layout in place first.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMemberPurchase_ViewBinding(final ActivityMemberPurchase target, View source) {
    this.target = target;

    View view;
    // Every view is required; a layout missing any of these ids throws while binding.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.tv_discountRate = Utils.findRequiredViewAsType(source, R.id.tv_discountRate, "field 'tv_discountRate'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_join_member_price = Utils.findRequiredViewAsType(source, R.id.tv_join_member_price, "field 'tv_join_member_price'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.iv_tip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
    target.tv_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'tv_tip_2'", TextView.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    // The click-only views have no activity field and are held here just so unbind can detach
    // them.
    view = Utils.findRequiredView(source, R.id.tv_purchase_record, "method 'OnClick'");
    tvPurchaseRecordView = view;
    // Debouncing stops a fast double tap from opening the pay or record screen twice.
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
    view = Utils.findRequiredView(source, R.id.cv_join_member_join, "method 'OnClick'");
    cvJoinMemberJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityMemberPurchase target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the listeners cannot reach the activity after unbinding.
    this.target = null;

    target.top_view = null;
    target.tv_discountRate = null;
    target.tv_coupon = null;
    target.tv_join_member_price = null;
    target.tv_tip = null;
    target.iv_tip = null;
    target.tv_tip_2 = null;
    target.tv_open = null;

    // Detaching listeners drops the inner classes' hold on the activity.
    tvPurchaseRecordView.setOnClickListener(null);
    tvPurchaseRecordView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    cvJoinMemberJoinView.setOnClickListener(null);
    cvJoinMemberJoinView = null;
  }
}
