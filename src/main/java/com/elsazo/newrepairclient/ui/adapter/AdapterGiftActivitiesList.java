/*
 * Lists the products of one gift activity, whose id is fixed at construction. Each row shows the
 * image, name, product code, note, brand and origin, warranty and sales, member price and retail
 * price. Tapping a row opens the activity's product detail screen. Tapping the add icon passes the
 * product id as a string to the listener set through setOnClickListener.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanGiftActivities;
import com.elsazo.newrepairclient.ui.activity.ActivityGiftActivitiesDetail;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterGiftActivitiesList extends BaseRecyclerAdapter<BeanGiftActivities.ProductDTO> {

    Context context;
    /**
     * Shared by every row, since the whole list belongs to one activity; it is sent along with
     * each product id to the detail screen.
     */
    String activityId;
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public AdapterGiftActivitiesList(Context context, String activityId) {
        super(R.layout.layout_item_gift_activities_list);
        this.context = context;
        this.activityId = activityId;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanGiftActivities.ProductDTO model, int i) {
        ImageView iv_item_img = holder.itemView.findViewById(R.id.iv_item_img);
        UtilImageLoader.loadImg(model.imageUrl, iv_item_img);
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        tv_item_name.setText(model.name);
        TextView tv_item_productNo = holder.itemView.findViewById(R.id.tv_item_productNo);
        tv_item_productNo.setText("货品编码：" + model.productNo);
        TextView tv_item_note = holder.itemView.findViewById(R.id.tv_item_note);
        tv_item_note.setText("备注：" + model.note);
        TextView tv_item_brand_place = holder.itemView.findViewById(R.id.tv_item_brand_place);
        // A null brand or place prints as an empty string, so the labels still appear.
        tv_item_brand_place.setText("品牌：" + (model.brand != null ? model.brand.name : "") + " | 产地：" + (model.place != null ? model.place : ""));
        TextView tv_item_guaranteePeriod_salesQuantity = holder.itemView.findViewById(R.id.tv_item_guaranteePeriod_salesQuantity);
        // A warranty period of 0 prints the no-warranty text; otherwise it prints the day count,
        // e.g. 30 days and 5 sales give "质保期30日 | 销量：5".
        tv_item_guaranteePeriod_salesQuantity.setText("质保期" + (model.guaranteePeriod == 0 ? "不质保" : (model.guaranteePeriod + "日")) + " | 销量：" + model.salesQuantity);
        TextView tv_item_memberPrice = holder.itemView.findViewById(R.id.tv_item_memberPrice);
        tv_item_memberPrice.setText(UtilsTimeStamp.getPrice(model.memberPrice) + "");
        TextView tv_item_price = holder.itemView.findViewById(R.id.tv_item_price);
        tv_item_price.setText("零售价￥" + UtilsTimeStamp.getPrice(model.price));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityGiftActivitiesDetail.startActivity(context, activityId, model.productId + "");
            }
        });
        // The add icon has its own listener, separate from the row tap that opens details.
        View iv_add = holder.itemView.findViewById(R.id.iv_add);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens on the add icon until a listener has been set.
                if (AdapterGiftActivitiesList.this.onClickListener != null){
                    AdapterGiftActivitiesList.this.onClickListener.OnAdd(model.productId+"");
                }
            }
        });
    }

    public interface OnClickListener{
        /**
         * Called with the product id as a string when the add icon is tapped.
         */
        void OnAdd(String productId);
    }

}
