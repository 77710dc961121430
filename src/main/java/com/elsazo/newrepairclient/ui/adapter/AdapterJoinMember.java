/*
 * Binds member-offer products to rows: image, name, product code, note, brand and origin, warranty
 * and sales, member and retail prices, a delivery line chosen by warehouse and a supply badge. The
 * Context from the constructor is used for colour resources and for opening ActivityProductDetail.
 * A row tap goes straight to the detail page with no listener involved.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanMemberInfo;
import com.elsazo.newrepairclient.ui.activity.ActivityProductDetail;
import com.elsazo.newrepairclient.utils.UtilImageLoader;

public class AdapterJoinMember extends BaseRecyclerAdapter<BeanMemberInfo.ProductIO> {
    Context context;


    public AdapterJoinMember(Context context) {
        super(R.layout.layout_item_join_member);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanMemberInfo.ProductIO model, int position) {
        ImageView ivItemImg = holder.itemView.findViewById(R.id.iv_item_img);
        UtilImageLoader.loadImg(model.imageUrl, ivItemImg);
        TextView tvItemName = holder.itemView.findViewById(R.id.tv_item_name);

        TextView tvGoodsSign = holder.itemView.findViewById(R.id.tv_goods_sign);

        TextView tv_distribution = holder.itemView.findViewById(R.id.tv_distribution);

        // Without a warehouse the delivery line is cleared, so a recycled row does not keep the
        // previous product's text.
        if (model.warehouse!=null){
            // Headquarters stock gets the next-day central-warehouse line, and other warehouses
            // get the same-day store-delivery line.
            if (model.warehouse.headquarters){
                tv_distribution.setText("总仓发货:   9:00-18:00下单  次日达");
            }else {
                tv_distribution.setText("门店现货配送:   9:00-18:00下单  当日达");

            }
        }else {
            tv_distribution.setText("");
        }

        // Only a direct supply mode restyles the badge with its desc, the second badge background
        // and white text. The null check guards the key lookup.
        if (model.supplyMode != null && "direct".equals(model.supplyMode.key)){
            tvGoodsSign.setText(model.supplyMode.desc);
            tvGoodsSign.setBackgroundResource(R.drawable.shape_goods_sign_tv_bg_2);
            tvGoodsSign.setTextColor(context.getResources().getColor(R.color.white));
        }
        // The badge is hidden when supplyMode is null and made visible again otherwise, so a
        // recycled row does not stay hidden.
        if (model.supplyMode == null) {
            tvGoodsSign.setVisibility(View.GONE);
        } else {
            tvGoodsSign.setVisibility(View.VISIBLE);
        }
        tvItemName.setText(model.name);
        TextView tvItemNo = holder.itemView.findViewById(R.id.tv_item_productNo);
        tvItemNo.setText("货品编码：" + model.productNo);
        TextView tvItemNote = holder.itemView.findViewById(R.id.tv_item_note);
        tvItemNote.setText("备注：" + model.note);
        TextView tvItemBrandPlace = holder.itemView.findViewById(R.id.tv_item_brand_place);

        // A null brand or place prints as empty, e.g. brand null and place X give 品牌： | 产地：X.
        tvItemBrandPlace.setText("品牌：" + (model.brand != null ? model.brand.name : "") + " | 产地：" + (model.place != null ? model.place : ""));
        TextView tvItemSalesVolume = holder.itemView.findViewById(R.id.tv_item_guaranteePeriod_salesQuantity);

        // A guaranteePeriod of 0 shows the no-warranty label, otherwise the day count, e.g. 30
        // gives 质保期30日.
        tvItemSalesVolume.setText("质保期" + (model.guaranteePeriod == 0 ? "不质保" : model.guaranteePeriod + "日") + " | 销量：" + model.salesVolume);

        TextView tvItemMemberPrice = holder.itemView.findViewById(R.id.tv_item_memberPrice);
        // memberPrice is shown as plain text, while the retail price below gets its label and
        // currency sign.
        tvItemMemberPrice.setText(model.memberPrice + "");

        TextView tvItemPrice = holder.itemView.findViewById(R.id.tv_item_price);
        tvItemPrice.setText("零售价￥" + model.price);

        holder.itemView.setOnClickListener(view -> {
            // The product id is passed as a string.
            ActivityProductDetail.startActivity(context, model.productId + "");
        });


    }
}
