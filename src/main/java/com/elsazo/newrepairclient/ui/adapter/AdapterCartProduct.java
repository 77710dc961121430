/*
 * Binds one cart row for a commodity of type "activity", "packet" or "product" by showing one of
 * three sections in the shared row layout and hiding the other two, since a recycled row may last
 * have shown another type. onBindViewHolder picks the section by commodityType, and setActivity,
 * setPacket and setProduct each fill their own views and attach click handlers. Those handlers
 * change the bound model in place (checked, addedQuantity) and then report to the OnClickListener,
 * which decides what follows; with no listener set, select and quantity taps change nothing. Each
 * nested list gets a new child adapter on every bind.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanConfirmOrder;
import com.elsazo.newrepairclient.ui.activity.ActivityPackageDetail;
import com.elsazo.newrepairclient.ui.activity.ActivityProductDetail;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.views.RoundCornerBackgroundSpan;
import com.elsazo.newrepairclient.views.RoundCornerBackgroundSpan2;

import java.util.ArrayList;
import java.util.List;

public class AdapterCartProduct extends BaseRecyclerAdapter<BeanConfirmOrder.CommodityDTO> {
    /**
     * Used to start the detail screens, build the nested layout managers and child adapters, and
     * construct the title spans.
     */
    Context context;
    /**
     * Read when a tap happens rather than at bind, so a listener set after rows are shown still
     * receives their taps.
     */
    OnClickListener onClickListener;

    public AdapterCartProduct(Context context) {
        super(R.layout.layout_item_cart);
        this.context = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The type switch runs before the row click is attached; a commodityType other than the three
     * handled leaves each section's visibility as the recycled row last had it.
     */
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanConfirmOrder.CommodityDTO model, int position) {
        try {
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
            // commodityType is read at tap time: product rows open the product detail with
            // productId turned into a String, packet rows open the package detail with packetId,
            // and activity rows do nothing on a row tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (model.commodityType) {
                        case "product":
                            ActivityProductDetail.startActivity(context, model.productId + "");
                            break;
                        case "packet":
                            ActivityPackageDetail.startActivity(context, model.packetId);
                            break;
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * 设置活动商品
     */
    private void setActivity(SmartViewHolder holder, BeanConfirmOrder.CommodityDTO model) {
        // Shows only the activity section, then fills the goods list, the optional gift block and
        // the select toggle.
        LinearLayout llGoods = holder.itemView.findViewById(R.id.ll_goods);
        LinearLayout llPacket = holder.itemView.findViewById(R.id.ll_packet);
        LinearLayout llActivity = holder.itemView.findViewById(R.id.ll_activity);
        llGoods.setVisibility(View.GONE);
        llPacket.setVisibility(View.GONE);
        llActivity.setVisibility(View.VISIBLE);
        RecyclerView rvGift = holder.itemView.findViewById(R.id.rv_gift);
        // The child adapter gets the activity id as a String; its quantity callback is forwarded
        // with this row's cartId, activityId, addedQuantity and the whole productList, not a
        // single changed item.
        AdapterCartActivityGoods adapterCartActivity = new AdapterCartActivityGoods(context, model.activityId + "");
        rvGift.setLayoutManager(new LinearLayoutManager(context));
        adapterCartActivity.setOnClickListener(new AdapterCartActivityGoods.OnClickListener() {
            @Override
            public void confirmOrderChangeActivityQuantity() {
                if (onClickListener != null) {
                    onClickListener.changeActivityQuantity(model.cartId, model.activityId, model.addedQuantity, model.productList);
                }
            }
        });
        rvGift.setAdapter(adapterCartActivity);
        adapterCartActivity.refresh(model.productList);

        ImageView ivActivityImg = holder.itemView.findViewById(R.id.iv_item_activity_img);
        LinearLayout ll_gift = holder.itemView.findViewById(R.id.ll_gift);
        // With no gift the block is hidden; with one, its image and name are shown, the price text
        // is a fixed "0.0", and the quantity gets an "x" prefix, so quantity 2 shows "x2".
        if (model.gift != null) {
            ll_gift.setVisibility(View.VISIBLE);
            UtilImageLoader.loadImg(model.gift.imageUrl, ivActivityImg);
            ((TextView) holder.itemView.findViewById(R.id.tv_activity_name)).setText(model.gift.name);
            ((TextView) holder.itemView.findViewById(R.id.tv_item_activity_price)).setText("0.0");
            ((TextView) holder.itemView.findViewById(R.id.tv_quantity)).setText("x" + model.gift.quantity);
        } else {
            ll_gift.setVisibility(View.GONE);
        }
        ImageView iv_item_activity_select = holder.itemView.findViewById(R.id.iv_item_activity_select);
        iv_item_activity_select.setSelected(model.checked);
        // The tap flips model.checked and the icon together, so the model stays the source for the
        // next bind, then calls selectProduct so the listener can recount; nothing changes when no
        // listener is set.
        iv_item_activity_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    model.checked = !model.checked;
                    iv_item_activity_select.setSelected(model.checked);
                    onClickListener.selectProduct();
                }
            }
        });

    }

    /**
     * 设置单品
     */
    private void setProduct(SmartViewHolder holder, BeanConfirmOrder.CommodityDTO model) {
        // Shows only the single-product section.
        LinearLayout llGoods = holder.itemView.findViewById(R.id.ll_goods);
        LinearLayout llPacket = holder.itemView.findViewById(R.id.ll_packet);
        LinearLayout llActivity = holder.itemView.findViewById(R.id.ll_activity);
        llGoods.setVisibility(View.VISIBLE);
        llPacket.setVisibility(View.GONE);
        llActivity.setVisibility(View.GONE);
        ImageView ivItemStockTip = holder.itemView.findViewById(R.id.iv_item_stock_tip);
        // The stock tip is set on each bind in both directions, so a recycled row never keeps
        // another item's sold-out mark.
        if (model.soldOut) {
            ivItemStockTip.setVisibility(View.VISIBLE);
        } else {
            ivItemStockTip.setVisibility(View.GONE);
        }
        ImageView ivGoodsImg = holder.itemView.findViewById(R.id.iv_item_goods_img);
        UtilImageLoader.loadImg(model.imageUrl, ivGoodsImg);
        TextView tvAfterSaleName = holder.itemView.findViewById(R.id.tv_after_sale_name);
        TextView distribution_1 = holder.itemView.findViewById(R.id.tv_distribution_1);

        // With no warehouse the delivery text is cleared, so it does not keep whatever the recycled
        // view last showed.
        if (model.warehouse != null) {
            if (model.warehouse.headquarters) {
                distribution_1.setText("总仓发货:   9:00-18:00下单  次日达");
            } else {
                distribution_1.setText("门店现货配送:   9:00-18:00下单  当日达");
            }
        } else {
            distribution_1.setText("");
        }

        // With a supply mode the title is desc, two spaces, then name, and a span covers only the
        // desc characters: a 4-character desc and the name "Pump" give 10 characters with the span
        // over indexes 0 to 3. Key "direct" picks RoundCornerBackgroundSpan2, any other key
        // RoundCornerBackgroundSpan; without a supply mode the plain name is shown.
        if (model.supplyMode != null) {
            String text = model.supplyMode.desc;
            String name = text + "  " + model.name;
            SpannableString spannableString = new SpannableString(name);
            if ("direct".equals(model.supplyMode.key)) {
                RoundCornerBackgroundSpan2 backgroundSpan2 = new RoundCornerBackgroundSpan2(context, 10, text.length());
                spannableString.setSpan(backgroundSpan2, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                RoundCornerBackgroundSpan backgroundSpan = new RoundCornerBackgroundSpan(context, 10, text.length());
                spannableString.setSpan(backgroundSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvAfterSaleName.setText(spannableString);
        } else {
            tvAfterSaleName.setText(model.name);
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_item_product_codes)).setText("货品编码：" + model.productNo);
        TextView tvItemRemarks = holder.itemView.findViewById(R.id.tv_item_remarks);
        // An empty or null note still shows the label, with nothing after it.
        if (!TextUtils.isEmpty(model.note)) {
            tvItemRemarks.setText("备注：" + model.note);
        } else {
            tvItemRemarks.setText("备注：");
        }

        TextView tvItemBrand = holder.itemView.findViewById(R.id.tv_item_brand);
        TextView tvItemWarranty = holder.itemView.findViewById(R.id.tv_item_warranty);
        String quality = "";
        // Warranty and sales share one text: with guarantee set and guaranteePeriod 30 the first
        // part ends in "30日", without it the no-warranty text is used, and the sales part is
        // appended in both cases.
        if (model.guarantee) {
            quality = "质保期 " + model.guaranteePeriod + "日";
        } else {
            quality = "质保期 " + "无质保";
        }
        String sales_volume = "";
        sales_volume = "｜销量 " + model.salesVolume;
        tvItemWarranty.setText(quality + sales_volume);
        ((TextView) holder.itemView.findViewById(R.id.tv_item_goods_price)).setText("" + UtilsTimeStamp.getPrice(model.price));
        ((TextView) holder.itemView.findViewById(R.id.tv_item_membership_price)).setText("会员价：" + UtilsTimeStamp.getPrice(model.memberPrice));
        ((TextView) holder.itemView.findViewById(R.id.tv_item_num)).setText("" + model.addedQuantity);
        // A null brand or place becomes an empty string, so string concatenation never puts "null"
        // into the label.
        tvItemBrand.setText("品牌：" + (model.brand != null ? model.brand.name : "") + " | 产地：" + (model.place != null ? model.place : ""));

        // 创建颜色矩阵，并设置饱和度（灰色值）
        ImageView ivItemReduce = holder.itemView.findViewById(R.id.iv_item_reduce);
        ImageView ivItemAdd = holder.itemView.findViewById(R.id.iv_item_add);
        // The reduce and add icons are dimmed with a 0.7 saturation filter at their limits, and
        // the filter is cleared otherwise because a recycled icon keeps its last filter.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.7f); // 0表示完全去色，1表示完全彩色
        // 创建颜色滤镜
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        // For example, addedQuantity 1 dims reduce; addedQuantity 5 with inventoryQuantity 5 dims
        // add; 3 of 5 leaves both at full colour.
        if (model.addedQuantity <= 1) {
            ivItemReduce.setColorFilter(colorFilter);
        } else {
            ivItemReduce.setColorFilter(null);
        }
        if (model.addedQuantity >= model.inventoryQuantity) {
            ivItemAdd.setColorFilter(colorFilter);
        } else {
            ivItemAdd.setColorFilter(null);
        }
        // Reduce stops at 1: from 1 the tap does nothing, from 3 it sets the model to 2 and
        // reports it. The count text and filters are only set at bind, so they show the new value
        // once the row is bound again.
        holder.itemView.findViewById(R.id.iv_item_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null && model.addedQuantity > 1) {
                    model.addedQuantity--;
                    onClickListener.changeProductQuantity(model.cartId, model.productId, model.addedQuantity);
                }
            }
        });
        // Each add tap raises the model count by one before reporting it with the cart id and
        // product id.
        holder.itemView.findViewById(R.id.iv_item_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    model.addedQuantity++;
                    onClickListener.changeProductQuantity(model.cartId, model.productId, model.addedQuantity);
                }
            }
        });
        // Same toggle as the activity row: flips model.checked and the icon, then calls
        // selectProduct.
        ImageView iv_item_goods_select = holder.itemView.findViewById(R.id.iv_item_goods_select);
        iv_item_goods_select.setSelected(model.checked);
        iv_item_goods_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    model.checked = !model.checked;
                    iv_item_goods_select.setSelected(model.checked);
                    onClickListener.selectProduct();
                }
            }
        });

    }

    /**
     * 设置组包商品
     */
    private void setPacket(SmartViewHolder holder, BeanConfirmOrder.CommodityDTO model) {
        // Shows only the packet section; image, stock tip, delivery text and the spanned title
        // follow the same rules as the product row.
        LinearLayout llGoods = holder.itemView.findViewById(R.id.ll_goods);
        LinearLayout llPacket = holder.itemView.findViewById(R.id.ll_packet);
        LinearLayout llActivity = holder.itemView.findViewById(R.id.ll_activity);
        llGoods.setVisibility(View.GONE);
        llPacket.setVisibility(View.VISIBLE);
        llActivity.setVisibility(View.GONE);
        ImageView iv_item_packet_img = holder.itemView.findViewById(R.id.iv_item_packet_img);
        UtilImageLoader.loadImg(model.imageUrl, iv_item_packet_img);
        ImageView iv_packet_stock_tip = holder.itemView.findViewById(R.id.iv_packet_stock_tip);
        if (model.soldOut) {
            iv_packet_stock_tip.setVisibility(View.VISIBLE);
        } else {
            iv_packet_stock_tip.setVisibility(View.GONE);
        }
        TextView tvPacketName = holder.itemView.findViewById(R.id.tv_packet_name);
        TextView packet_distribution = holder.itemView.findViewById(R.id.tv_packet_distribution);

        // The delivery text is cleared when there is no warehouse, as in the product row.
        if (model.warehouse != null) {
            if (model.warehouse.headquarters) {
                packet_distribution.setText("总仓发货:   9:00-18:00下单  次日达");
            } else {
                packet_distribution.setText("门店现货配送:   9:00-18:00下单  当日达");
            }
        } else {
            packet_distribution.setText("");
        }

        if (model.supplyMode != null) {
            String text = model.supplyMode.desc;
            String name = text + "  " + model.name;
            SpannableString spannableString = new SpannableString(name);
            if ("direct".equals(model.supplyMode.key)) {
                RoundCornerBackgroundSpan2 backgroundSpan2 = new RoundCornerBackgroundSpan2(context, 10, text.length());
                spannableString.setSpan(backgroundSpan2, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                RoundCornerBackgroundSpan backgroundSpan = new RoundCornerBackgroundSpan(context, 10, text.length());
                spannableString.setSpan(backgroundSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvPacketName.setText(spannableString);
        } else {
            tvPacketName.setText(model.name);
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_item_packet_price)).setText("" + UtilsTimeStamp.getPrice(model.price));
        ((TextView) holder.itemView.findViewById(R.id.tv_item_packet_membership_price)).setText("原价：¥" + UtilsTimeStamp.getPrice(model.originalPrice));
        ((TextView) holder.itemView.findViewById(R.id.tv_item_packet_num)).setText("" + model.addedQuantity);
        ((TextView) holder.itemView.findViewById(R.id.tv_item_packet_packetNo)).setText(model.packetNo);
        // list2 flattens every group's productList in group order and list keeps only its first
        // item as the folded view; groups of 2 and 3 products give list2 of 5 and list of 1, and
        // no products give two empty lists.
        List<BeanConfirmOrder.ProductDTO> list2 = new ArrayList<>();
        List<BeanConfirmOrder.ProductDTO> list = new ArrayList<>();
        for (int i = 0; i < model.groupList.size(); i++) {
            list2.addAll(model.groupList.get(i).productList);
        }

        if (list2.size() != 0) {
            list.add(list2.get(0));
        }
        // The folded one-item list is shown first, matching the arrow reset below.
        RecyclerView rv_packet_goods = holder.itemView.findViewById(R.id.rv_packet_goods);
        AdapterOrderPacketGoods adapterOrderPacketGoods = new AdapterOrderPacketGoods();
        rv_packet_goods.setLayoutManager(new LinearLayoutManager(context));
        rv_packet_goods.setAdapter(adapterOrderPacketGoods);
        adapterOrderPacketGoods.refresh(list);
        // The arrow's selected state is reset on every bind, so a recycled row shows a closed arrow
        // over the folded list.
        ImageView iv_packet_open_put_away = holder.itemView.findViewById(R.id.iv_packet_open_put_away);
        iv_packet_open_put_away.setSelected(false);
        holder.itemView.findViewById(R.id.iv_packet_open_put_away).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read from this row's arrow, so a tap on one packet does not act on
                // a state that another packet's tap left behind.
                boolean isOpen = !iv_packet_open_put_away.isSelected();
                iv_packet_open_put_away.setSelected(isOpen);
                // Opening shows every flattened product and closing returns to the one-item list;
                // both lists were built at bind, so they reflect groupList as it was then.
                adapterOrderPacketGoods.refresh(isOpen ? list2 : list);
            }
        });

        // 创建颜色矩阵，并设置饱和度（灰色值）
        ImageView ivItemPacketReduce = holder.itemView.findViewById(R.id.iv_item_packet_reduce);
        // Same dimming rules as the product row, using the packet's own count and inventory.
        ImageView ivItemPacketAdd = holder.itemView.findViewById(R.id.iv_item_packet_add);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.7f); // 0表示完全去色，1表示完全彩色
        // 创建颜色滤镜
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        if (model.addedQuantity <= 1) {
            ivItemPacketReduce.setColorFilter(colorFilter);
        } else {
            ivItemPacketReduce.setColorFilter(null);
        }
        if (model.addedQuantity >= model.inventoryQuantity) {
            ivItemPacketAdd.setColorFilter(colorFilter);
        } else {
            ivItemPacketAdd.setColorFilter(null);
        }
        // Packet quantity taps mirror the product ones but report packetId and the whole
        // groupList; reduce again stops at 1.
        holder.itemView.findViewById(R.id.iv_item_packet_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null && model.addedQuantity > 1) {
                    model.addedQuantity--;
                    onClickListener.changePacketQuantity(model.cartId, model.packetId, model.addedQuantity, model.groupList);
                }
            }
        });

        holder.itemView.findViewById(R.id.iv_item_packet_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    model.addedQuantity++;
                    onClickListener.changePacketQuantity(model.cartId, model.packetId, model.addedQuantity, model.groupList);
                }
            }
        });
        // Same select toggle as the other row types.
        ImageView iv_item_packet_select = holder.itemView.findViewById(R.id.iv_item_packet_select);
        iv_item_packet_select.setSelected(model.checked);
        iv_item_packet_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    model.checked = !model.checked;
                    iv_item_packet_select.setSelected(model.checked);
                    onClickListener.selectProduct();
                }
            }
        });
    }

    /**
     * Callbacks for the host screen; each quantity method receives the already-changed
     * addedQuantity, and code is the productId, packetId or activityId matching the method.
     */
    public interface OnClickListener {
        void selectProduct();

        void changeActivityQuantity(String cartId, long code, int quantity, List<BeanConfirmOrder.GiftProductDTO> productList);

        void changePacketQuantity(String cartId, long code, int quantity, List<BeanConfirmOrder.GroupDTO> groupList);

        void changeProductQuantity(String cartId, long code, int quantity);
    }
}
