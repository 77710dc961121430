/*
 * Lists points-mall exchange records, showing each one's image, name, points amount and posting
 * time. Tapping a row opens the order details screen for that record's order id.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanExchangeRecord;
import com.elsazo.newrepairclient.ui.activity.ActivityPointsMallOrderDetails;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterExchangeRecord extends BaseRecyclerAdapter<BeanExchangeRecord.ListDTO> {

    Context context;

    public AdapterExchangeRecord(Context context) {
        super(R.layout.layout_item_exchange_record);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanExchangeRecord.ListDTO model, int i) {
        ImageView iv_item_img = holder.itemView.findViewById(R.id.iv_item_img);
        UtilImageLoader.loadImg(model.imageUrl, iv_item_img);
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        tv_item_name.setText(model.name);
        TextView tv_item_points = holder.itemView.findViewById(R.id.tv_item_points);
        // The amount goes through getPrice2 rather than getPrice; the result is turned into a
        // string for the view.
        tv_item_points.setText(UtilsTimeStamp.getPrice2(model.amount) + "");
        TextView tv_item_time = holder.itemView.findViewById(R.id.tv_item_time);
        // The posting timestamp is turned into a string before being formatted as date and time.
        tv_item_time.setText(UtilsTimeStamp.getYYYYMMDDHHmmss(model.posttime + ""));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityPointsMallOrderDetails.startActivity(context, model.orderId);
            }
        });
    }

}
