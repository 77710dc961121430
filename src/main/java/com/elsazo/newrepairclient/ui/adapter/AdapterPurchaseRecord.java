/*
 * Binds purchase record rows: each ListDTO's payment time is formatted through UtilsTimeStamp,
 * then the payment channel description and the amount, prefixed with a yuan sign, are shown.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanPurchaseRecord;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

/**
 * 采购记录
 */
public class AdapterPurchaseRecord extends BaseRecyclerAdapter<BeanPurchaseRecord.ListDTO> {


    public AdapterPurchaseRecord() {
        super(R.layout.layout_item_purchase_record);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanPurchaseRecord.ListDTO model, int position) {

        TextView tv_item_time = holder.itemView.findViewById(R.id.tv_item_time);
        // paymentTime is turned into a string by concatenation before it is handed to the
        // formatter.
        tv_item_time.setText(UtilsTimeStamp.getYYYYMMDDHHmmss(model.paymentTime+""));
        TextView tv_item_paymentChannel = holder.itemView.findViewById(R.id.tv_item_paymentChannel);
        // The channel text is written only when a channel object is present.
        if(model.paymentChannel!=null){
            tv_item_paymentChannel.setText(model.paymentChannel.desc);
        }
        TextView tv_item_paymentAmount = holder.itemView.findViewById(R.id.tv_item_paymentAmount);
        tv_item_paymentAmount.setText("¥"+UtilsTimeStamp.getPrice(model.amount));
    }

}
