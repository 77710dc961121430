/*
 * Binds one gift product of an activity into an order-confirmation row: image, name, code, note,
 * delivery line, warranty and sales, prices, brand and origin, and a count with minus and plus
 * buttons. The buttons change the bound item's quantity field in place, update the count text and
 * then call the registered listener. The listener is how an outer adapter learns of the change.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanConfirmOrder;
import com.elsazo.newrepairclient.utils.UtilImageLoader;

public class AdapterConfirmOrderActivityGoods extends BaseRecyclerAdapter<BeanConfirmOrder.GiftProductDTO> {
    /**
     * Set through setOnClickListener. While it is null, both quantity buttons do nothing at all,
     * not even change the count.
     */
    OnClickListener onClickListener;
    public AdapterConfirmOrderActivityGoods(){
        super(R.layout.layout_item_confirm_order_activity_goods);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanConfirmOrder.GiftProductDTO model, int position) {
        ImageView iv_item_goods_img= holder.itemView.findViewById(R.id.iv_item_goods_img);
        UtilImageLoader.loadImg(model.imageUrl,iv_item_goods_img);
        ((TextView)holder.itemView.findViewById(R.id.tv_after_sale_name)).setText(model.name);
        ((TextView)holder.itemView.findViewById(R.id.tv_item_product_codes)).setText("货品编码："+model.productNo);
        ((TextView)holder.itemView.findViewById(R.id.tv_item_remarks)).setText("备注："+model.note);

        TextView tv_item_brand=holder.itemView.findViewById(R.id.tv_item_brand);
        TextView tv_distribution=holder.itemView.findViewById(R.id.tv_distribution);
        // With no warehouse the text is cleared, so a recycled row does not show the previous
        // item's delivery line.
        if(model.warehouse!=null){
            if(model.warehouse.headquarters){
                tv_distribution.setText("总仓发货:   9:00-18:00下单  次日达");
            }else{
                tv_distribution.setText("门店现货配送:   9:00-18:00下单  当日达");
            }
        }else{
            tv_distribution.setText("");
        }
        TextView tv_item_warranty=holder.itemView.findViewById(R.id.tv_item_warranty);
        // The warranty text starts in the no-warranty form and is replaced only when guarantee is
        // true. For example, guaranteePeriod 30 gives the period form with 30 before the day unit,
        // and the sales segment is then appended.
        String s="质保期 无质保";
        if(model.guarantee){
            s="质保期 "+model.guaranteePeriod+"日";
        }

        String s1="｜销量 "+model.salesVolume;
        tv_item_warranty.setText(s+s1);
        ((TextView)holder.itemView.findViewById(R.id.tv_item_goods_price)).setText(""+model.price);
        ((TextView)holder.itemView.findViewById(R.id.tv_item_membership_price)).setText("会员价："+model.memberPrice);
        TextView tv_item_num=holder.itemView.findViewById(R.id.tv_item_num);
        tv_item_num.setText(""+model.quantity);
        // A null brand becomes an empty name after its label, so the origin segment still follows.
        tv_item_brand.setText("品牌："+(model.brand!=null?model.brand.name:"")+" | 产地："+model.place);
        holder.itemView.findViewById(R.id.iv_item_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener!=null){
                    // The count never goes below zero. At 0 the tap is ignored and the listener is
                    // not called.
                    if(model.quantity>0){
                        model.quantity--;
                        tv_item_num.setText(""+model.quantity);
                        onClickListener.confirmOrderChangeActivityQuantity();
                    }
                }
            }
        });
        holder.itemView.findViewById(R.id.iv_item_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener!=null){
                    // Plus is capped by inventoryQuantity. With inventory 3 and quantity 3 the tap
                    // is ignored; with quantity 2 it becomes 3 and the listener fires.
                    if(model.inventoryQuantity>model.quantity){
                        model.quantity++;
                        tv_item_num.setText(""+model.quantity);
                        onClickListener.confirmOrderChangeActivityQuantity();
                    }
                }
            }
        });
    }

    /**
     * Called with no arguments after each accepted change, so the new value exists only in the
     * item's quantity field.
     */
    public interface OnClickListener{
        void confirmOrderChangeActivityQuantity();
    }
}
