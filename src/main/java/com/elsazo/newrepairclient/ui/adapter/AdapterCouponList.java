/*
 * Binds the user's coupon list, deriving a status key from each coupon. The key chooses the row's
 * selected look, the action button and its text, and the status badges. The action button opens
 * the coupon's product list only for keys other than default. Amount, name, threshold and validity
 * period are shown for every status.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanCouponList;
import com.elsazo.newrepairclient.ui.activity.ActivityCouponProductList;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterCouponList extends BaseRecyclerAdapter<BeanCouponList.ListItemDTO> {
    Context context;
    public AdapterCouponList(Context context){
        super(R.layout.layout_item_coupon);
        this.context=context;
    }
    /**
     * Holds the key of the row most recently bound and is shared across all rows.
     */
    String key;
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, final BeanCouponList.ListItemDTO model, int position) {

        RelativeLayout layout=holder.itemView.findViewById(R.id.layout);
        // A null status is treated as default.
        key="default";
        if(model.status!=null){
            key=model.status.key;
        }
        // the field is overwritten by every bound row, so the click uses this row's own status
        final String itemKey=key;
        // The default and unused keys share the active look and show the action button; used and
        // expired hide it. The button text is tip_1 for default and tip_2 otherwise.
        layout.setSelected("default".equals(key)||"unused".equals(key));
        final TextView tv_go=holder.itemView.findViewById(R.id.tv_go);
        tv_go.setVisibility("default".equals(key)||"unused".equals(key)?View.VISIBLE:View.GONE);
        tv_go.setText(context.getResources().getString("default".equals(key)?R.string.coupon_list_tip_1:R.string.coupon_list_tip_2));
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button shows only for default and unused, so a tap opens the product list,
                // passing couponId, only for unused coupons.
                if(!"default".equals(itemKey)){//立即使用
                    ActivityCouponProductList.startActivity(context,model.couponId);
                }
            }
        });

        ImageView iv_coupon_take_effect=holder.itemView.findViewById(R.id.iv_coupon_take_effect);
        // The take-effect mark shows only for default. The state badge shows for used and expired
        // and is selected only for expired, so the two statuses can look different.
        iv_coupon_take_effect.setVisibility("default".equals(key)?View.VISIBLE:View.GONE);

        ImageView iv_item_coupon_state=holder.itemView.findViewById(R.id.iv_item_coupon_state);
        iv_item_coupon_state.setVisibility("used".equals(key)||"expired".equals(key)?View.VISIBLE:View.GONE);
        iv_item_coupon_state.setSelected("expired".equals(key));
        ((TextView)holder.itemView.findViewById(R.id.tv_item_amount)).setText(""+model.amount);
        ((TextView)holder.itemView.findViewById(R.id.tv_item_coupon_type)).setText(model.name);
        TextView tv_coupon_condition=holder.itemView.findViewById(R.id.tv_coupon_condition);
        // A null threshold or key "none" gives the no-threshold text. Otherwise, for example,
        // enough 50 and amount 5 give 满50减5元.
        String s=(model.thresholdType!=null&&!"none".equals(model.thresholdType.key))?"满"+model.enough+"减"+model.amount+"元":"无门槛";
        tv_coupon_condition.setText(s);
        String sub=UtilsTimeStamp.getYYYYMMDD(""+model.startTime)+"-"+ UtilsTimeStamp.getYYYYMMDD(""+model.endTime);
        ((TextView)holder.itemView.findViewById(R.id.tv_coupon_term)).setText(sub);

    }


}
