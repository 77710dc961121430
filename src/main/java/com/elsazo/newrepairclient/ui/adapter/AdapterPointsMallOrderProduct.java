/*
 * Binds the goods of a points-mall order detail into rows of image, name, goods number, warranty,
 * unit, spec name and price. No click handling is set, so rows only display data.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanPointsMallOrderDetails;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterPointsMallOrderProduct extends BaseRecyclerAdapter<BeanPointsMallOrderDetails.GoodDTO> {

    Context context;

    public AdapterPointsMallOrderProduct(Context context) {
        super(R.layout.layout_item_points_mall_order_product);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanPointsMallOrderDetails.GoodDTO model, int position) {

        ImageView iv_item_goods_img = holder.itemView.findViewById(R.id.iv_item_goods_img);
        UtilImageLoader.loadImg(model.imageUrl, iv_item_goods_img);

        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        tv_item_name.setText(model.name);
        TextView tv_goodsNo = holder.itemView.findViewById(R.id.tv_goodsNo);
        TextView tv_guaranteePeriod = holder.itemView.findViewById(R.id.tv_guaranteePeriod);
        tv_goodsNo.setText("编码：" + model.goodsNo);
        // Unlike the mall list, the warranty label is always shown and only its value changes: 0
        // gives no warranty, e.g. 15 gives 15 days.
        tv_guaranteePeriod.setText("质保期：" + (model.guaranteePeriod == 0 ? "不质保" : model.guaranteePeriod + "天"));
        TextView tv_unit = holder.itemView.findViewById(R.id.tv_unit);
        TextView tv_sku = holder.itemView.findViewById(R.id.tv_sku);
        // The unit text is written only when unit is non-null.
        if (model.unit != null) {
            tv_unit.setText("单位：" + model.unit.desc);
        }
        tv_sku.setText("规格：" + model.skuName);
        // The price field is formatted by getPrice2 and shown in the tv_credit view.
        TextView tv_items = holder.itemView.findViewById(R.id.tv_credit);
        tv_items.setText(UtilsTimeStamp.getPrice2(model.price) + "");
    }
}
