/*
 * Binds one order line item into a row and routes its taps. An item can be a single product, a
 * package or an activity. onBindViewHolder first calls setProduct, setPacket or setActivity based
 * on commodityType, and each of these shows one of three content blocks. It then picks the action
 * bar from the adapter-wide type. After-sale buttons depend on warranty and refund state. Detail
 * and after-sale-progress taps start activities directly with the stored context. Refund, receipt,
 * detail and buy-again taps go to OnAdapterClickListener and are ignored while no listener is set.
 */
package com.elsazo.newrepairclient.ui.adapter;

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

/**
 * 订单 - 单个商品
 *
 */
public class AdapterOrderProduct extends BaseRecyclerAdapter<BeanOrderList.CommodityDTO> {

    /**
     * Read only when a tap happens, not at bind time, so a listener set after rows are bound still
     * receives their clicks.
     */
    OnAdapterClickListener onAdapterClickListener;

    /**
     * Replaces any earlier listener. Passing null makes every forwarded tap a no-op.
     */
    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    /**
     * Only onAddRefund carries data: the product id and the activity id, which is "0" for
     * non-activity items. The other callbacks pass nothing, so the caller must already know which
     * order they concern.
     */
    public interface OnAdapterClickListener {
        void onAddRefund(String productId, String activityId);

        void onDetail();

        void onReceive();

        void onBuyAgain();
    }

    /**
     * Used to start detail and after-sale screens, to build child layout managers and to read
     * colour resources.
     */
    Context context;

    /**
     * 类型
     * undelivered  未发货
     * receiving    待收货
     * completed    已完成
     */
    String type;


    /**
     * The row layout is handed to the base adapter. type feeds a switch on a String in every bind,
     * so it must not be null or binding throws NullPointerException.
     */
    public AdapterOrderProduct(Context context, String type) {
        super(R.layout.layout_item_order_product);

        this.context = context;
        this.type = type;
    }

    /**
     * Only stores the value. Rows already on screen keep their old action bar until they are bound
     * again.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * The order of steps is: content block, action bar, row click, after-sale state, then button
     * listeners. commodityType is switched on directly, so a null value throws. A value outside
     * the three cases leaves the block visibility from whatever item this recycled holder showed
     * before.
     */
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanOrderList.CommodityDTO model, int position) {

        // product：商品，packet：套餐，activity：活动
        switch (model.commodityType) {
            case "product":
                setProduct(holder, model);
                break;
            case "packet":
                setPacket(holder, model);
                break;
            case "activity":
                setActivity(holder, model);
                break;
        }


        // These are the three action bars, one per order state. They share a single holder, so
        // exactly one may be visible.
        LinearLayout ll_item_undelivered = holder.itemView.findViewById(R.id.ll_item_undelivered);
        LinearLayout ll_item_receiving = holder.itemView.findViewById(R.id.ll_item_receiving);
        LinearLayout ll_item_completed = holder.itemView.findViewById(R.id.ll_item_completed);


        // All three bars are hidden first so a recycled row never keeps a bar from an earlier
        // state. A type matching none of the cases shows no bar at all.
        ll_item_undelivered.setVisibility(View.GONE);
        ll_item_receiving.setVisibility(View.GONE);
        ll_item_completed.setVisibility(View.GONE);
        // Switching on a null type throws NullPointerException.
        switch (type) {
            case "completed"://已完成
                ll_item_completed.setVisibility(View.VISIBLE);
                break;
            case "undelivered"://未发货
                ll_item_undelivered.setVisibility(View.VISIBLE);
                break;
            case "receiving"://待收货
                ll_item_receiving.setVisibility(View.VISIBLE);
                break;
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // product：商品，packet：套餐
                switch (model.commodityType) {
                    case "product":

                        // Concatenating with "" turns productId into the String the detail screen
                        // expects.
                        ActivityProductDetail.startActivity(context, model.productId + "");
                        break;
                    case "packet":
                        ActivityPackageDetail.startActivity(context, model.packetId);
                        break;
                    // Tapping the row of an activity does nothing. Its goods are tapped inside the
                    // nested list built in setActivity.
                    case "activity":

                        break;
                }
            }
        });

        // Any non-null refundStatus counts as an after-sale in progress. refundStatus.key is read
        // only after the null check.
        boolean isRefund = model.refundStatus != null;
        String refundStatus = "";
        if (model.refundStatus != null) {
            refundStatus = model.refundStatus.key;
        }


        //判断是否是保修期内 展示售后按钮
        boolean isWarranty = false;
        // Three conditions must all hold before the remaining time is checked: the item is
        // guaranteed, has a non-zero period, and has no open refund. For example, guarantee true,
        // period 30, no refund and 3600 seconds left sets isWarranty true, while 0 seconds left
        // keeps it false.
        if (model.guarantee && model.guaranteePeriod != 0 && !isRefund) {
            //判断是否在保修期内
            if (model.guaranteeRemainingSeconds > 0) {
                isWarranty = true;
            }
        }

        //未发货商品不展示售后按钮
        if ("undelivered".equals(type)) {
            // This override comes after the warranty check, so the undelivered bar's after-sale
            // button is always hidden in the shown logic.
            isWarranty = false;
        }

        //如果是活动 不显示"再次购买按钮"
        holder.itemView.findViewById(R.id.tv_item_completed_buy_again).setVisibility("activity".equals(model.commodityType) ? View.GONE : View.VISIBLE);


        //显示售后
        holder.itemView.findViewById(R.id.tv_item_completed_after_sale).setVisibility(isWarranty ? View.VISIBLE : View.GONE);
        // One flag drives the after-sale button on all three bars. Only the bar chosen above is
        // visible, so in practice one button shows.
        holder.itemView.findViewById(R.id.tv_item_undelivered_after_sale).setVisibility(isWarranty ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.tv_item_receiving_after_sale).setVisibility(isWarranty ? View.VISIBLE : View.GONE);

        //售后中
        holder.itemView.findViewById(R.id.tv_item_completed_after_sale_ing).setVisibility(model.refundStatus != null ? View.VISIBLE : View.GONE);
        // These three in-progress views share the refund check, so they appear together whenever a
        // refund exists, whatever the order state.
        holder.itemView.findViewById(R.id.tv_item_after_sale).setVisibility(model.refundStatus != null ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.tv_item_after_sale_ing).setVisibility(model.refundStatus != null ? View.VISIBLE : View.GONE);

        // Each in-progress view opens the after-sale screen for model.refundId. That id is
        // meaningful only while refundStatus is non-null, and that is the only time these views
        // are visible.
        holder.itemView.findViewById(R.id.tv_item_completed_after_sale_ing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转申请售后中页面
                ActivityAfterSale.startActivity(context, model.refundId);
            }
        });
        // Same destination as the completed-bar in-progress view, attached to the second
        // in-progress view.
        holder.itemView.findViewById(R.id.tv_item_after_sale_ing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转申请售后中页面
                ActivityAfterSale.startActivity(context, model.refundId);
            }
        });
        // Same destination again, for the third in-progress view.
        holder.itemView.findViewById(R.id.tv_item_after_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转申请售后中页面
                ActivityAfterSale.startActivity(context, model.refundId);
            }
        });


        // For an activity item the real activity id is sent. Any other type sends "0" as the
        // activity id, so the listener can tell a plain product refund apart.
        holder.itemView.findViewById(R.id.tv_item_completed_after_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转售后页面

                if (onAdapterClickListener != null) {
                    if ("activity".equals(model.commodityType)) {
                        onAdapterClickListener.onAddRefund(String.valueOf(model.productId), String.valueOf(model.activityId));
                    } else {
                        onAdapterClickListener.onAddRefund(String.valueOf(model.productId), "0");
                    }
                }
            }
        });
        // Same refund routing as the completed bar. It is never visible while type is undelivered,
        // because isWarranty is forced to false there.
        holder.itemView.findViewById(R.id.tv_item_undelivered_after_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转售后页面

                if (onAdapterClickListener != null) {
                    if ("activity".equals(model.commodityType)) {
                        onAdapterClickListener.onAddRefund(String.valueOf(model.productId), String.valueOf(model.activityId));
                    } else {
                        onAdapterClickListener.onAddRefund(String.valueOf(model.productId), "0");
                    }
                }
            }
        });

        // Same refund routing, for the receiving bar.
        holder.itemView.findViewById(R.id.tv_item_receiving_after_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转售后页面

                if (onAdapterClickListener != null) {
                    if ("activity".equals(model.commodityType)) {
                        onAdapterClickListener.onAddRefund(String.valueOf(model.productId), String.valueOf(model.activityId));
                    } else {
                        onAdapterClickListener.onAddRefund(String.valueOf(model.productId), "0");
                    }
                }
            }
        });


        // This button is hidden for activity items. The callback carries no item data.
        holder.itemView.findViewById(R.id.tv_item_completed_buy_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再次购买

                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onBuyAgain();
                }
            }
        });

        // Confirming receipt exists only on the receiving bar and is forwarded without item data.
        holder.itemView.findViewById(R.id.tv_item_receiving_confirm_receipt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认收货
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onReceive();
                }

            }
        });
    }

    /**
     * 活动
     *
     * @param holder
     * @param model
     */
    private void setActivity(SmartViewHolder holder, BeanOrderList.CommodityDTO model) {

        // All three block visibilities are set so a recycled holder cannot show a product or
        // package block under an activity.
        LinearLayout ll_goods = holder.itemView.findViewById(R.id.ll_goods);
        LinearLayout ll_packet = holder.itemView.findViewById(R.id.ll_packet);
        LinearLayout ll_activity = holder.itemView.findViewById(R.id.ll_activity);

        ll_goods.setVisibility(View.GONE);
        ll_packet.setVisibility(View.GONE);
        ll_activity.setVisibility(View.VISIBLE);


        RecyclerView rv_gift = holder.itemView.findViewById(R.id.rv_gift);
        // A new child adapter is built on every bind. It gets the current type and the activity id
        // as a String, so the nested rows follow the same order state as this row.
        AdapterOrderActivityGoods adapterOrderActivityGoods = new AdapterOrderActivityGoods(context, type, model.activityId + "");
        // The child listener is a pass-through. Each callback checks this adapter's listener at
        // tap time and forwards to it.
        adapterOrderActivityGoods.setOnAdapterClickListener(new AdapterOrderActivityGoods.OnAdapterClickListener() {
            @Override
            public void onReceive() {
                //确认收货
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onReceive();
                }
            }


            @Override
            public void onAddRefund(String productId) {
                if (onAdapterClickListener != null) {
                    // The child reports only a product id. The enclosing model's activityId is
                    // added here so the refund is filed against the activity.
                    onAdapterClickListener.onAddRefund(productId, String.valueOf(model.activityId));
                }
            }

            @Override
            public void onDetail() {
                //点击查看详情

                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onDetail();
                }
            }

            @Override
            public void onBuyAgain() {
                //点击 再次购买

                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onBuyAgain();
                }
            }
        });
        // A fresh vertical LinearLayoutManager is set together with the new adapter on each bind.
        rv_gift.setLayoutManager(new LinearLayoutManager(context));
        rv_gift.setAdapter(adapterOrderActivityGoods);
        // The nested list shows model.productList, while the gift is shown separately in the block
        // below.
        adapterOrderActivityGoods.refresh(model.productList);

        ImageView iv_item_activity_img = holder.itemView.findViewById(R.id.iv_item_activity_img);
        // A null gift makes the first dereference throw. The catch stops the remaining gift fields
        // from being filled and lets binding continue.
        try {
            TextView tv_activity_sign = holder.itemView.findViewById(R.id.tv_activity_sign);
            UtilImageLoader.loadImg(model.gift.imageUrl, iv_item_activity_img);

            TextView tv_activity_name = holder.itemView.findViewById(R.id.tv_activity_name);
            tv_activity_name.setText(model.gift.name);


            TextView tv_item_activity_price = holder.itemView.findViewById(R.id.tv_item_activity_price);
            // The gift price is always shown as 0.00 regardless of model data.
            tv_item_activity_price.setText("0.00");

            TextView tv_quantity = holder.itemView.findViewById(R.id.tv_quantity);
            tv_quantity.setText("x" + model.gift.quantity);
        } catch (Exception e) {
        }
    }

    /**
     * 商品
     *
     * @param holder
     * @param model
     */
    private void setProduct(SmartViewHolder holder, BeanOrderList.CommodityDTO model) {
        // The product block is shown and the other two are hidden, mirroring setActivity and
        // setPacket.
        LinearLayout ll_goods = holder.itemView.findViewById(R.id.ll_goods);
        LinearLayout ll_packet = holder.itemView.findViewById(R.id.ll_packet);
        LinearLayout ll_activity = holder.itemView.findViewById(R.id.ll_activity);

        ll_goods.setVisibility(View.VISIBLE);
        ll_packet.setVisibility(View.GONE);
        ll_activity.setVisibility(View.GONE);

        ImageView iv_item_goods_img = holder.itemView.findViewById(R.id.iv_item_goods_img);

        // Image loading is delegated to UtilImageLoader with the item's imageUrl.
        UtilImageLoader.loadImg(model.imageUrl, iv_item_goods_img);
        TextView tv_after_sale_name = holder.itemView.findViewById(R.id.tv_after_sale_name);
        tv_after_sale_name.setText(model.name);

        TextView tv_goods_sign = holder.itemView.findViewById(R.id.tv_goods_sign);

        TextView tv_distribution = holder.itemView.findViewById(R.id.tv_distribution);

        ImageView iv_item_stock_tip = holder.itemView.findViewById(R.id.iv_item_stock_tip);
        // The sold-out icon is set in both branches, so recycled rows never keep a stale icon.
        if (model.soldOut) {
            iv_item_stock_tip.setVisibility(View.VISIBLE);
        } else {
            iv_item_stock_tip.setVisibility(View.GONE);
        }

        // With no warehouse the distribution text is cleared, so a recycled holder does not keep
        // the previous row's text.
        if (model.warehouse != null) {
            // A headquarters warehouse shows next-day delivery for orders placed 9:00-18:00. Any
            // other warehouse shows same-day delivery from store stock.
            if (model.warehouse.headquarters) {
                tv_distribution.setText("总仓发货:   9:00-18:00下单  次日达");
            } else {
                //其他仓 门店现货配送
                tv_distribution.setText("门店现货配送:   9:00-18:00下单  当日达");
            }
        } else {
            tv_distribution.setText("");
        }


        //供货方式为直供（direct）时显示标签
        if (model.supplyMode != null && "direct".equals(model.supplyMode.key)) {
            tv_goods_sign.setText(model.supplyMode.desc);
            tv_goods_sign.setBackgroundResource(R.drawable.shape_goods_sign_tv_bg_2);
            tv_goods_sign.setTextColor(context.getResources().getColor(R.color.white));
        }
        if (model.supplyMode == null) {
            tv_goods_sign.setVisibility(View.GONE);
        } else {
            tv_goods_sign.setVisibility(View.VISIBLE);
        }


        // 货品编码
        TextView tv_item_product_codes = holder.itemView.findViewById(R.id.tv_item_product_codes);
        // productNo and note are concatenated after fixed labels, so they appear exactly as the
        // model holds them.
        tv_item_product_codes.setText("货品编码：" + model.productNo);
        // 备注
        TextView tv_item_remarks = holder.itemView.findViewById(R.id.tv_item_remarks);
        tv_item_remarks.setText("备注：" + model.note);
        // 品牌
        TextView tv_item_brand = holder.itemView.findViewById(R.id.tv_item_brand);
        // 质保期
        TextView tv_item_warranty = holder.itemView.findViewById(R.id.tv_item_warranty);

        // A period of 0 shows the no-warranty label. For example, 90 shows "质保期 : 90天", meaning 90
        // days.
        if (model.guaranteePeriod == 0) {
            tv_item_warranty.setText("质保期 : " + "无质保");
        } else {
            tv_item_warranty.setText("质保期 : " + model.guaranteePeriod + "天");
        }

        // 商品现价
        TextView tv_item_goods_price = holder.itemView.findViewById(R.id.tv_item_goods_price);
        // Current and member prices are both formatted through UtilsTimeStamp.getPrice. The member
        // price gets its own label.
        tv_item_goods_price.setText(UtilsTimeStamp.getPrice(model.price) + "");
        // 会员价
        TextView tv_item_membership_price = holder.itemView.findViewById(R.id.tv_item_membership_price);
        tv_item_membership_price.setText("会员价：" + UtilsTimeStamp.getPrice(model.memberPrice) + "");
        // 数量
        TextView tv_item_num = holder.itemView.findViewById(R.id.tv_item_num);
        tv_item_num.setText("x" + model.quantity);

        // A null brand leaves the brand part empty. The origin is always appended after the
        // separator.
        tv_item_brand.setText("品牌：" + (model.brand != null ? model.brand.name:"") + " | 产地：" + model.place);


    }

    /**
     * 套餐
     *
     * @param holder
     * @param model
     */
    private void setPacket(SmartViewHolder holder, BeanOrderList.CommodityDTO model) {

        // The package block is shown and the product and activity blocks are hidden.
        LinearLayout ll_goods = holder.itemView.findViewById(R.id.ll_goods);
        LinearLayout ll_packet = holder.itemView.findViewById(R.id.ll_packet);
        LinearLayout ll_activity = holder.itemView.findViewById(R.id.ll_activity);

        ll_goods.setVisibility(View.GONE);
        ll_packet.setVisibility(View.VISIBLE);
        ll_activity.setVisibility(View.GONE);


        TextView tv_packet_distribution = holder.itemView.findViewById(R.id.tv_packet_distribution);
        // This uses the same warehouse rule and texts as setProduct, and clears the text when
        // there is no warehouse.
        if (model.warehouse != null) {
            if (model.warehouse.headquarters) {
                tv_packet_distribution.setText("总仓发货:   9:00-18:00下单  次日达");
            } else {
                //其他仓 门店现货配送
                tv_packet_distribution.setText("门店现货配送:   9:00-18:00下单  当日达");
            }
        } else {
            tv_packet_distribution.setText("");
        }


        ImageView iv_item_packet_img = holder.itemView.findViewById(R.id.iv_item_packet_img);
        UtilImageLoader.loadImg(model.imageUrl, iv_item_packet_img);
        TextView tv_packet_name = holder.itemView.findViewById(R.id.tv_packet_name);
        tv_packet_name.setText(model.name);
        TextView tv_item_packet_price = holder.itemView.findViewById(R.id.tv_item_packet_price);
        tv_item_packet_price.setText(UtilsTimeStamp.getPrice(model.price) + "");
        TextView tv_item_packet_membership_price = holder.itemView.findViewById(R.id.tv_item_packet_membership_price);
        // The package shows its current price and, on a second line, its original price labelled
        // with ¥.
        tv_item_packet_membership_price.setText("原价：¥" + UtilsTimeStamp.getPrice(model.originalPrice));
        TextView tv_item_packet_num = holder.itemView.findViewById(R.id.tv_item_packet_num);
        // Unlike the product block, the package quantity has no "x" prefix.
        tv_item_packet_num.setText(model.quantity + "");

        TextView tv_item_packet_packetNo = holder.itemView.findViewById(R.id.tv_item_packet_packetNo);
        tv_item_packet_packetNo.setText(model.packetNo);

        //供货方式为直供（direct）时显示标签
        TextView tv_packet_sign = holder.itemView.findViewById(R.id.tv_packet_sign);
        // Same supply-mode label rules as the product block, applied to the package's own sign
        // view.
        if (model.supplyMode != null && "direct".equals(model.supplyMode.key)) {
            tv_packet_sign.setText(model.supplyMode.desc);
            tv_packet_sign.setBackgroundResource(R.drawable.shape_goods_sign_tv_bg_2);
            tv_packet_sign.setTextColor(context.getResources().getColor(R.color.white));
        }
        if (model.supplyMode == null) {
            tv_packet_sign.setVisibility(View.GONE);
        } else {
            tv_packet_sign.setVisibility(View.VISIBLE);
        }

        // All groups' products are flattened into one list. For example, groups of 3 and 2
        // products give allList of 5, while list holds only the first. A null groupList leaves
        // both lists empty.
        List<BeanConfirmOrder.ProductDTO> allList = new ArrayList<>();
        if (model.groupList != null) {
            for (int i = 0; i < model.groupList.size(); i++) {
                allList.addAll(model.groupList.get(i).productList);
            }
        }


        //只展示第一条数据
        List<BeanConfirmOrder.ProductDTO> list = new ArrayList<>();

        if (allList.size() != 0) {
            list.add(allList.get(0));
        }

        RecyclerView rv_packet_goods = holder.itemView.findViewById(R.id.rv_packet_goods);

        // A new child adapter is created per bind. The click listener below captures this instance
        // and both lists.
        AdapterOrderPacketGoods adapterOrderPacketGoods = new AdapterOrderPacketGoods();

        rv_packet_goods.setLayoutManager(new LinearLayoutManager(context));
        rv_packet_goods.setAdapter(adapterOrderPacketGoods);

        adapterOrderPacketGoods.refresh(list);
        // Each packet row keeps its own expanded state in its toggle icon, which starts collapsed to
        // match the one-item list it was just given.

        ImageView iv_packet_open_put_away = holder.itemView.findViewById(R.id.iv_packet_open_put_away);
        // The icon is reset on every bind because the holder may have been expanded while showing
        // another package.
        iv_packet_open_put_away.setSelected(false);
        holder.itemView.findViewById(R.id.iv_packet_open_put_away).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded state is read from this row's own icon, so rows toggle independently.
                boolean isOpen = !iv_packet_open_put_away.isSelected();
                iv_packet_open_put_away.setSelected(isOpen);
                // Expanding shows every flattened product and collapsing returns to the single
                // first product. For example, with 5 products the list toggles between 5 and 1
                // rows.
                adapterOrderPacketGoods.refresh(isOpen ? allList : list);
            }
        });

    }
}
