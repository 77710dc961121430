/*
 * Binds coupons into the order-confirmation coupon list, showing amount, name, threshold condition
 * and validity period, and reports a tapped row's coupon to the registered listener. The available
 * flag drives the row's selected look and whether the select mark shows. The coupon's select flag
 * sets that mark's state.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanCouponList;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterConfirmOrderCouponList extends BaseRecyclerAdapter<BeanCouponList.ListItemDTO> {
    Context context;
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public AdapterConfirmOrderCouponList(Context context){
        super(R.layout.layout_confirm_order_item_coupon);
        this.context=context;
    }
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanCouponList.ListItemDTO model, int position) {
        ((RelativeLayout)holder.itemView.findViewById(R.id.layout)).setSelected(model.available);
        ImageView iv_select=holder.itemView.findViewById(R.id.iv_select);
        // Unavailable coupons hide the select mark entirely, so the select state is visible only
        // on available ones.
        iv_select.setVisibility(model.available?View.VISIBLE:View.GONE);
        iv_select.setSelected(model.select);
        ((TextView)holder.itemView.findViewById(R.id.tv_item_amount)).setText(""+model.amount);
        ((TextView)holder.itemView.findViewById(R.id.tv_item_coupon_type)).setText(model.name);
        TextView tv_coupon_condition=holder.itemView.findViewById(R.id.tv_coupon_condition);
        // A threshold key of "none" gives the no-threshold form with the amount. Any other key
        // gives the spend-enough form; for example, enough 100 and amount 10 give 满100减10元.
        String s="none".equals(model.thresholdType.key)?"无门槛立减"+model.amount+"元":"满"+model.enough+"减"+model.amount+"元";
        tv_coupon_condition.setText(s);
        // Start and end times are turned into strings, formatted by UtilsTimeStamp.getYYYYMMDD and
        // joined with a hyphen.
        String sub=UtilsTimeStamp.getYYYYMMDD(""+model.startTime)+"-"+ UtilsTimeStamp.getYYYYMMDD(""+model.endTime);
        ((TextView)holder.itemView.findViewById(R.id.tv_coupon_term)).setText(sub);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row is clickable and passes the coupon regardless of its available
                // flag.
                if(onClickListener!=null){
                    onClickListener.OnClick(model);
                }
            }
        });
    }

    public interface OnClickListener{
        void OnClick(BeanCouponList.ListItemDTO model);
    }
}
