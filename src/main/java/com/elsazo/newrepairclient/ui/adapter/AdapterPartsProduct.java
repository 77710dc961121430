/*
 * Binds spare-part products into rows showing image, sold-out mark, name, product code, note,
 * brand and origin, warranty with sales volume, two prices and a delivery line. Tapping the row
 * opens ActivityProductDetail for the product id; tapping the add-to-cart icon sends the id as a
 * string to OnClickListener and does nothing while none is set. Each text view is written on every
 * bind, and a null note, place, trademark or warehouse yields a label with no value or empty text.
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

public class AdapterPartsProduct extends BaseRecyclerAdapter<BeanPartsProductList.ProductDto> {

    Context context;
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public AdapterPartsProduct(Context context) {
        super(R.layout.layout_item_parts_product);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanPartsProductList.ProductDto model, int position) {
        ImageView iv_item_img = holder.itemView.findViewById(R.id.iv_item_img);
        UtilImageLoader.loadImg(model.imageUrl, iv_item_img);
        ImageView iv_item_stock_tip = holder.itemView.findViewById(R.id.iv_item_stock_tip);
        if (model.soldOut) {
            iv_item_stock_tip.setVisibility(View.VISIBLE);
        } else {
            iv_item_stock_tip.setVisibility(View.GONE);
        }
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        tv_item_name.setText(model.name);

        TextView tv_item_productNo = holder.itemView.findViewById(R.id.tv_item_productNo);
        tv_item_productNo.setText("货品编码：" + model.productNo);

        TextView tv_item_note = holder.itemView.findViewById(R.id.tv_item_note);
        // An empty or null note leaves just the label.
        if (TextUtils.isEmpty(model.note)) {
            tv_item_note.setText("备注：");
        } else {
            tv_item_note.setText("备注：" + model.note);
        }


        TextView tv_item_brand_place = holder.itemView.findViewById(R.id.tv_item_brand_place);
        // place and trademark may be null; each falls back to an empty string, so the line reads
        // with blank brand and origin values instead of the word null.
        String place = model.place == null ? "" : model.place;
        tv_item_brand_place.setText("品牌：" + (model.trademark != null ? model.trademark.name : "") + " | 产地：" + place);

        TextView tv_item_guaranteePeriod = holder.itemView.findViewById(R.id.tv_item_guaranteePeriod_salesQuantity);
        String guaranteePeriod = "质保期";
        // A guaranteePeriod of 0 shows no warranty; any other value is shown as a count of days,
        // e.g. 30 gives a 30-day warranty.
        if (model.guaranteePeriod == 0) {
            guaranteePeriod += "不质保";
        } else {
            guaranteePeriod += model.guaranteePeriod + "日";
        }
        tv_item_guaranteePeriod.setText(guaranteePeriod + " | 销量：" + model.salesVolume);

        TextView tv_item_memberPrice = holder.itemView.findViewById(R.id.tv_item_memberPrice);
        // The view ids and fields cross over here: tv_item_memberPrice gets price, and
        // tv_item_price gets memberPrice with the member-price label.
        tv_item_memberPrice.setText(UtilsTimeStamp.getPrice(model.price) + "");

        TextView tv_item_price = holder.itemView.findViewById(R.id.tv_item_price);
        tv_item_price.setText("会员价￥" + UtilsTimeStamp.getPrice(model.memberPrice));

        TextView tv_distribution = holder.itemView.findViewById(R.id.tv_distribution);
        // With a null warehouse the delivery text is cleared, so a recycled view does not show a
        // previous row's text.
        if (model.warehouse != null) {
            // headquarters chooses between the next-day central-warehouse text and the same-day
            // store-stock text.
            if (model.warehouse.headquarters) {
                tv_distribution.setText("总仓发货:   9:00-18:00下单  次日达");
            } else {
                tv_distribution.setText("门店现货配送:   9:00-18:00下单  当日达");
            }
        } else {
            tv_distribution.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // productId is turned into a string for the detail screen.
               ActivityProductDetail.startActivity(context,model.productId+"");
            }
        });

        holder.itemView.findViewById(R.id.iv_add_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.OnClick(model.productId + "");
                }
            }
        });
    }

    public interface OnClickListener {
        void OnClick(String productId);
    }
}
