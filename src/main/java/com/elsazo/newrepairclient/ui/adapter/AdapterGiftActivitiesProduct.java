/*
 * Renders the compact product cards inside one gift activity's horizontal strip. Each card shows
 * the image, member price, name and retail price. Tapping a card opens that product's detail
 * screen within the activity whose id was given at construction.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanGiftActivitiesList;
import com.elsazo.newrepairclient.ui.activity.ActivityGiftActivitiesDetail;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterGiftActivitiesProduct extends BaseRecyclerAdapter<BeanGiftActivitiesList.ProductDTO> {

    Context context;
    String activityId;

    /**
     * The activity id arrives already as a string and is used for every card this adapter binds.
     */
    public AdapterGiftActivitiesProduct(Context context, String activityId) {
        super(R.layout.layout_item_gift_activities_product);
        this.context = context;
        this.activityId = activityId;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanGiftActivitiesList.ProductDTO model, int i) {
        ImageView iv_item_img = holder.itemView.findViewById(R.id.iv_item_img);
        UtilImageLoader.loadImg(model.imageUrl, iv_item_img);
        TextView tv_item_memberPrice = holder.itemView.findViewById(R.id.tv_item_memberPrice);
        // The member price carries its label and currency sign; the retail price below is the bare
        // formatted value.
        tv_item_memberPrice.setText("会员价¥" + UtilsTimeStamp.getPrice(model.memberPrice));
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        tv_item_name.setText(model.name);
        TextView tv_item_price = holder.itemView.findViewById(R.id.tv_item_price);
        tv_item_price.setText(UtilsTimeStamp.getPrice(model.price) + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same detail screen as the full activity product list, using the
                // activity id from the constructor and this card's productId.
                ActivityGiftActivitiesDetail.startActivity(context, activityId, model.productId + "");
            }
        });
    }

}
