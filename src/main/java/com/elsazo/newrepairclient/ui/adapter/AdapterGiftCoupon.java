/*
 * Binds each coupon of a gift activity to a row that shows its spend condition and its validity
 * span. The row layout is marked selected on every bind.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanGiftActivitiesDetail;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterGiftCoupon extends BaseRecyclerAdapter<BeanGiftActivitiesDetail.CouponDTO> {
    Context context;

    public AdapterGiftCoupon(Context context) {
        super(R.layout.layout_item_coupon);

    }


    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanGiftActivitiesDetail.CouponDTO model, int position) {
        RelativeLayout layout = holder.itemView.findViewById(R.id.layout);
        layout.setSelected(true);
        TextView tvCouponCondition = holder.itemView.findViewById(R.id.tv_coupon_condition);
        // A nonzero enough gives the minimum-spend text, e.g. enough 50 gives 满50元可用. Zero gives
        // the no-threshold label.
        tvCouponCondition.setText(model.enough != 0 ? "满" + model.enough + "元可用" : "无门槛");
        // Both timestamps are turned into strings, formatted by UtilsTimeStamp.getYYYYMMDD and
        // joined with a hyphen into one term line.
        String time1=UtilsTimeStamp.getYYYYMMDD(model.startTime+"")+"-"+UtilsTimeStamp.getYYYYMMDD(model.endTime+"");
        TextView tvCouponTerm = holder.itemView.findViewById(R.id.tv_coupon_term);
        tvCouponTerm.setText(time1);


    }
}
