/*
 * Binds parts-list products to rows: image, sold-out marker, supply badge, code, note, brand and
 * origin, warranty and sales, two prices and a delivery line chosen by warehouse. Every
 * conditional view change has an else branch, so recycled rows are reset for the current product.
 * A row tap opens ActivityProductDetail through the stored Context, while the cart icon reports
 * the product id to the listener instead.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanPartsProductList;
import com.elsazo.newrepairclient.ui.activity.ActivityProductDetail;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterOemProduct extends BaseRecyclerAdapter<BeanPartsProductList.ProductDto> {

    /**
     * Used for colour lookups and to start the detail page, so it must be non-null.
     */
    Context context;

    public AdapterOemProduct(Context context) {
        super(R.layout.layout_item_oem_product);
        this.context = context;
    }

    /**
     * Receives add-to-cart taps. It may stay null, and then those taps are ignored.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanPartsProductList.ProductDto model, int position) {
        ImageView ivItemImg = holder.itemView.findViewById(R.id.iv_item_img);
        UtilImageLoader.loadImg(model.imageUrl, ivItemImg);
        TextView tvItemName = holder.itemView.findViewById(R.id.tv_item_name);
        ImageView ivItemStockTip = holder.itemView.findViewById(R.id.iv_item_stock_tip);
        // The stock tip is visible only for sold-out products.
        if (model.soldOut) {
            ivItemStockTip.setVisibility(View.VISIBLE);
        } else {
            ivItemStockTip.setVisibility(View.GONE);
        }
        tvItemName.setText(model.name);

        TextView tvGoodsSign = holder.itemView.findViewById(R.id.tv_goods_sign);

        // Only "direct" changes the badge style; other modes get the layout's text, background
        // and colour back, so a recycled row does not keep a direct product's badge.
        if (model.supplyMode != null && "direct".equals(model.supplyMode.key)) {
            tvGoodsSign.setText(model.supplyMode.desc);
            tvGoodsSign.setBackgroundResource(R.drawable.shape_goods_sign_tv_bg_2);
            tvGoodsSign.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            tvGoodsSign.setText(R.string.goods_sign_tip_1);
            tvGoodsSign.setBackgroundResource(R.drawable.shape_goods_sign_tv_bg_1);
            tvGoodsSign.setTextColor(context.getResources().getColor(R.color.color_F8525F));
        }
        // The badge is hidden without a supplyMode and shown again when a recycled row has one.
        if (model.supplyMode == null) {
            tvGoodsSign.setVisibility(View.GONE);
        } else {
            tvGoodsSign.setVisibility(View.VISIBLE);
        }

        TextView tvItemProductNo = holder.itemView.findViewById(R.id.tv_item_productNo);
        tvItemProductNo.setText("货品编码：" + model.productNo);

        TextView tvItemNote = holder.itemView.findViewById(R.id.tv_item_note);
        // TextUtils.isEmpty covers both null and empty notes, which leave just the label instead
        // of printing null.
        if (!TextUtils.isEmpty(model.note)) {
            tvItemNote.setText("备注：" + model.note);

        } else {
            tvItemNote.setText("备注：");
        }
        TextView tv_item_brand_place = holder.itemView.findViewById(R.id.tv_item_brand_place);
        // Built as 品牌：name | 产地：place, with a null trademark or place shown as empty, e.g.
        // trademark name X and place null give 品牌：X | 产地：.
        StringBuilder builder = new StringBuilder();
        String name = model.trademark != null ? model.trademark.name : "";
        builder.append("品牌：").append(name);
        builder.append(" | ");
        builder.append("产地：");
        String place = model.place != null ? model.place : "";
        builder.append(place);
        tv_item_brand_place.setText(builder.toString());


        TextView tv_item_guaranteePeriod_salesQuantity = holder.itemView.findViewById(R.id.tv_item_guaranteePeriod_salesQuantity);
        // Zero warranty days show the no-warranty label, otherwise the count with 日, e.g. 12 gives
        // 质保期12日 | 销量： followed by salesVolume.
        tv_item_guaranteePeriod_salesQuantity.setText("质保期" + (model.guaranteePeriod == 0 ? "不质保" : model.guaranteePeriod + "日") + " | 销量：" + model.salesVolume);

        TextView tv_item_memberPrice = holder.itemView.findViewById(R.id.tv_item_memberPrice);
        // Both prices go through UtilsTimeStamp.getPrice. The view named for member price gets
        // model.price, and the one named for price gets memberPrice behind the 会员价￥ label.
        tv_item_memberPrice.setText(UtilsTimeStamp.getPrice(model.price));

        TextView tv_item_price = holder.itemView.findViewById(R.id.tv_item_price);
        tv_item_price.setText("会员价￥" + UtilsTimeStamp.getPrice(model.memberPrice));


        holder.itemView.setOnClickListener(view -> {
            ActivityProductDetail.startActivity(context, model.productId + "");
        });
        TextView tvDistribution = holder.itemView.findViewById(R.id.tv_distribution);
        // Without a warehouse the delivery text is cleared so it does not hold the previous row's
        // value.
        if (model.warehouse != null) {
            // Headquarters warehouses get the next-day line and other warehouses the same-day
            // store line.
            if (model.warehouse.headquarters) {
                tvDistribution.setText("总仓发货:   9:00-18:00下单  次日达");
            } else {
                tvDistribution.setText("门店现货配送:   9:00-18:00下单  当日达");

            }
        } else {
            tvDistribution.setText("");
        }
        // The cart icon handles its own tap, so pressing it reports the id as a string instead of
        // opening the detail page.
        holder.itemView.findViewById(R.id.iv_add_car).setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.OnClick(model.productId + "");
            }
        });


    }

    public interface OnClickListener {
        void OnClick(String id);
    }
}
