/*
 * Shows the commodity rows of one order: each row picks a product, packet or activity layout from
 * its commodityType, then shows the action bar for the order state held in type. Row buttons
 * either open the detail or after-sale screens directly, or forward to the OnAdapterClickListener
 * set by the host. Activity rows build a nested AdapterOrderActivityGoods and relay its callbacks
 * to that same listener, adding the row's activityId to refunds. Packet rows build a nested
 * AdapterOrderPacketGoods that first shows one product and can expand to all grouped products. The
 * listener is read when a button is clicked, so setting it after binding still takes effect.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanConfirmOrder;
import com.elsazo.newrepairclient.api.bean.BeanOrderList;
import com.elsazo.newrepairclient.ui.activity.ActivityAfterSale;
import com.elsazo.newrepairclient.ui.activity.ActivityPackageDetail;
import com.elsazo.newrepairclient.ui.activity.ActivityProductDetail;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

import java.util.ArrayList;
import java.util.List;

public class AdapterOrderProduct2 extends BaseRecyclerAdapter<BeanOrderList.CommodityDTO> {


    Context context;
    /**
     * Order state, one of "undelivered", "receiving" or "completed"; it picks which action bar is
     * visible, hides the after-sale request when undelivered and is passed on to nested activity
     * adapters. It must not be null, because switching on a null String throws.
     */
    String type;
    /**
     * May stay null; every forwarding call checks it first, so without a listener those buttons do
     * nothing.
     */
    OnAdapterClickListener onAdapterClickListener;

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    public AdapterOrderProduct2(Context context, String type) {
        super(R.layout.layout_item_order_product);
        this.context = context;
        this.type = type;
    }

    /**
     * Takes effect only when rows are next bound; this setter does not refresh anything itself.
     */
    public void setType(String type) {
        this.type = type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, final BeanOrderList.CommodityDTO model, int position) {
        // Each branch shows one of the three content layouts and hides the other two, so a
        // recycled row does not keep a different commodity kind's layout.
        switch (model.commodityType) {
            case "activity":
                setActivity(holder, model);
                break;
            case "packet":
                setPacket(holder, model);
                break;
            case "product":
                setProduct(holder, model);
                break;
        }
        LinearLayout ll_item_undelivered = holder.itemView.findViewById(R.id.ll_item_undelivered);
        LinearLayout ll_item_receiving = holder.itemView.findViewById(R.id.ll_item_receiving);
        TextView tv_item_receiving_confirm_receipt = holder.itemView.findViewById(R.id.tv_item_receiving_confirm_receipt);

        LinearLayout ll_item_completed = holder.itemView.findViewById(R.id.ll_item_completed);
        // Every action bar and the confirm-receipt button are hidden first, and then only the bar
        // matching type is shown. The confirm-receipt button is left hidden in all three states.
        ll_item_undelivered.setVisibility(View.GONE);
        ll_item_receiving.setVisibility(View.GONE);
        ll_item_completed.setVisibility(View.GONE);
        tv_item_receiving_confirm_receipt.setVisibility(View.GONE);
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

        // A row tap opens product or packet detail; activity rows and other types do nothing on
        // tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (model.commodityType){
                    case "product":
                        ActivityProductDetail.startActivity(context,""+model.productId);
                        break;
                    case "packet":
                        ActivityPackageDetail.startActivity(context,model.packetId);
                        break;
                }

            }
        });

        // After-sale can be requested only when the item has a guarantee with a nonzero period, no
        // refund exists yet, time remains and the order is not undelivered. Example: guarantee
        // true, period 7, refundStatus null, remaining 3600 and type "completed" gives true; the
        // same item with type "undelivered" gives false.
        boolean is_item_after_sale = false;
        if (model.guarantee && model.guaranteePeriod != 0 && model.refundStatus == null) {
            if (model.guaranteeRemainingSeconds > 0 && !"undelivered".equals(type)) {
                is_item_after_sale = true;
            }
        }

        // One flag drives the request button in all three bars; only the bar made visible above is
        // seen.
        holder.itemView.findViewById(R.id.tv_item_completed_after_sale)
                .setVisibility(is_item_after_sale ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.tv_item_undelivered_after_sale)
                .setVisibility(is_item_after_sale ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.tv_item_receiving_after_sale)
                .setVisibility(is_item_after_sale ? View.VISIBLE : View.GONE);

        // A non-null refundStatus shows the in-progress buttons instead. Since the request flag
        // needs refundStatus to be null, a row never shows both kinds of button.
        holder.itemView.findViewById(R.id.tv_item_completed_after_sale_ing).setVisibility(model.refundStatus != null ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.tv_item_after_sale).setVisibility(model.refundStatus != null ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.tv_item_after_sale_ing).setVisibility(model.refundStatus != null ? View.VISIBLE : View.GONE);

        // The three in-progress buttons all open the existing refund by its refundId.
        holder.itemView.findViewById(R.id.tv_item_completed_after_sale_ing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityAfterSale.startActivity(context,model.refundId);
            }
        });

        holder.itemView.findViewById(R.id.tv_item_after_sale_ing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityAfterSale.startActivity(context,model.refundId);
            }
        });

        holder.itemView.findViewById(R.id.tv_item_after_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityAfterSale.startActivity(context,model.refundId);
            }
        });

        // The three request buttons send the same call: activity rows pass their activityId, and
        // all other rows pass "0" as the activity id.
        holder.itemView.findViewById(R.id.tv_item_undelivered_after_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onAdapterClickListener != null) {
                    if ("activity".equals(model.commodityType)) {
                        onAdapterClickListener.onAddRefund(String.valueOf(model.productId), String.valueOf(model.activityId));
                    } else {
                        onAdapterClickListener.onAddRefund(String.valueOf(model.productId), "0");
                    }
                }
            }
        });

        holder.itemView.findViewById(R.id.tv_item_receiving_after_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onAdapterClickListener != null) {
                    if ("activity".equals(model.commodityType)) {
                        onAdapterClickListener.onAddRefund(String.valueOf(model.productId), String.valueOf(model.activityId));
                    } else {
                        onAdapterClickListener.onAddRefund(String.valueOf(model.productId), "0");
                    }
                }
            }
        });

        holder.itemView.findViewById(R.id.tv_item_completed_after_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onAdapterClickListener != null) {
                    if ("activity".equals(model.commodityType)) {
                        onAdapterClickListener.onAddRefund(String.valueOf(model.productId), String.valueOf(model.activityId));
                    } else {
                        onAdapterClickListener.onAddRefund(String.valueOf(model.productId), "0");
                    }
                }
            }
        });

        // Buy-again and confirm-receipt pass no row data, so the host has to know which order they
        // belong to.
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
     * Shows the activity layout: the activity's products go into a nested list, and the gift is
     * shown below at a fixed price of 0.00.
     */
    private void setActivity(SmartViewHolder holder, final BeanOrderList.CommodityDTO model) {

        LinearLayout ll_goods = holder.itemView.findViewById(R.id.ll_goods);
        LinearLayout ll_packet = holder.itemView.findViewById(R.id.ll_packet);
        LinearLayout ll_activity = holder.itemView.findViewById(R.id.ll_activity);

        ll_goods.setVisibility(View.GONE);
        ll_packet.setVisibility(View.GONE);
        ll_activity.setVisibility(View.VISIBLE);
        //礼包适配器
        RecyclerView rv_gift = holder.itemView.findViewById(R.id.rv_gift);


        // A new nested adapter is created on every bind and replaces the one from the recycled
        // row, so its callbacks always hold this row's model.
        AdapterOrderActivityGoods adapterOrderActivityGoods = new AdapterOrderActivityGoods(context, type, "" + model.activityId);
        adapterOrderActivityGoods.setOnAdapterClickListener(new AdapterOrderActivityGoods.OnAdapterClickListener() {
            @Override
            public void onReceive() {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onReceive();
                }
            }

            @Override
            public void onAddRefund(String productId) {
                if (onAdapterClickListener != null) {
                    // Refunds from nested rows get this row's activityId attached, which matches
                    // the call made by this row's own request buttons.
                    onAdapterClickListener.onAddRefund(productId, String.valueOf(model.activityId));
                }
            }

            @Override
            public void onDetail() {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onDetail();
                }
            }

            @Override
            public void onBuyAgain() {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onBuyAgain();
                }
            }
        });


        rv_gift.setLayoutManager(new LinearLayoutManager(context));
        rv_gift.setAdapter(adapterOrderActivityGoods);

        // The nested adapter receives the activity's productList directly.
        adapterOrderActivityGoods.refresh(model.productList);

        ImageView iv_item_activity_img = holder.itemView.findViewById(R.id.iv_item_activity_img);
        // Any exception here, for example from a null gift, silently ends the block, and the gift
        // fields not yet set keep their earlier contents.
        try {
            UtilImageLoader.loadImg(model.gift.imageUrl, iv_item_activity_img);
            ((TextView) holder.itemView.findViewById(R.id.tv_activity_name)).setText(model.gift.name);
            ((TextView) holder.itemView.findViewById(R.id.tv_item_activity_price)).setText("0.00");
            ((TextView) holder.itemView.findViewById(R.id.tv_quantity)).setText("x"+model.gift.quantity);
        }catch (Exception e){

        }
    }

    /**
     * Shows the single-product layout: stock tip, delivery text, supply sign, warranty, prices,
     * quantity and brand line.
     */
    private void setProduct(SmartViewHolder holder, final BeanOrderList.CommodityDTO dto) {

        LinearLayout ll_goods = holder.itemView.findViewById(R.id.ll_goods);
        LinearLayout ll_packet = holder.itemView.findViewById(R.id.ll_packet);
        LinearLayout ll_activity = holder.itemView.findViewById(R.id.ll_activity);

        ll_goods.setVisibility(View.VISIBLE);
        ll_packet.setVisibility(View.GONE);
        ll_activity.setVisibility(View.GONE);

        ImageView iv_item_stock_tip = holder.itemView.findViewById(R.id.iv_item_stock_tip);

        if (dto.soldOut) {
            iv_item_stock_tip.setVisibility(View.VISIBLE);
        } else {
            iv_item_stock_tip.setVisibility(View.GONE);
        }

        // With no warehouse the delivery text is cleared, so a recycled view does not keep
        // another row's text.
        if (null != dto.warehouse) {
            // A headquarters warehouse gives the next-day central-warehouse text; otherwise the
            // store same-day delivery text is used.
            if (dto.warehouse.headquarters) {
                ((TextView) holder.itemView.findViewById(R.id.tv_distribution)).setText("总仓发货:   9:00-18:00下单  次日达");
            } else {
                ((TextView) holder.itemView.findViewById(R.id.tv_distribution)).setText("门店现货配送:   9:00-18:00下单  当日达");
            }
        } else {
            ((TextView) holder.itemView.findViewById(R.id.tv_distribution)).setText("");
        }

        ImageView iv_item_goods_img = holder.itemView.findViewById(R.id.iv_item_goods_img);
        UtilImageLoader.loadImg(dto.imageUrl, iv_item_goods_img);

        ((TextView) holder.itemView.findViewById(R.id.tv_after_sale_name)).setText(dto.name);
        ((TextView) holder.itemView.findViewById(R.id.tv_item_product_codes)).setText("货品编码：" + dto.productNo);
        ((TextView) holder.itemView.findViewById(R.id.tv_item_remarks)).setText("备注：" + dto.note);

        TextView tv_item_brand = holder.itemView.findViewById(R.id.tv_item_brand);
        TextView tv_goods_sign = holder.itemView.findViewById(R.id.tv_goods_sign);

        // Only a "direct" supply mode sets the sign's text, background and white color. Other
        // non-null modes show the sign with whatever text and style it already had.
        if (null != dto.supplyMode && "direct".equals(dto.supplyMode.key)) {
            tv_goods_sign.setText(dto.supplyMode.desc);
            tv_goods_sign.setBackgroundResource(R.drawable.shape_goods_sign_tv_bg_2);
            tv_goods_sign.setTextColor(context.getResources().getColor(R.color.white));
        }
        // The sign is hidden when supplyMode is null and made visible again otherwise, so it does
        // not stay hidden after recycling.
        if (dto.supplyMode == null) {
            tv_goods_sign.setVisibility(View.GONE);
        } else {
            tv_goods_sign.setVisibility(View.VISIBLE);
        }

        ((TextView) holder.itemView.findViewById(R.id.tv_item_warranty)).setText(dto.guaranteePeriod == 0 ? "质保期 : 无质保" : "质保期 : " + dto.guaranteePeriod + "天");

        TextView tv_item_goods_price = holder.itemView.findViewById(R.id.tv_item_goods_price);
        tv_item_goods_price.setText("" + UtilsTimeStamp.getPrice(dto.price));

        TextView tv_item_membership_price = holder.itemView.findViewById(R.id.tv_item_membership_price);

        String memberPrice = "";
        // A zero member price is shown as the fixed "¥ 0.00" instead of going through getPrice.
        if (dto.memberPrice != 0) {
            memberPrice = "会员价：¥" + UtilsTimeStamp.getPrice(dto.memberPrice);
        } else {
            memberPrice = "会员价：¥ 0.00";
        }

        tv_item_membership_price.setText(memberPrice + "");

        ((TextView) holder.itemView.findViewById(R.id.tv_item_num)).setText(dto.quantity + "");
        // A null brand leaves the brand name empty; place is appended as it is.
        tv_item_brand.setText("品牌：" + (dto.brand != null ? dto.brand.name : "") + " | 产地：" + dto.place);
    }

    /**
     * Shows the packet layout with the same delivery and sign rules as products, plus a
     * collapsible list of the packet's grouped products.
     */
    private void setPacket(SmartViewHolder holder, final BeanOrderList.CommodityDTO dto) {


        LinearLayout ll_goods = holder.itemView.findViewById(R.id.ll_goods);
        LinearLayout ll_packet = holder.itemView.findViewById(R.id.ll_packet);
        LinearLayout ll_activity = holder.itemView.findViewById(R.id.ll_activity);

        ll_goods.setVisibility(View.GONE);
        ll_packet.setVisibility(View.VISIBLE);
        ll_activity.setVisibility(View.GONE);

        TextView tv_packet_distribution = holder.itemView.findViewById(R.id.tv_packet_distribution);
        if (dto.warehouse != null) {
            if (dto.warehouse.headquarters) {
                tv_packet_distribution.setText("总仓发货:   9:00-18:00下单  次日达");
            } else {
                tv_packet_distribution.setText("门店现货配送:   9:00-18:00下单  当日达");
            }
        } else {
            tv_packet_distribution.setText("");
        }

        ImageView iv_item_packet_img = holder.itemView.findViewById(R.id.iv_item_packet_img);
        UtilImageLoader.loadImg(dto.imageUrl, iv_item_packet_img);

        ((TextView) holder.itemView.findViewById(R.id.tv_packet_name)).setText(dto.name);
        ((TextView) holder.itemView.findViewById(R.id.tv_item_packet_price)).setText("" + UtilsTimeStamp.getPrice(dto.price));
        ((TextView) holder.itemView.findViewById(R.id.tv_item_packet_membership_price)).setText("原价：¥" + UtilsTimeStamp.getPrice(dto.originalPrice));
        ((TextView) holder.itemView.findViewById(R.id.tv_item_packet_num)).setText("" + dto.quantity);

        ((TextView) holder.itemView.findViewById(R.id.tv_item_packet_packetNo)).setText(dto.packetNo);


        TextView tv_packet_sign = holder.itemView.findViewById(R.id.tv_packet_sign);

        // As for products, only a "direct" mode restyles the sign, and a null mode hides it.
        if (null != dto.supplyMode && "direct".equals(dto.supplyMode.key)) {

            tv_packet_sign.setText(dto.supplyMode.desc);
            tv_packet_sign.setBackgroundResource(R.drawable.shape_goods_sign_tv_bg_2);
            tv_packet_sign.setTextColor(context.getResources().getColor(R.color.white));
        }
        if (dto.supplyMode == null) {
            tv_packet_sign.setVisibility(View.GONE);
        } else {
            tv_packet_sign.setVisibility(View.VISIBLE);
        }


        // Products from all groups are joined in group order. A null groupList yields empty lists,
        // but each group's productList must be non-null, because ArrayList.addAll throws on null.
        List<BeanConfirmOrder.ProductDTO> allList = new ArrayList<>();
        if (dto.groupList != null) {
            for (int i = 0; i < dto.groupList.size(); i++) {
                allList.addAll(dto.groupList.get(i).productList);
            }
        }
        // The collapsed view holds at most the first product; with no products both lists stay
        // empty.
        List<BeanConfirmOrder.ProductDTO> list = new ArrayList<>();
        if (allList.size() != 0) {
            list.add(allList.get(0));
        }

        RecyclerView rv_packet_goods = holder.itemView.findViewById(R.id.rv_packet_goods);
        // A new nested adapter is created on each bind, so the toggle below refreshes this row's
        // list only.
        AdapterOrderPacketGoods adapterOrderPacketGoods = new AdapterOrderPacketGoods();
        rv_packet_goods.setLayoutManager(new LinearLayoutManager(context));
        rv_packet_goods.setAdapter(adapterOrderPacketGoods);
        adapterOrderPacketGoods.refresh(list);


        ImageView iv_packet_open_put_away = holder.itemView.findViewById(R.id.iv_packet_open_put_away);
        // Cleared so that a recycled row starts collapsed, which matches the one-item list just
        // loaded.
        iv_packet_open_put_away.setSelected(false);
        holder.itemView.findViewById(R.id.iv_packet_open_put_away).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between the full list and the first-item list; the icon's selected state
                // holds this row's expanded state.
                boolean isOpen = !iv_packet_open_put_away.isSelected();
                iv_packet_open_put_away.setSelected(isOpen);
                adapterOrderPacketGoods.refresh(isOpen ? allList : list);
            }
        });
    }

    /**
     * Callbacks the host implements; in this adapter onDetail is reached only through the nested
     * activity adapter.
     */
    public interface OnAdapterClickListener {
        void onReceive();

        void onAddRefund(String productId, String activityId);

        void onDetail();

        void onBuyAgain();


    }

}
