/*
 * Connects the order confirmation activity to its layout: the constructor looks up fifteen views
 * and stores them in the activity's fields, then attaches click handlers to five more views that
 * all forward to the activity's single OnClick method. The views come from the given source view,
 * or from the window's decor view when only the activity is passed, so the content layout must
 * already be set before construction. unbind reverses both steps and may run only once per
 * instance; the five clickable views are kept in private fields solely so their listeners can be
 * removed there.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityConfirmOrder_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ActivityConfirmOrder target;

  /**
   * This field and the next four hold the back button, layout, coupon row, invoice row and pay
   * button views, kept only so unbind can detach their click listeners.
   */
  private View view2131296705;

  private View view2131296814;

  private View view2131296852;

  private View view2131296873;

  private View view2131297647;

  public ActivityConfirmOrder_ViewBinding(ActivityConfirmOrder target) {
    // Uses the whole window's decor view as the search root, so every bound id must be somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityConfirmOrder_ViewBinding(final ActivityConfirmOrder target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with a message naming the field when the id is absent from source,
    // and the AsType variant also checks the view's class, so a layout change that drops or
    // retypes a view fails here rather than later as a null field.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_confirm_order_maintenance_shop = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_maintenance_shop, "field 'tv_confirm_order_maintenance_shop'", TextView.class);
    target.tv_confirm_order_address = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_address, "field 'tv_confirm_order_address'", TextView.class);
    target.tv_confirm_order_phone = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_phone, "field 'tv_confirm_order_phone'", TextView.class);
    target.tv_address_null = Utils.findRequiredViewAsType(source, R.id.tv_address_null, "field 'tv_address_null'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.tv_order_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_num, "field 'tv_order_goods_num'", TextView.class);
    target.tv_order_preferential_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_preferential_amount, "field 'tv_order_preferential_amount'", TextView.class);
    target.tv_order_tax_rate_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_tax_rate_amount, "field 'tv_order_tax_rate_amount'", TextView.class);
    target.tv_order_goods_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_amount, "field 'tv_order_goods_amount'", TextView.class);
    target.tv_order_paid_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_paid_amount, "field 'tv_order_paid_amount'", TextView.class);
    // The description names a method rather than a field because this view is only wired to
    // OnClick and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296705 = view;
    // The debouncing listener ignores further clicks until its reset, posted to the main thread,
    // has run, so a quick double tap runs OnClick once; the activity tells the five views apart by
    // the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout, "method 'OnClick'");
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'OnClick'");
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice, "method 'OnClick'");
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "method 'OnClick'");
    view2131297647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityConfirmOrder target = this.target;
    // Guards against a second unbind after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the old layout.
    target.top_view = null;
    target.ll_address = null;
    target.tv_confirm_order_maintenance_shop = null;
    target.tv_confirm_order_address = null;
    target.tv_confirm_order_phone = null;
    target.tv_address_null = null;
    target.recyclerView = null;
    target.tv_coupon = null;
    target.et_remarks = null;
    target.tv_invoice = null;
    target.tv_order_goods_num = null;
    target.tv_order_preferential_amount = null;
    target.tv_order_tax_rate_amount = null;
    target.tv_order_goods_amount = null;
    target.tv_order_paid_amount = null;

    // Each listener captures target, so removing it stops these views from calling into the
    // activity after unbind.
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131297647.setOnClickListener(null);
    view2131297647 = null;
  }
}
