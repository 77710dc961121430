/*
 * Renders each coupon of the user's list as a row, using the coupon's status key to choose the
 * row's background selection, badges and action button. A null status is treated as the key
 * "default". The go button passes the bound coupon to the listener set through setOnClickListener,
 * except on "default" rows, where the button shows but the click is dropped. The condition line is
 * built from the threshold type, `enough` and `amount`. The validity line is built from the start
 * and end timestamps.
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

public class AdapterCouponList_User extends BaseRecyclerAdapter<BeanCouponList.ListItemDTO> {

    Context context;
    OnClickListener onClickListener;
    /**
     * Rewritten on every bind, so it only holds the key of the most recently bound row; code that
     * runs later must not read it to learn a particular row's status.
     */
    String key;

    public AdapterCouponList_User(Context context) {
        super(R.layout.layout_item_coupon);
        this.context = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanCouponList.ListItemDTO model, int i) {
        RelativeLayout layout = holder.itemView.findViewById(R.id.layout);
        // Falling back to "default" makes a coupon without a status look not yet in effect:
        // selected background, visible button and the take-effect image.
        key = "default";
        if (model.status != null) {
            key = model.status.key;
        }
        // the field is overwritten by every bound row, so the click handler keeps this row's status
        final String itemKey = key;
        // Only not-yet-effective and unused coupons get the selected background; used and expired
        // ones stay unselected.
        layout.setSelected("default".equals(key) || "unused".equals(key) );
        TextView tv_go = holder.itemView.findViewById(R.id.tv_go);
        tv_go.setVisibility("default".equals(key) || "unused".equals(key) ? View.VISIBLE : View.GONE);
        // tip_1 is for "default" and tip_3 for everything else, but the button is hidden for used
        // and expired coupons, so tip_3 only ever appears on "unused" rows.
        tv_go.setText(context.getResources().getString("default".equals(key) ? R.string.coupon_list_tip_1 : R.string.coupon_list_tip_3));
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // Because the button is hidden for used and expired rows and ignored here for
                    // "default" ones, only "unused" coupons reach the listener.
                    if ("default".equals(itemKey)) {
                        return;
                    }
                    onClickListener.onClick(model);
                }
            }
        });
        ImageView iv_coupon_take_effect = holder.itemView.findViewById(R.id.iv_coupon_take_effect);
        iv_coupon_take_effect.setVisibility("default".equals(key) ? View.VISIBLE : View.GONE);
        ImageView iv_item_coupon_state = holder.itemView.findViewById(R.id.iv_item_coupon_state);
        // One image covers both used and expired coupons; the selected state below is what tells
        // the two apart.
        iv_item_coupon_state.setVisibility("used".equals(key) || "expired".equals(key) ? View.VISIBLE : View.GONE);
        iv_item_coupon_state.setSelected("expired".equals(key));
        ((TextView) holder.itemView.findViewById(R.id.tv_item_amount)).setText(model.amount + "");
        ((TextView) holder.itemView.findViewById(R.id.tv_item_coupon_type)).setText(model.name);
        TextView tv_coupon_condition = holder.itemView.findViewById(R.id.tv_coupon_condition);
        // A null threshold type or the key "none" gives the no-threshold text; any other key gives
        // the spend-and-save form, e.g. enough 100 and amount 10 give "满100减10元".
        tv_coupon_condition.setText(model.thresholdType != null ? "none".equals(model.thresholdType.key)  ? "无门槛立减" + model.amount + "元" : "满" +model.enough + "减" + model.amount + "元" : "无门槛立减" + model.amount + "元");
        // The timestamps are turned into strings before formatting; the term reads "start-end"
        // with the two formatted dates.
        String startTime = UtilsTimeStamp.getYYYYMMDD(model.startTime + "");
        String endTime = UtilsTimeStamp.getYYYYMMDD(model.endTime + "");
        String term = startTime + "-" + endTime;
        ((TextView) holder.itemView.findViewById(R.id.tv_coupon_term)).setText(term);
    }

    /**
     * Implemented by the host screen to act on an unused coupon's go button.
     */
    public interface OnClickListener {
        void onClick(BeanCouponList.ListItemDTO model);
    }
}
