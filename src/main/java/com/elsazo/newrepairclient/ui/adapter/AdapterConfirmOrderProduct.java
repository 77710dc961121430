/*
 * Binds order-confirmation rows where each commodity is a single product, a packet of grouped
 * products or an activity with gift products, each drawn in its own section of one shared row
 * layout. onBindViewHolder picks the section from commodityType, and each setter shows its section
 * and hides the other two, so a recycled row never shows a stale section. Quantity buttons change
 * addedQuantity on the bound item in place, update the count text and report the new value through
 * one listener with a separate method per kind. Packet and activity rows build a nested list with
 * a fresh child adapter on every bind.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanConfirmOrder;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

import java.util.ArrayList;
import java.util.List;

public class AdapterConfirmOrderProduct extends BaseRecyclerAdapter<BeanConfirmOrder.CommodityDTO> {
    Context context;
    public AdapterConfirmOrderProduct(Context context){
        super(R.layout.layout_item_confirm_order_item_goods);
        this.context=context;
    }

    /**
     * Set through setOnClickListener. While it is null, product and packet buttons change nothing.
     * Activity gift counts still change in the child rows, because the child always has a
     * listener, but the change is not forwarded.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanConfirmOrder.CommodityDTO dto, int position) {
        // Dispatch is on exact type strings. A value other than product, packet or activity leaves
        // the row's views untouched.
        switch (dto.commodityType){
            case "product":
                setProduct(holder,dto);
                break;
            case "packet":
                setPacket(holder,dto);
                break;
            case "activity":
                setActivity(holder,dto);
                break;
        }
    }

    /**
     * Shows the activity section. Gift products go into a nested list whose adapter is created and
     * wired on each bind, and an optional gift is shown in its own block with a fixed 0.0 price
     * and its quantity prefixed by x.
     */
    private void setActivity(SmartViewHolder holder, final BeanConfirmOrder.CommodityDTO model){
        LinearLayout ll_goods=holder.itemView.findViewById(R.id.ll_goods);
        LinearLayout ll_packet=holder.itemView.findViewById(R.id.ll_packet);
        LinearLayout ll_activity=holder.itemView.findViewById(R.id.ll_activity);
        ll_goods.setVisibility(View.GONE);
        ll_packet.setVisibility(View.GONE);
        ll_activity.setVisibility(View.VISIBLE);
        ////////////////////////////////////////商品RecyclerView
        RecyclerView rv_gift= holder.itemView.findViewById(R.id.rv_gift);
        AdapterConfirmOrderActivityGoods adapterOrderProduct=new AdapterConfirmOrderActivityGoods();
        rv_gift.setLayoutManager(new LinearLayoutManager(context));
        // Each gift count change is forwarded with the activity id, the activity's addedQuantity
        // (which the gift buttons do not change) and productList.
        adapterOrderProduct.setOnClickListener(new AdapterConfirmOrderActivityGoods.OnClickListener() {
            @Override
            public void confirmOrderChangeActivityQuantity() {
                if(onClickListener!=null){
                    onClickListener.changeActivityQuantity(model.activityId,model.addedQuantity,model.productList);
                }
            }
        });
        rv_gift.setAdapter(adapterOrderProduct);
        adapterOrderProduct.refresh(model.productList);
        ImageView iv_item_activity_img=holder.itemView.findViewById(R.id.iv_item_activity_img);
        LinearLayout ll_gift=holder.itemView.findViewById(R.id.ll_gift);
        // With no gift, ll_gift is hidden so a recycled row does not show a previous gift.
        if(model.gift!=null){
            ll_gift.setVisibility(View.VISIBLE);
            UtilImageLoader.loadImg(model.gift.imageUrl,iv_item_activity_img);
            ((TextView)holder.itemView.findViewById(R.id.tv_activity_name)).setText(model.gift.name);
            ((TextView)holder.itemView.findViewById(R.id.tv_item_activity_price)).setText("0.0");
            ((TextView)holder.itemView.findViewById(R.id.tv_quantity)).setText("x"+model.gift.quantity);
        }else{
            ll_gift.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the single-product section. Prices are formatted through UtilsTimeStamp.getPrice, and
     * the count comes from addedQuantity.
     */
    private void setProduct(SmartViewHolder holder, final BeanConfirmOrder.CommodityDTO model){
        LinearLayout ll_goods=holder.itemView.findViewById(R.id.ll_goods);
        LinearLayout ll_packet=holder.itemView.findViewById(R.id.ll_packet);
        LinearLayout ll_activity=holder.itemView.findViewById(R.id.ll_activity);
        ll_goods.setVisibility(View.VISIBLE);
        ll_packet.setVisibility(View.GONE);
        ll_activity.setVisibility(View.GONE);
        ////////////////////////////////////////商品
        TextView tv_distribution=holder.itemView.findViewById(R.id.tv_distribution);
        // The headquarters flag picks between the two delivery texts. With no warehouse the text
        // is cleared, so a recycled row keeps no old line.
        if(model.warehouse!=null){
            if(model.warehouse.headquarters){
                tv_distribution.setText("总仓发货:   9:00-18:00下单  次日达");
            }else{
                tv_distribution.setText("门店现货配送:   9:00-18:00下单  当日达");
            }
        }else{
            tv_distribution.setText("");
        }
        //图片
        ImageView iv_item_goods_img= holder.itemView.findViewById(R.id.iv_item_goods_img);
        UtilImageLoader.loadImg(model.imageUrl,iv_item_goods_img);
        //标题
        ((TextView)holder.itemView.findViewById(R.id.tv_after_sale_name)).setText(model.name);
        ((TextView)holder.itemView.findViewById(R.id.tv_item_product_codes)).setText("货品编码："+model.productNo);
        //备注
        TextView tv_item_remarks=(TextView)holder.itemView.findViewById(R.id.tv_item_remarks);
        // An empty or null note gives the label with nothing after it.
        if(!TextUtils.isEmpty(model.note)){
            tv_item_remarks.setText("备注："+model.note);
        }else{
            tv_item_remarks.setText("备注："+"");
        }
        //质保期
        TextView tv_item_brand=holder.itemView.findViewById(R.id.tv_item_brand);
        TextView tv_item_warranty=holder.itemView.findViewById(R.id.tv_item_warranty);
        // With guarantee false the no-warranty form stays; with guarantee true and guaranteePeriod
        // 7, the period form shows 7 before the day unit. The sales segment is appended in both
        // cases.
        String s="质保期 无质保";
        if(model.guarantee){
            s="质保期 "+model.guaranteePeriod+"日";
        }
        String s1="｜销量 "+model.salesVolume;
        tv_item_warranty.setText(s+s1);
        //价格
        ((TextView)holder.itemView.findViewById(R.id.tv_item_goods_price)).setText(""+ UtilsTimeStamp.getPrice(model.price));
        ((TextView)holder.itemView.findViewById(R.id.tv_item_membership_price)).setText("会员价：¥"+UtilsTimeStamp.getPrice(model.memberPrice));
        final TextView tv_item_num=holder.itemView.findViewById(R.id.tv_item_num);
        tv_item_num.setText(""+model.addedQuantity);
        // A null brand or place becomes an empty string after its label.
        tv_item_brand.setText("品牌："+(model.brand!=null?model.brand.name:"")+" | 产地："+(model.place!=null?model.place:""));
        //加减
        holder.itemView.findViewById(R.id.iv_item_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A product's count never drops below 1. At 1 the minus tap is ignored and no
                // callback fires.
                if(onClickListener!=null&&model.addedQuantity>1){
                    model.addedQuantity--;
                    tv_item_num.setText(""+model.addedQuantity);
                    onClickListener.changeProductQuantity(model.productId,model.addedQuantity);
                }
            }
        });
        holder.itemView.findViewById(R.id.iv_item_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus is capped by inventoryQuantity; with inventory 5 and count 5 nothing
                // happens. Each accepted change reports productId and the new count.
                if(onClickListener!=null&&model.inventoryQuantity>model.addedQuantity){
                    model.addedQuantity++;
                    tv_item_num.setText(""+model.addedQuantity);
                    onClickListener.changeProductQuantity(model.productId,model.addedQuantity);
                }
            }
        });
    }
    /**
     * Shows the packet section: header fields, then the products of all groups in a nested list
     * that stays collapsed to the first product until the arrow is tapped.
     */
    private void setPacket(SmartViewHolder holder, final BeanConfirmOrder.CommodityDTO model){
        LinearLayout ll_goods=holder.itemView.findViewById(R.id.ll_goods);
        LinearLayout ll_packet=holder.itemView.findViewById(R.id.ll_packet);
        LinearLayout ll_activity=holder.itemView.findViewById(R.id.ll_activity);
        ll_goods.setVisibility(View.GONE);
        ll_packet.setVisibility(View.VISIBLE);
        ll_activity.setVisibility(View.GONE);

        TextView tv_packet_distribution=holder.itemView.findViewById(R.id.tv_packet_distribution);
        if(model.warehouse!=null){
            if(model.warehouse.headquarters){
                tv_packet_distribution.setText("总仓发货:   9:00-18:00下单  次日达");
            }else{
                tv_packet_distribution.setText("门店现货配送:   9:00-18:00下单  当日达");
            }
        }else{
            tv_packet_distribution.setText("");
        }
        ((TextView)holder.itemView.findViewById(R.id.tv_packet_name)).setText(model.name);
        ImageView iv_item_packet_img=holder.itemView.findViewById(R.id.iv_item_packet_img);
        UtilImageLoader.loadImg(model.imageUrl,iv_item_packet_img);
        ((TextView)holder.itemView.findViewById(R.id.tv_item_packet_price)).setText(""+UtilsTimeStamp.getPrice(model.price));
        ((TextView)holder.itemView.findViewById(R.id.tv_item_packet_membership_price)).setText("原价：¥"+UtilsTimeStamp.getPrice(model.originalPrice));
        final TextView tv_item_num=holder.itemView.findViewById(R.id.tv_item_packet_num);
        tv_item_num.setText(""+model.addedQuantity);
        ((TextView)holder.itemView.findViewById(R.id.tv_item_packet_packetNo)).setText(model.packetNo);
        ////////////////////////////////////////商品子集
        final List<BeanConfirmOrder.ProductDTO> allList=new ArrayList<>();
        // Flattens every group's product list in order. For example, groups of 2 and 3 products
        // give allList of 5, and list holds just the first of them; with no products both lists
        // stay empty.
        for(int i=0;i<model.groupList.size();i++){
            allList.addAll(model.groupList.get(i).productList);
        }
        final List<BeanConfirmOrder.ProductDTO> list=new ArrayList<>();//只有一个的List
        if(allList.size()!=0){
            list.add(allList.get(0));
        }
        RecyclerView rv_packet_goods=holder.itemView.findViewById(R.id.rv_packet_goods);
        AdapterOrderPacketGoods adapterOrderPacketGoods=new AdapterOrderPacketGoods();
        rv_packet_goods.setLayoutManager(new LinearLayoutManager(context));
        rv_packet_goods.setAdapter(adapterOrderPacketGoods);
        adapterOrderPacketGoods.refresh(list);
        // Each tap reads this row's own state back from its arrow, which each bind resets.
        final ImageView iv_packet_open_put_away=holder.itemView.findViewById(R.id.iv_packet_open_put_away);
        iv_packet_open_put_away.setSelected(false);
        holder.itemView.findViewById(R.id.iv_packet_open_put_away).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the arrow's selected state and swaps the nested list between all
                // products and the first one.
                boolean isOpen=!iv_packet_open_put_away.isSelected();
                iv_packet_open_put_away.setSelected(isOpen);
                adapterOrderPacketGoods.refresh(isOpen?allList:list);
            }
        });
        //加减
        holder.itemView.findViewById(R.id.iv_item_packet_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike a single product, a packet's count can reach 0; at 0 the minus tap is
                // ignored. Each accepted change reports packetId, the new count and groupList.
                if(onClickListener!=null&&model.addedQuantity>0){
                    model.addedQuantity--;
                    tv_item_num.setText(""+model.addedQuantity);
                    onClickListener.changePacketQuantity(model.packetId,model.addedQuantity,model.groupList);
                }
            }
        });
        holder.itemView.findViewById(R.id.iv_item_packet_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus is capped by inventoryQuantity, as for single products.
                if(onClickListener!=null&&model.inventoryQuantity>model.addedQuantity){
                    model.addedQuantity++;
                    tv_item_num.setText(""+model.addedQuantity);
                    onClickListener.changePacketQuantity(model.packetId,model.addedQuantity,model.groupList);
                }
            }
        });
    }



    /**
     * One callback per commodity kind. Each is called after the bound item's count has already
     * been changed in place.
     */
    public interface OnClickListener{
        void changeProductQuantity(long productId, int addedQuantity);
        void changePacketQuantity(long packetId, int addedQuantity,List<BeanConfirmOrder.GroupDTO> groupList);
        void changeActivityQuantity(long activityId, int addedQuantity,List<BeanConfirmOrder.GiftProductDTO> productList);
    }
}
