/*
 * Binds ActivityPointsMallOrderDetails to its layout through ButterKnife's Unbinder. The
 * constructor looks up each required view under the source view, stores it in the activity's
 * field, and attaches click listeners to tv_confirm_receipt and iv_back that forward to the
 * activity's OnClick. unbind clears those fields and listeners, and it can run only once.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityPointsMallOrderDetails_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings have already been cleared.
   */
  private ActivityPointsMallOrderDetails target;

  /**
   * Keeps the confirm-receipt view so unbind can remove its click listener.
   */
  private View view7f090493;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view7f0901c1;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public ActivityPointsMallOrderDetails_ViewBinding(ActivityPointsMallOrderDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPointsMallOrderDetails_ViewBinding(final ActivityPointsMallOrderDetails target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the field being bound.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.iv_order_state = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'iv_order_state'", ImageView.class);
    target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
    target.tv_order_state_time = Utils.findRequiredViewAsType(source, R.id.tv_order_state_time, "field 'tv_order_state_time'", TextView.class);
    target.tv_maintenance_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_shop_name, "field 'tv_maintenance_shop_name'", TextView.class);
    target.tv_maintenance_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_shop_address, "field 'tv_maintenance_shop_address'", TextView.class);
    target.tv_name_and_phoneNum = Utils.findRequiredViewAsType(source, R.id.tv_name_and_phoneNum, "field 'tv_name_and_phoneNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_order_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_num, "field 'tv_order_goods_num'", TextView.class);
    target.tv_order_paid_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_paid_amount, "field 'tv_order_paid_amount'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.ll_delivery_time = Utils.findRequiredViewAsType(source, R.id.ll_delivery_time, "field 'll_delivery_time'", LinearLayout.class);
    target.tv_delivery_time = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tv_delivery_time'", TextView.class);
    target.ll_receiving_time = Utils.findRequiredViewAsType(source, R.id.ll_receiving_time, "field 'll_receiving_time'", LinearLayout.class);
    target.tv_receiving_time = Utils.findRequiredViewAsType(source, R.id.tv_receiving_time, "field 'tv_receiving_time'", TextView.class);
    target.ll_order_btn = Utils.findRequiredViewAsType(source, R.id.ll_order_btn, "field 'll_order_btn'", LinearLayout.class);
    // tv_confirm_receipt is both a field and a click target, so it is looked up once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tv_confirm_receipt, "field 'tv_confirm_receipt' and method 'OnClick'");
    target.tv_confirm_receipt = Utils.castView(view, R.id.tv_confirm_receipt, "field 'tv_confirm_receipt'", TextView.class);
    view7f090493 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding one
    // to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // iv_back has no field in the activity. Only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPointsMallOrderDetails target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.iv_order_state = null;
    target.tv_order_state = null;
    target.tv_order_state_time = null;
    target.tv_maintenance_shop_name = null;
    target.tv_maintenance_shop_address = null;
    target.tv_name_and_phoneNum = null;
    target.recyclerView = null;
    target.tv_order_goods_num = null;
    target.tv_order_paid_amount = null;
    target.tv_order_number = null;
    target.tv_order_time = null;
    target.ll_delivery_time = null;
    target.tv_delivery_time = null;
    target.ll_receiving_time = null;
    target.tv_receiving_time = null;
    target.ll_order_btn = null;
    target.tv_confirm_receipt = null;

    // Clearing the listeners stops these views from keeping the activity reachable after
    // unbinding.
    view7f090493.setOnClickListener(null);
    view7f090493 = null;
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
  }
}
