/*
 * Binds the order-details screen's views into the target activity's fields and attaches click
 * handling to its order-action buttons. The constructor looks up every view under one root view,
 * stores it into the activity, and gives seven clickable views debounced listeners that all
 * forward to the activity's single OnClick(View) handler. It must run after the activity's content
 * view is in place, because each lookup is required and fails at once with an exception whose
 * message names the missing field or method. unbind() undoes this: it clears the activity's view
 * fields and detaches all seven listeners, and it can only be called once.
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

/**
 * The seven View fields below hold the clickable views so that unbind can remove their listeners
 * later. Four of them (back, close, pay, delete, buy again in the button bar) have no matching
 * field in the activity, so these references are the only way to reach them.
 */
public class ActivityOrderDetails_ViewBinding implements Unbinder {
    private ActivityOrderDetails target;

    private View viewBuyAgain;

    private View viewConfirmReceipt;

    private View viewBack;

    private View viewOrderClose;

    private View viewOrderPay;

    private View viewOrderDelete;

    private View viewOrderBuyAgain;

    public ActivityOrderDetails_ViewBinding(ActivityOrderDetails target) {
        // The window's decor view is used as the search root, so every id in the activity's layout
        // can be found. This only works once the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityOrderDetails_ViewBinding(final ActivityOrderDetails target, View source) {
        this.target = target;

        // This local is reused for each clickable view, so the same variable is found, cast,
        // stored and given a listener in turn.
        View view;
        // top_view is looked up as a plain View with no type check. The lookups after it also
        // check the view's class and fail if the layout holds a different widget type under that
        // id.
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.iv_order_state = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'iv_order_state'", ImageView.class);
        target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
        target.tv_order_state_time = Utils.findRequiredViewAsType(source, R.id.tv_order_state_time, "field 'tv_order_state_time'", TextView.class);
        target.tv_maintenance_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_shop_name, "field 'tv_maintenance_shop_name'", TextView.class);
        target.tv_maintenance_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_shop_address, "field 'tv_maintenance_shop_address'", TextView.class);
        target.tv_name_and_phoneNum = Utils.findRequiredViewAsType(source, R.id.tv_name_and_phoneNum, "field 'tv_name_and_phoneNum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_order_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_num, "field 'tv_order_goods_num'", TextView.class);
        target.tv_order_preferential_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_preferential_amount, "field 'tv_order_preferential_amount'", TextView.class);
        target.tv_order_tax_rate_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_tax_rate_amount, "field 'tv_order_tax_rate_amount'", TextView.class);
        target.tv_order_goods_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_amount, "field 'tv_order_goods_amount'", TextView.class);
        target.tv_order_paid_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_paid_amount, "field 'tv_order_paid_amount'", TextView.class);
        target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
        target.ll_order_remarks = Utils.findRequiredViewAsType(source, R.id.ll_order_remarks, "field 'll_order_remarks'", LinearLayout.class);
        target.tv_order_remarks = Utils.findRequiredViewAsType(source, R.id.tv_order_remarks, "field 'tv_order_remarks'", TextView.class);
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        target.ll_pay_channel = Utils.findRequiredViewAsType(source, R.id.ll_pay_channel, "field 'll_pay_channel'", LinearLayout.class);
        target.tv_pay_channel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'tv_pay_channel'", TextView.class);
        target.ll_pay_time = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'll_pay_time'", LinearLayout.class);
        target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
        target.ll_delivery_time = Utils.findRequiredViewAsType(source, R.id.ll_delivery_time, "field 'll_delivery_time'", LinearLayout.class);
        target.tv_delivery_time = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tv_delivery_time'", TextView.class);
        target.ll_receipt_time = Utils.findRequiredViewAsType(source, R.id.ll_receipt_time, "field 'll_receipt_time'", LinearLayout.class);
        target.tv_receipt_time = Utils.findRequiredViewAsType(source, R.id.tv_receipt_time, "field 'tv_receipt_time'", TextView.class);
        target.ll_invoice_time = Utils.findRequiredViewAsType(source, R.id.ll_invoice_time, "field 'll_invoice_time'", LinearLayout.class);
        target.tv_invoice_time = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time, "field 'tv_invoice_time'", TextView.class);
        target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
        target.tv_close_time = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'tv_close_time'", TextView.class);
        target.tv_close_reason = Utils.findRequiredViewAsType(source, R.id.tv_close_reason, "field 'tv_close_reason'", TextView.class);
        target.ll_order_btn = Utils.findRequiredViewAsType(source, R.id.ll_order_btn, "field 'll_order_btn'", LinearLayout.class);
        // The description names both the field and the handler, so a failed lookup reports that
        // both depend on this id.
        view = Utils.findRequiredView(source, R.id.tv_buy_again, "field 'tv_buy_again' and method 'OnClick'");
        // castView checks the already-found view against TextView instead of searching again, so
        // the field and the listener share one instance.
        target.tv_buy_again = Utils.castView(view, R.id.tv_buy_again, "field 'tv_buy_again'", TextView.class);
        viewBuyAgain = view;
        // The debouncing listener ignores extra clicks that arrive in quick succession. A fast
        // double tap therefore reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view itself, so the activity's OnClick must
                // tell buttons apart by view id.
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm_receipt, "field 'tv_confirm_receipt' and method 'OnClick'");
        target.tv_confirm_receipt = Utils.castView(view, R.id.tv_confirm_receipt, "field 'tv_confirm_receipt'", TextView.class);
        viewConfirmReceipt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // These two button containers are bound between the listener setups. Only their ids, not
        // their position in this sequence, affect the result.
        target.ll_order_btn_type_1 = Utils.findRequiredViewAsType(source, R.id.ll_order_btn_type_1, "field 'll_order_btn_type_1'", LinearLayout.class);
        target.ll_order_btn_type_2 = Utils.findRequiredViewAsType(source, R.id.ll_order_btn_type_2, "field 'll_order_btn_type_2'", LinearLayout.class);
        // The back button and the four buttons after it are needed only for their clicks. They are
        // found but never stored into the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_close, "method 'OnClick'");
        viewOrderClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_pay, "method 'OnClick'");
        viewOrderPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_delete, "method 'OnClick'");
        viewOrderDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_buy_again, "method 'OnClick'");
        viewOrderBuyAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityOrderDetails target = this.target;
        // A second unbind fails here, because the first call nulls the target reference before it
        // clears anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the activity from keeping views after unbind. Any later
        // activity code that reads them will see null.
        target.top_view = null;
        target.iv_order_state = null;
        target.tv_order_state = null;
        target.tv_order_state_time = null;
        target.tv_maintenance_shop_name = null;
        target.tv_maintenance_shop_address = null;
        target.tv_name_and_phoneNum = null;
        target.recyclerView = null;
        target.tv_order_goods_num = null;
        target.tv_order_preferential_amount = null;
        target.tv_order_tax_rate_amount = null;
        target.tv_order_goods_amount = null;
        target.tv_order_paid_amount = null;
        target.tv_order_number = null;
        target.ll_order_remarks = null;
        target.tv_order_remarks = null;
        target.tv_order_time = null;
        target.ll_pay_channel = null;
        target.tv_pay_channel = null;
        target.ll_pay_time = null;
        target.tv_pay_time = null;
        target.ll_delivery_time = null;
        target.tv_delivery_time = null;
        target.ll_receipt_time = null;
        target.tv_receipt_time = null;
        target.ll_invoice_time = null;
        target.tv_invoice_time = null;
        target.ll_close = null;
        target.tv_close_time = null;
        target.tv_close_reason = null;
        target.ll_order_btn = null;
        target.tv_buy_again = null;
        target.tv_confirm_receipt = null;
        target.ll_order_btn_type_1 = null;
        target.ll_order_btn_type_2 = null;

        // Removing each listener breaks the link from the view back to the activity, since every
        // anonymous listener captures the target.
        viewBuyAgain.setOnClickListener(null);
        viewBuyAgain = null;
        viewConfirmReceipt.setOnClickListener(null);
        viewConfirmReceipt = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewOrderClose.setOnClickListener(null);
        viewOrderClose = null;
        viewOrderPay.setOnClickListener(null);
        viewOrderPay = null;
        viewOrderDelete.setOnClickListener(null);
        viewOrderDelete = null;
        viewOrderBuyAgain.setOnClickListener(null);
        viewOrderBuyAgain = null;
    }
}
