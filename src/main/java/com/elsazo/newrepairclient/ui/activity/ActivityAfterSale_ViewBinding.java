/*
 * Binds the views of ActivityAfterSale to its fields and routes clicks on the back and cancel
 * views to its OnClicl method, as a Butterknife Unbinder. The two-argument constructor looks up
 * every view by id under a source view and casts each one to its field's declared type, so it must
 * run after the layout has been inflated into that source. unbind reverses this: it clears every
 * field set in the constructor and detaches both click listeners. It may be called only once per
 * instance.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityAfterSale_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear its fields; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private ActivityAfterSale target;

  /**
   * Kept only so unbind can remove the listener set on the back view, because the target has no
   * field for that view.
   */
  private View ivBackView;

  private View tvCancelView;

  public ActivityAfterSale_ViewBinding(ActivityAfterSale target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's content can be
    // found; the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAfterSale_ViewBinding(ActivityAfterSale target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException whose message names the field when the id is
    // absent, so a layout missing any of these ids fails here rather than with a later null
    // pointer; top_view is stored as a plain View, so no cast check applies to it.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    // findRequiredViewAsType also casts to the given class and fails if the view found has another
    // type.
    target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
    target.tv_order_state_tip = Utils.findRequiredViewAsType(source, R.id.tv_order_state_tip, "field 'tv_order_state_tip'", TextView.class);
    target.cv_state = Utils.findRequiredViewAsType(source, R.id.cv_state, "field 'cv_state'", CardView.class);
    target.ll_status_2 = Utils.findRequiredViewAsType(source, R.id.ll_status_2, "field 'll_status_2'", LinearLayout.class);
    target.iv_line_2 = Utils.findRequiredViewAsType(source, R.id.iv_line_2, "field 'iv_line_2'", ImageView.class);
    target.ll_status_3 = Utils.findRequiredViewAsType(source, R.id.ll_status_3, "field 'll_status_3'", LinearLayout.class);
    target.iv_line_3 = Utils.findRequiredViewAsType(source, R.id.iv_line_3, "field 'iv_line_3'", ImageView.class);
    target.ll_status_4 = Utils.findRequiredViewAsType(source, R.id.ll_status_4, "field 'll_status_4'", LinearLayout.class);
    target.iv_item_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_item_goods_img, "field 'iv_item_goods_img'", ImageView.class);
    target.tv_after_sale_name = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_name, "field 'tv_after_sale_name'", TextView.class);
    target.tv_item_product_codes = Utils.findRequiredViewAsType(source, R.id.tv_item_product_codes, "field 'tv_item_product_codes'", TextView.class);
    target.tv_item_remarks = Utils.findRequiredViewAsType(source, R.id.tv_item_remarks, "field 'tv_item_remarks'", TextView.class);
    target.tv_item_brand = Utils.findRequiredViewAsType(source, R.id.tv_item_brand, "field 'tv_item_brand'", TextView.class);
    target.tv_item_warranty = Utils.findRequiredViewAsType(source, R.id.tv_item_warranty, "field 'tv_item_warranty'", TextView.class);
    target.tv_item_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_price, "field 'tv_item_goods_price'", TextView.class);
    target.tv_item_membership_price = Utils.findRequiredViewAsType(source, R.id.tv_item_membership_price, "field 'tv_item_membership_price'", TextView.class);
    target.tv_item_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_num, "field 'tv_item_goods_num'", TextView.class);
    target.tv_refundNo = Utils.findRequiredViewAsType(source, R.id.tv_refundNo, "field 'tv_refundNo'", TextView.class);
    target.tv_post_time = Utils.findRequiredViewAsType(source, R.id.tv_post_time, "field 'tv_post_time'", TextView.class);
    target.ll_audit_time = Utils.findRequiredViewAsType(source, R.id.ll_audit_time, "field 'll_audit_time'", LinearLayout.class);
    target.tv_audit_time = Utils.findRequiredViewAsType(source, R.id.tv_audit_time, "field 'tv_audit_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // One local is reused for both click targets, and each view is saved to its own field before
    // the next lookup overwrites the local.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClicl'");
    ivBackView = view;
    // A debouncing listener ignores further clicks until the main thread has processed the first
    // one, so a fast double tap calls OnClicl once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The same handler serves both the back and the cancel view; it receives the clicked view
        // so it can tell them apart by id.
        target.OnClicl(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClicl'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClicl(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second call sees null
    // and throws instead of clearing again.
    ActivityAfterSale target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.tv_order_state = null;
    target.tv_order_state_tip = null;
    target.cv_state = null;
    target.ll_status_2 = null;
    target.iv_line_2 = null;
    target.ll_status_3 = null;
    target.iv_line_3 = null;
    target.ll_status_4 = null;
    target.iv_item_goods_img = null;
    target.tv_after_sale_name = null;
    target.tv_item_product_codes = null;
    target.tv_item_remarks = null;
    target.tv_item_brand = null;
    target.tv_item_warranty = null;
    target.tv_item_goods_price = null;
    target.tv_item_membership_price = null;
    target.tv_item_goods_num = null;
    target.tv_refundNo = null;
    target.tv_post_time = null;
    target.ll_audit_time = null;
    target.tv_audit_time = null;
    target.tv_type = null;
    target.tv_amount = null;
    target.tv_reason = null;
    target.ll_bottom = null;

    // Removing the listeners drops the anonymous listeners' hold on the target, so the activity is
    // no longer reachable through these views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
