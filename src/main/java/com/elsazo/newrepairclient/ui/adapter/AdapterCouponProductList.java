/*
 * Renders the products a coupon can be used on, one row each. A row shows the image, name, part
 * number, a freight-and-warranty line, the retail price and, when present, a member price. Tapping
 * a row opens the product detail screen for that product's id.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanCouponProductList;
import com.elsazo.newrepairclient.ui.activity.ActivityProductDetail;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterCouponProductList extends BaseRecyclerAdapter<BeanCouponProductList.ProductListVO> {

    Context context;

    public AdapterCouponProductList(Context context) {
        super(R.layout.layout_item_coupon_product);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanCouponProductList.ProductListVO model, int i) {
        ImageView iv_item_img = holder.itemView.findViewById(R.id.iv_item_img);
        UtilImageLoader.loadImg(model.imageUrl, iv_item_img);
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        tv_item_name.setText(model.name);
        TextView tv_item_productNo = holder.itemView.findViewById(R.id.tv_item_productNo);
        tv_item_productNo.setText("配件编码:" + model.productNo);
        TextView tv_item_guaranteePeriod = holder.itemView.findViewById(R.id.tv_item_guaranteePeriod);
        // Freight is always printed as 0. The `guarantee` flag chooses between the warranty days
        // and the no-warranty text, e.g. guaranteePeriod 30 gives "运费：0   ｜  质保期30日".
        tv_item_guaranteePeriod.setText("运费：0   ｜  " +(model.guarantee?("质保期" + model.guaranteePeriod + "日"):"无质保"));
        LinearLayout ll_memberPrice = holder.itemView.findViewById(R.id.ll_memberPrice);
        // Hiding first matters because rows are reused; without it a row with no member price
        // could keep the block made visible for an earlier product.
        ll_memberPrice.setVisibility(View.GONE);
        // A member price of exactly 0 means "none", and the block stays hidden.
        if (model.memberPrice != 0) {
            ll_memberPrice.setVisibility(View.VISIBLE);
            ((TextView) holder.itemView.findViewById(R.id.tv_memberPrice)).setText(UtilsTimeStamp.getPrice(model.memberPrice) + "");
        }
        TextView tv_item_price = holder.itemView.findViewById(R.id.tv_item_price);
        tv_item_price.setText("零售价：¥" + UtilsTimeStamp.getPrice(model.price));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The numeric productId is turned into a string because that is what the detail
                // screen takes.
                ActivityProductDetail.startActivity(context, model.productId + "");
            }
        });
    }

}
