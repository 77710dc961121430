/*
 * Shows the products of an order on the after-sale application screen: image, name, code, note,
 * delivery line, supply badge, warranty, prices, quantity and brand. The delivery text depends on
 * whether the warehouse is the headquarters. The badge is restyled only for the "direct" supply
 * mode. The brand line is filled last and falls back to an empty name when no brand is set.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanOrderReorder;
import com.elsazo.newrepairclient.utils.UtilImageLoader;

public class AdapterApplyAfterActivityGoods extends BaseRecyclerAdapter<BeanOrderReorder.ProductIO> {

    Context context;

    public AdapterApplyAfterActivityGoods(Context context) {
        super(R.layout.layout_item_apply_after_activity_goods);
        this.context=context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanOrderReorder.ProductIO model, int position) {
        ImageView iv_item_goods_img = holder.itemView.findViewById(R.id.iv_item_goods_img);
        UtilImageLoader.loadImg(model.imageUrl, iv_item_goods_img);
        TextView tv_after_sale_name = holder.itemView.findViewById(R.id.tv_after_sale_name);
        tv_after_sale_name.setText(model.name);
        TextView tv_item_product_codes = holder.itemView.findViewById(R.id.tv_item_product_codes);
        tv_item_product_codes.setText("货品编码：" + model.productNo);

        TextView tv_item_remarks = holder.itemView.findViewById(R.id.tv_item_remarks);
        tv_item_remarks.setText("备注：" + model.note);

        // Looked up here, but its text is set at the end of the method.
        TextView tv_item_brand = holder.itemView.findViewById(R.id.tv_item_brand);

        TextView tv_distribution = holder.itemView.findViewById(R.id.tv_distribution);
        // A null warehouse clears tv_distribution, so a recycled row does not keep the previous
        // item's text.
        if(model.warehouse != null){
            // A headquarters warehouse gets the next-day text; any other warehouse gets the
            // same-day store text.
            if(model.warehouse.headquarters){
                tv_distribution.setText("总仓发货:   9:00-18:00下单  次日达");
            }else {
                tv_distribution.setText("门店现货配送:   9:00-18:00下单  当日达");
            }

        }else{
            tv_distribution.setText("");
        }

        TextView tv_goods_sign = holder.itemView.findViewById(R.id.tv_goods_sign);

        // Only the "direct" mode changes the badge's text, background and text colour; other modes
        // keep the values the row already has.
        if (model.supplyMode != null && "direct".equals(model.supplyMode.key)) {
            tv_goods_sign.setText(model.supplyMode.desc);
            tv_goods_sign.setBackgroundResource(R.drawable.shape_goods_sign_tv_bg_2);
            tv_goods_sign.setTextColor(context.getResources().getColor(R.color.white));
        }
        // Hidden only when supplyMode is null and set back to visible otherwise, so a recycled
        // row hidden here does not stay hidden.
        if(model.supplyMode == null){
            tv_goods_sign.setVisibility(View.GONE);
        }else{
            tv_goods_sign.setVisibility(View.VISIBLE);
        }
        TextView tv_item_warranty = holder.itemView.findViewById(R.id.tv_item_warranty);
        // 0 means no warranty; for example 7 shows "质保期 : 7天".
        tv_item_warranty.setText(model.guaranteePeriod == 0 ? "质保期 : 无质保" : ("质保期 : " + model.guaranteePeriod + "天"));

        TextView tv_item_goods_price = holder.itemView.findViewById(R.id.tv_item_goods_price);
        // Both prices are shown as raw values, without the getPrice formatting used in
        // AdapterAfterSale.
        tv_item_goods_price.setText("" + model.price);
        TextView tv_item_membership_price = holder.itemView.findViewById(R.id.tv_item_membership_price);
        tv_item_membership_price.setText("会员价：" + model.memberPrice);

        TextView tv_item_num = holder.itemView.findViewById(R.id.tv_item_num);
        tv_item_num.setText(""+model.quantity);

        // A null brand gives an empty name, for example "品牌： | 产地：" followed by the place.
        tv_item_brand.setText("品牌："+((model.brand!=null)?model.brand.name:"")+" | 产地：" + model.place);

    }
    
}
