/*
 * Binds business notification rows: a formatted post time, an unread dot, and a title and message
 * built from the detail type. Three types are handled: member expiry, new coupon and coupon
 * expiry. Each fills the text with dueDay or name from the detail. A tap hides the dot and reports
 * the message id as a String to the optional listener. It then opens the member purchase screen or
 * the coupon screen, depending on the same type.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanBusinessNotification;
import com.elsazo.newrepairclient.ui.activity.ActivityCoupon;
import com.elsazo.newrepairclient.ui.activity.ActivityMemberPurchase;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterBusinessNotification extends BaseRecyclerAdapter<BeanBusinessNotification.ListDTO> {
    Context context;
    public AdapterBusinessNotification(Context context) {
        super(R.layout.layout_item_announcement_notice);
        this.context = context;
    }
    OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanBusinessNotification.ListDTO model, int i) {
        ((TextView) holder.itemView.findViewById(R.id.tv_item_time)).setText(UtilsTimeStamp.getYYYYMMDDHHmmss(""+model.posttime));
        ImageView iv_item_tip = holder.itemView.findViewById(R.id.iv_item_tip);
        // The dot is set in both directions from read, so a recycled row never keeps a dot from
        // another message.
        iv_item_tip.setVisibility(model.read ? View.GONE : View.VISIBLE);
        TextView tv_item_title = holder.itemView.findViewById(R.id.tv_item_title);
        TextView tv_item_content = holder.itemView.findViewById(R.id.tv_item_content);

        BeanBusinessNotification.DetailDTO detailDTO = model.detail;
        // Types other than the three listed leave the title and content as they were from the
        // row's previous bind.
        switch (detailDTO.type) {
            case "memberExpire":
                tv_item_title.setText("会员到期提醒");
                tv_item_content.setText("您的会员还有"+detailDTO.dueDay+"天到期，请及时续费");
                break;
            case "newCoupon":
                tv_item_title.setText("新到优惠券");
                tv_item_content.setText("有新的优惠券："+detailDTO.name+"，请及时查看");
                break;
            case "couponExpire":
                tv_item_title.setText("快过期优惠券");
                tv_item_content.setText(detailDTO.name+"还有"+detailDTO.dueDay+"天到期");
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the view is updated here and model.read is left unchanged, so a later
                // rebind decides the dot from the data again.
                iv_item_tip.setVisibility(View.GONE);
                if (onClickListener != null)onClickListener.onClick(""+model.messageId);
                switch (detailDTO.type) {
                    case "memberExpire":
                        ActivityMemberPurchase.startActivity(context);
                        break;
                    case "newCoupon":
                    case "couponExpire":
                        ActivityCoupon.startActivity(context);
                        break;
                }
            }
        });
    }
    public interface OnClickListener{
        void onClick(String id);
    }
}
