/*
 * Wires ActivityPointsMallOrder's views and click handling through ButterKnife's Unbinder
 * contract. The constructor looks up each required view by id under the source root and stores it
 * in the activity's field. It then attaches debouncing click listeners to the back button, the
 * exchange button and the layout, and all three forward to the activity's OnClick. unbind reverses
 * this: it nulls every field it set, detaches the three listeners and drops its own references,
 * and it may run only once per binding.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityPointsMallOrder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private ActivityPointsMallOrder target;

  /**
   * These listener views are kept only so unbind can detach their listeners; they have no matching
   * activity fields.
   */
  private View ivBackView;

  private View tvExchangeView;

  private View layoutView;

  public ActivityPointsMallOrder_ViewBinding(ActivityPointsMallOrder target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content; call this after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPointsMallOrder_ViewBinding(final ActivityPointsMallOrder target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with the field named in the message; the AsType
    // variants also throw when the view is not of the given class.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_goodsNo = Utils.findRequiredViewAsType(source, R.id.tv_goodsNo, "field 'tv_goodsNo'", TextView.class);
    target.tv_guaranteePeriod = Utils.findRequiredViewAsType(source, R.id.tv_guaranteePeriod, "field 'tv_guaranteePeriod'", TextView.class);
    target.tv_credit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tv_credit'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_sku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tv_sku'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.tv_confirm_order_maintenance_shop = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_maintenance_shop, "field 'tv_confirm_order_maintenance_shop'", TextView.class);
    target.tv_confirm_order_address = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_address, "field 'tv_confirm_order_address'", TextView.class);
    target.tv_confirm_order_phone = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_phone, "field 'tv_confirm_order_phone'", TextView.class);
    target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
    target.tv_address_null = Utils.findRequiredViewAsType(source, R.id.tv_address_null, "field 'tv_address_null'", TextView.class);
    // Only the click is bound here, so the view is not stored on the activity; the description
    // text names the handler for the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    // After one click on any debounced view, further clicks are dropped until the main thread runs
    // the re-enable step, so a double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same OnClick, which must tell the source apart by the view
        // it receives.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'OnClick'");
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout, "method 'OnClick'");
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPointsMallOrder target = this.target;
    // A second unbind fails fast instead of touching a target that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view tree from the activity; activity code that runs after
    // unbind will find them null.
    target.top_view = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_goodsNo = null;
    target.tv_guaranteePeriod = null;
    target.tv_credit = null;
    target.tv_num = null;
    target.ll_address = null;
    target.tv_sku = null;
    target.tv_unit = null;
    target.tv_amount = null;
    target.et_remarks = null;
    target.tv_confirm_order_maintenance_shop = null;
    target.tv_confirm_order_address = null;
    target.tv_confirm_order_phone = null;
    target.tv_surplus = null;
    target.tv_address_null = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, and then the
    // views themselves are released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
