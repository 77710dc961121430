/*
 * Binds one after-sale application row for an ordered commodity, choosing one of three sub-layouts
 * from commodityType. onBindViewHolder passes the row to setActivity, setProduct or setPacket.
 * Each of these shows its own container and hides the other two, because recycled rows keep
 * whatever the previous bind left visible. Activity rows fill a nested list of gift products
 * through AdapterApplyAfterActivityGoods. Packet rows fill a nested list through
 * AdapterOrderPacketGoods that starts collapsed to the first product and expands to all of them on
 * a tap.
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
import com.elsazo.newrepairclient.api.bean.BeanOrderReorder;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后申请产品适配器
 */
public class AdapterApplyAfterProduct extends BaseRecyclerAdapter<BeanOrderReorder.CommodityDto> {
    /**
     * Passed to the nested adapters and their layout managers, and used to resolve the white text
     * colour for the supply tag.
     */
    Context context;

    public AdapterApplyAfterProduct(Context context) {
        super(R.layout.layout_item_apply_after_product);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanOrderReorder.CommodityDto model, int position) {
        // Only these three string values select a branch; for any other value nothing runs and the
        // row keeps the containers and text from its previous bind.
        switch (model.commodityType){
            case "activity":
                setActivity(holder,model);
                break;
            case "product":
                setProduct(holder,model);
                break;
            case "packet":
                setPacket(holder,model);
                break;
        }
    }
    /**
     * Shows the activity container: a nested list built from the activity's productList, plus a
     * header for model.gift. A new nested adapter and LinearLayoutManager are made on each bind,
     * so no nested state carries over between recycled rows.
     */
    private void setActivity(SmartViewHolder holder, BeanOrderReorder.CommodityDto model){
        LinearLayout ll_goods = holder.itemView.findViewById(R.id.ll_goods);
        LinearLayout ll_packet = holder.itemView.findViewById(R.id.ll_packet);
        LinearLayout ll_activity = holder.itemView.findViewById(R.id.ll_activity);
        ll_goods.setVisibility(View.GONE);
        ll_packet.setVisibility(View.GONE);
        ll_activity.setVisibility(View.VISIBLE);

        RecyclerView rv_gift = holder.itemView.findViewById(R.id.rv_gift);
        AdapterApplyAfterActivityGoods adapterActivityGoods = new AdapterApplyAfterActivityGoods(context);
        rv_gift.setLayoutManager(new LinearLayoutManager(context));
        rv_gift.setAdapter(adapterActivityGoods);
        adapterActivityGoods.refresh(model.productList);
        ImageView iv_item_activity_img = holder.itemView.findViewById(R.id.iv_item_activity_img);
        // A null gift makes the first dereference throw; the exception is ignored and the
        // remaining lines of the block are skipped.
        try {
            UtilImageLoader.loadImg(model.gift.imageUrl, iv_item_activity_img);
            ((TextView) holder.itemView.findViewById(R.id.tv_activity_name)).setText(model.gift.name);
            ((TextView) holder.itemView.findViewById(R.id.tv_item_activity_price)).setText("0.00");
            ((TextView) holder.itemView.findViewById(R.id.tv_quantity)).setText("x" + model.gift.quantity);
            }catch (Exception ignored){}

    }
    /**
     * Shows the plain goods container and fills it from the commodity's own fields; price values
     * are formatted through UtilsTimeStamp.getPrice.
     */
    private void setProduct(SmartViewHolder holder, BeanOrderReorder.CommodityDto model){
        LinearLayout ll_goods = holder.itemView.findViewById(R.id.ll_goods);
        LinearLayout ll_packet = holder.itemView.findViewById(R.id.ll_packet);
        LinearLayout ll_activity = holder.itemView.findViewById(R.id.ll_activity);
        ll_goods.setVisibility(View.VISIBLE);
        ll_packet.setVisibility(View.GONE);
        ll_activity.setVisibility(View.GONE);

        TextView tv_distribution = holder.itemView.findViewById(R.id.tv_distribution);
        // With no warehouse the text is cleared, so a recycled row does not show a previous
        // delivery line.
        if (model.warehouse != null){
            // A headquarters warehouse gets the central-warehouse next-day text, and any other
            // warehouse gets the store-stock same-day text.
            if (model.warehouse.headquarters){
                tv_distribution.setText("总仓发货:   9:00-18:00下单  次日达");
            }else {
                tv_distribution.setText("门店现货配送:   9:00-18:00下单  当日达");
            }
        }else {
            tv_distribution.setText("");
        }
        ImageView iv_item_goods_img = holder.itemView.findViewById(R.id.iv_item_goods_img);
        UtilImageLoader.loadImg(model.imageUrl, iv_item_goods_img);
        ((TextView) holder.itemView.findViewById(R.id.tv_after_sale_name)).setText( model.name);
        ((TextView) holder.itemView.findViewById(R.id.tv_item_product_codes)).setText("货品编码：" + model.productNo);
        ((TextView) holder.itemView.findViewById(R.id.tv_item_remarks)).setText("备注：" + model.note);
        TextView tv_item_brand = holder.itemView.findViewById(R.id.tv_item_brand);
        TextView tv_goods_sign = holder.itemView.findViewById(R.id.tv_goods_sign);
        // Only the "direct" supply mode rewrites the tag with the mode's description, the
        // alternate background drawable and white text; other non-null modes change none of these
        // here.
        if (model.supplyMode != null && "direct".equals(model.supplyMode.key)){
            tv_goods_sign.setText(model.supplyMode.desc);
            tv_goods_sign.setBackgroundResource(R.drawable.shape_goods_sign_tv_bg_2);
            tv_goods_sign.setTextColor(context.getResources().getColor(R.color.white));
        }
        // The tag is hidden only when supplyMode is null and set visible again otherwise, so a
        // recycled row that was hidden does not stay hidden.
        if (model.supplyMode == null){
            tv_goods_sign.setVisibility(View.GONE);
        }else {
            tv_goods_sign.setVisibility(View.VISIBLE);
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_item_warranty)).setText((model.guaranteePeriod == 0) ? "质保期 : 无质保" : "质保期 : " + model.guaranteePeriod + "天");
        ((TextView) holder.itemView.findViewById(R.id.tv_item_goods_price)).setText("" + UtilsTimeStamp.getPrice(model.price));
        TextView tv_item_membership_price = holder.itemView.findViewById(R.id.tv_item_membership_price);
        // A zero member price shows a fixed zero string instead of going through getPrice. Any
        // other value is formatted by getPrice after the prefix.
        if (model.memberPrice != 0){
            tv_item_membership_price.setText("会员价：¥" + UtilsTimeStamp.getPrice(model.memberPrice));
        }else {
            tv_item_membership_price.setText("会员价：¥ 0.00");
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_item_num)).setText("" + model.quantity);
        // A null brand yields an empty brand name, while place is concatenated as it is.
        tv_item_brand.setText("品牌：" + (model.brand != null ? model.brand.name : "") + " | 产地：" + model.place);
    }
    /**
     * Shows the packet container. The delivery line and supply tag follow the same rules as
     * setProduct, and below them a nested list of the packet's products can be expanded and
     * collapsed.
     */
    private void setPacket(SmartViewHolder holder, BeanOrderReorder.CommodityDto model){
        LinearLayout ll_goods = holder.itemView.findViewById(R.id.ll_goods);
        LinearLayout ll_packet = holder.itemView.findViewById(R.id.ll_packet);
        LinearLayout ll_activity = holder.itemView.findViewById(R.id.ll_activity);
        ll_goods.setVisibility(View.GONE);
        ll_packet.setVisibility(View.VISIBLE);
        ll_activity.setVisibility(View.GONE);

        TextView tv_packet_distribution = holder.itemView.findViewById(R.id.tv_packet_distribution);
        if (model.warehouse != null){
            if (model.warehouse.headquarters){
                tv_packet_distribution.setText("总仓发货:   9:00-18:00下单  次日达");
            }else {
                tv_packet_distribution.setText("门店现货配送:   9:00-18:00下单  当日达");
            }
        }else {
            tv_packet_distribution.setText("");
        }

        //礼包图片
        ImageView iv_item_packet_img = holder.itemView.findViewById(R.id.iv_item_packet_img);
        UtilImageLoader.loadImg(model.imageUrl, iv_item_packet_img);

        ((TextView) holder.itemView.findViewById(R.id.tv_packet_name)).setText(model.name);
        //礼包价格
        ((TextView) holder.itemView.findViewById(R.id.tv_item_packet_price)).setText(UtilsTimeStamp.getPrice(model.price) + "");
        //原价
        ((TextView) holder.itemView.findViewById(R.id.tv_item_packet_membership_price)).setText("原价：¥" + UtilsTimeStamp.getPrice(model.originalPrice));
        //数量
        ((TextView) holder.itemView.findViewById(R.id.tv_item_packet_num)).setText(model.quantity + "");
        //编码
        ((TextView) holder.itemView.findViewById(R.id.tv_item_packet_packetNo)).setText(model.packetNo);

        TextView tv_packet_sign = holder.itemView.findViewById(R.id.tv_packet_sign);
        if (model.supplyMode != null && "direct".equals(model.supplyMode.key)){
            tv_packet_sign.setText(model.supplyMode.desc);
            tv_packet_sign.setBackgroundResource(R.drawable.shape_goods_sign_tv_bg_2);
            tv_packet_sign.setTextColor(context.getResources().getColor(R.color.white));
        }
        if (model.supplyMode == null){
            tv_packet_sign.setVisibility(View.GONE);
        }else {
            tv_packet_sign.setVisibility(View.VISIBLE);
        }

        // Flattens every group's productList into allList, in group order. With a null groupList,
        // both allList and list stay empty and the nested list shows nothing in either state.
        List<BeanConfirmOrder.ProductDTO> allList = new ArrayList<>();
        if (model.groupList != null){
            for (int i = 0; i < model.groupList.size(); i++) {
                allList.addAll(model.groupList.get(i).productList);
            }
        }
        // list is the collapsed view and holds just the first flattened product. For example, two
        // groups holding 2 and 3 products give allList 5 entries and list 1.
        List<BeanConfirmOrder.ProductDTO> list = new ArrayList<>();
        if (allList.size() != 0){
            list.add(allList.get(0));
        }
        RecyclerView rv_packet_goods = holder.itemView.findViewById(R.id.rv_packet_goods);
        // A fresh adapter per bind is attached to this row's RecyclerView and starts with the
        // collapsed list.
        AdapterOrderPacketGoods adapterOrderPacketGoods = new AdapterOrderPacketGoods();
        rv_packet_goods.setLayoutManager(new LinearLayoutManager(context));
        rv_packet_goods.setAdapter(adapterOrderPacketGoods);
        adapterOrderPacketGoods.refresh(list);

        ImageView iv_packet_open_put_away = holder.itemView.findViewById(R.id.iv_packet_open_put_away);
        // The arrow's selected state doubles as the expanded flag. Resetting it here matches the
        // collapsed list just set, so a recycled row that was left expanded does not show an
        // expanded arrow over a collapsed list.
        iv_packet_open_put_away.setSelected(false);
        //展开和收起
        holder.itemView.findViewById(R.id.iv_packet_open_put_away).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the two lists captured from this bind: selected shows all
                // flattened products, and unselected shows only the first.
                boolean isOpen = !iv_packet_open_put_away.isSelected();
                iv_packet_open_put_away.setSelected(isOpen);
                adapterOrderPacketGoods.refresh(isOpen ? allList : list);
            }
        });
    }
}
