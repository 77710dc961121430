/*
 * Fills each row of an order's product list for one order state, binding the product's image,
 * name, code, note, delivery text, supply-mode sign, warranty, prices, quantity and brand. The
 * state string given at construction picks which of three action panels shows. Together with the
 * refund status and warranty fields, it also decides which after-sale buttons appear. Clicks on
 * the row or on refund-progress buttons open screens directly. Add-refund, buy-again and
 * confirm-receipt clicks go to the listener set through setOnAdapterClickListener, which is read
 * at click time, so it can be set after binding.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanOrderList;
import com.elsazo.newrepairclient.ui.activity.ActivityAfterSale;
import com.elsazo.newrepairclient.ui.activity.ActivityGiftActivitiesDetail;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

/**
 * Each row binds one BeanOrderList.ProductIO, and the row layout must contain every view id looked
 * up in onBindViewHolder, since none of the lookups is null-checked.
 */
public class AdapterOrderActivityGoods extends BaseRecyclerAdapter<BeanOrderList.ProductIO> {


    /**
     * Used both to read color resources and to start the detail and after-sale screens.
     */
    Context context;
    /**
     * Order state shared by every row: "undelivered", "receiving" and "completed" each reveal one
     * panel, and any other value leaves all three hidden.
     */
    String type;
    /**
     * Passed unchanged to the detail screen when a row is clicked.
     */
    String activityId;
    /**
     * May stay null; every click handler that uses it checks for null first, so its buttons then
     * do nothing.
     */
    OnAdapterClickListener onAdapterClickListener;

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    public AdapterOrderActivityGoods(Context context, String type, String activityId) {
        super(R.layout.layout_item_order_activity_goods);
        this.context = context;
        this.type = type;
        this.activityId = activityId;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanOrderList.ProductIO model, int position) {
        LinearLayout ll_item_undelivered = holder.itemView.findViewById(R.id.ll_item_undelivered);
        LinearLayout ll_item_receiving = holder.itemView.findViewById(R.id.ll_item_receiving);
        LinearLayout ll_item_completed = holder.itemView.findViewById(R.id.ll_item_completed);
        // All three panels are hidden first so a recycled row does not keep the panel from an
        // earlier bind; the switch then reveals at most one.
        ll_item_undelivered.setVisibility(View.GONE);
        ll_item_receiving.setVisibility(View.GONE);
        ll_item_completed.setVisibility(View.GONE);
        switch (type) {
            case "undelivered":
                ll_item_undelivered.setVisibility(View.VISIBLE);
                break;
            case "receiving":
                ll_item_receiving.setVisibility(View.VISIBLE);
                break;
            case "completed":
                ll_item_completed.setVisibility(View.VISIBLE);
                break;
        }
        ImageView iv_item_goods_img = holder.itemView.findViewById(R.id.iv_item_goods_img);
        UtilImageLoader.loadImg(model.imageUrl, iv_item_goods_img);

        TextView tv_after_sale_name = holder.itemView.findViewById(R.id.tv_after_sale_name);
        tv_after_sale_name.setText(model.name);
        TextView tv_item_product_codes = holder.itemView.findViewById(R.id.tv_item_product_codes);
        tv_item_product_codes.setText("货品编码：" + model.productNo);
        TextView tv_item_remarks = holder.itemView.findViewById(R.id.tv_item_remarks);
        tv_item_remarks.setText("备注：" + model.note);
        TextView tv_item_brand = holder.itemView.findViewById(R.id.tv_item_brand);
        TextView tv_distribution = holder.itemView.findViewById(R.id.tv_distribution);
        // With no warehouse the text is cleared, so a recycled row does not keep the delivery text
        // it was last given.
        if (model.warehouse != null) {
            if (model.warehouse.headquarters) {
                tv_distribution.setText("总仓发货:   9:00-18:00下单  次日达");
            } else {
                tv_distribution.setText("门店现货配送:   9:00-18:00下单  当日达");
            }
        } else {
            tv_distribution.setText("");
        }
        TextView tv_goods_sign = holder.itemView.findViewById(R.id.tv_goods_sign);
        // Only the "direct" key restyles the sign; any other key keeps the layout or recycled
        // styling and text, and the view is hidden for a null mode and shown otherwise.
        if (model.supplyMode != null) {
            if ("direct".equals(model.supplyMode.key)) {
                tv_goods_sign.setText(model.supplyMode.desc);
                tv_goods_sign.setBackgroundResource(R.drawable.shape_goods_sign_tv_bg_2);
                tv_goods_sign.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
        if (model.supplyMode == null) {
            tv_goods_sign.setVisibility(View.GONE);
        } else {
            tv_goods_sign.setVisibility(View.VISIBLE);
        }
        TextView tv_item_warranty = holder.itemView.findViewById(R.id.tv_item_warranty);
        // A period of 0 shows the no-warranty label, while a period of 30 shows the label ending
        // in "30天".
        tv_item_warranty.setText(model.guaranteePeriod == 0 ? "质保期 : 无质保" : "质保期 : " + model.guaranteePeriod + "天");

        TextView tv_item_goods_price = holder.itemView.findViewById(R.id.tv_item_goods_price);
        // Both the price and the member price go through UtilsTimeStamp.getPrice before display.
        String price = UtilsTimeStamp.getPrice(model.price);
        tv_item_goods_price.setText("" + price);

        TextView tv_item_membership_price = holder.itemView.findViewById(R.id.tv_item_membership_price);
        tv_item_membership_price.setText("会员价：" + UtilsTimeStamp.getPrice(model.memberPrice));
        TextView tv_item_num = holder.itemView.findViewById(R.id.tv_item_num);
        tv_item_num.setText("" + model.quantity);
        // A null brand leaves the brand name empty, while place is concatenated as is, so a null
        // place prints as "null".
        tv_item_brand.setText("品牌：" + (model.brand != null ? model.brand.name : "") + " | 产地：" + model.place);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the row outside its own clickable buttons opens the detail screen with
                // this adapter's activityId and the product's productId as a string.
                ActivityGiftActivitiesDetail.startActivity(context, activityId, "" + model.productId);
            }
        });
        // A null refund status becomes the empty string, which matches neither "default" nor
        // "succeeded", so it counts as no refund in progress.
        String refundStatus = "";
        if (model.refundStatus != null) {
            refundStatus = model.refundStatus.key;
        }

        // after-sale entry only for items still under warranty with no refund in progress, and not before delivery
        Boolean showAfter = model.guarantee && model.guaranteePeriod != 0 && !("default".equals(refundStatus)
                || "succeeded".equals(refundStatus))&& model.guaranteeRemainingSeconds > 0 && !"undelivered".equals(type);
        // Example: guarantee true, period 30, no refund status, 3600 seconds remaining and type
        // "completed" give showAfter true, so the add-refund buttons show; the same item with
        // status "succeeded" gives false. For type "undelivered" it is false whatever the item
        // holds.
        holder.itemView.findViewById(R.id.tv_item_completed_after_sale).setVisibility(showAfter ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.tv_item_undelivered_after_sale).setVisibility(showAfter ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.tv_item_receiving_after_sale).setVisibility(showAfter ? View.VISIBLE : View.GONE);
        // These three views show exactly when the status is "default" or "succeeded", the same
        // statuses that force showAfter false, so a row never shows an add-refund button and a
        // refund-progress button together.
        holder.itemView.findViewById(R.id.tv_item_completed_after_sale_ing).setVisibility(("default".equals(refundStatus) || "succeeded".equals(refundStatus)) ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.tv_item_after_sale).setVisibility(("default".equals(refundStatus) || "succeeded".equals(refundStatus)) ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.tv_item_after_sale_ing).setVisibility(("default".equals(refundStatus) || "succeeded".equals(refundStatus)) ? View.VISIBLE : View.GONE);
        // Each refund-progress button opens the after-sale screen with the item's refundId.
        holder.itemView.findViewById(R.id.tv_item_completed_after_sale_ing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityAfterSale.startActivity(context, model.refundId);
            }
        });
        holder.itemView.findViewById(R.id.tv_item_after_sale_ing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityAfterSale.startActivity(context, model.refundId);
            }
        });
        holder.itemView.findViewById(R.id.tv_item_after_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityAfterSale.startActivity(context, model.refundId);
            }
        });
        // Add-refund buttons open no screen themselves; they pass the productId as a string to the
        // listener.
        holder.itemView.findViewById(R.id.tv_item_completed_after_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onAddRefund(String.valueOf(model.productId));
                }
            }
        });
        holder.itemView.findViewById(R.id.tv_item_undelivered_after_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onAddRefund(String.valueOf(model.productId));
                }
            }
        });
        holder.itemView.findViewById(R.id.tv_item_receiving_after_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onAddRefund(String.valueOf(model.productId));
                }
            }
        });
        // Buy-again and confirm-receipt clicks carry no product data to the listener.
        holder.itemView.findViewById(R.id.tv_item_completed_buy_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onBuyAgain();
                }
            }
        });
        holder.itemView.findViewById(R.id.tv_item_receiving_confirm_receipt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onReceive();
                }
            }
        });

    }

    /**
     * Callbacks the host implements for row buttons; the adapter calls them from click handlers,
     * which Android runs on the main thread.
     */
    public interface OnAdapterClickListener {
        void onDetail();

        void onReceive();

        void onBuyAgain();

        void onAddRefund(String productId);
    }
}
