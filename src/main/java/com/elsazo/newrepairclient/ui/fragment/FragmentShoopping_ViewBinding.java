/*
 * Binds views from an inflated layout into the fields of FragmentShoopping and routes clicks on
 * five of those views to the fragment's single OnClick method. The constructor looks up each view
 * by id and casts it to the field's type. For the clickable views it also keeps a private
 * reference and attaches a debouncing listener. unbind reverses this by nulling every field on the
 * target and detaching those listeners. It can run only once per binding; a second call throws
 * IllegalStateException.
 */
package com.elsazo.newrepairclient.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsazo.newrepairclient.R;

public class FragmentShoopping_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so this field also marks whether the bindings have already been
   * cleared.
   */
  private FragmentShoopping target;

  /**
   * Kept only so unbind can later remove the click listener from this view; the other BoundView
   * fields below serve the same purpose for their views.
   */
  private View tvEditBoundView;

  private View llShoppingSelectBoundView;

  private View tvSettlementBoundView;

  private View llShoppingSelectEditBoundView;

  private View tvDeleteBoundView;

  public FragmentShoopping_ViewBinding(FragmentShoopping target, View source) {
    this.target = target;

    // findRequiredView fails with an exception that names the quoted field if the layout has no
    // view with this id, so a missing id surfaces at bind time rather than as a later null.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The view is fetched once as a plain View, then cast for the typed field, remembered for
    // unbind, and given its listener; the local variable is reused for each of the five clickable
    // views.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'OnClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditBoundView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same OnClick with the clicked view, so the fragment has to
        // tell the buttons apart by the view it receives.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopping_select, "field 'll_shopping_select' and method 'OnClick'");
    target.ll_shopping_select = Utils.castView(view, R.id.ll_shopping_select, "field 'll_shopping_select'", LinearLayout.class);
    llShoppingSelectBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The views from here on that are not wired to OnClick are looked up and cast in one step,
    // with no listener attached.
    target.tv_shopping_select_num = Utils.findRequiredViewAsType(source, R.id.tv_shopping_select_num, "field 'tv_shopping_select_num'", TextView.class);
    target.ll_cart_info = Utils.findRequiredViewAsType(source, R.id.ll_cart_info, "field 'll_cart_info'", LinearLayout.class);
    target.tv_item_order_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_item_order_goods_num, "field 'tv_item_order_goods_num'", TextView.class);
    target.tv_item_order_goods_total = Utils.findRequiredViewAsType(source, R.id.tv_item_order_goods_total, "field 'tv_item_order_goods_total'", TextView.class);
    target.tv_item_order_preferential_amount = Utils.findRequiredViewAsType(source, R.id.tv_item_order_preferential_amount, "field 'tv_item_order_preferential_amount'", TextView.class);
    target.tv_item_order_tax_rate_amount = Utils.findRequiredViewAsType(source, R.id.tv_item_order_tax_rate_amount, "field 'tv_item_order_tax_rate_amount'", TextView.class);
    target.tv_item_order_paid_amount = Utils.findRequiredViewAsType(source, R.id.tv_item_order_paid_amount, "field 'tv_item_order_paid_amount'", TextView.class);
    target.tv_item_order_goods_num_2 = Utils.findRequiredViewAsType(source, R.id.tv_item_order_goods_num_2, "field 'tv_item_order_goods_num_2'", TextView.class);
    target.tv_item_order_paid_amount_2 = Utils.findRequiredViewAsType(source, R.id.tv_item_order_paid_amount_2, "field 'tv_item_order_paid_amount_2'", TextView.class);
    target.ll_settlement = Utils.findRequiredViewAsType(source, R.id.ll_settlement, "field 'll_settlement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tv_settlement' and method 'OnClick'");
    target.tv_settlement = Utils.castView(view, R.id.tv_settlement, "field 'tv_settlement'", TextView.class);
    tvSettlementBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_shopping_edit = Utils.findRequiredViewAsType(source, R.id.ll_shopping_edit, "field 'll_shopping_edit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shopping_select_edit, "field 'll_shopping_select_edit' and method 'OnClick'");
    target.ll_shopping_select_edit = Utils.castView(view, R.id.ll_shopping_select_edit, "field 'll_shopping_select_edit'", LinearLayout.class);
    llShoppingSelectEditBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'OnClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.ll_data_null = Utils.findRequiredViewAsType(source, R.id.ll_data_null, "field 'll_data_null'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentShoopping target = this.target;
    // Guards against a double unbind, which would otherwise dereference bound views that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without holding on to the
    // old views.
    target.top_view = null;
    target.recyclerView = null;
    target.tv_edit = null;
    target.ll_shopping_select = null;
    target.tv_shopping_select_num = null;
    target.ll_cart_info = null;
    target.tv_item_order_goods_num = null;
    target.tv_item_order_goods_total = null;
    target.tv_item_order_preferential_amount = null;
    target.tv_item_order_tax_rate_amount = null;
    target.tv_item_order_paid_amount = null;
    target.tv_item_order_goods_num_2 = null;
    target.tv_item_order_paid_amount_2 = null;
    target.ll_settlement = null;
    target.tv_settlement = null;
    target.ll_shopping_edit = null;
    target.ll_shopping_select_edit = null;
    target.tv_delete = null;
    target.ll_data = null;
    target.ll_data_null = null;
    target.refreshLayout = null;

    // Clearing each listener drops the anonymous listener's reference to the fragment before the
    // stored view reference is discarded.
    tvEditBoundView.setOnClickListener(null);
    tvEditBoundView = null;
    llShoppingSelectBoundView.setOnClickListener(null);
    llShoppingSelectBoundView = null;
    tvSettlementBoundView.setOnClickListener(null);
    tvSettlementBoundView = null;
    llShoppingSelectEditBoundView.setOnClickListener(null);
    llShoppingSelectEditBoundView = null;
    tvDeleteBoundView.setOnClickListener(null);
    tvDeleteBoundView = null;
  }
}
