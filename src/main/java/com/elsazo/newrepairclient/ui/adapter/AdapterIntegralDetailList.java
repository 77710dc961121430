/*
 * Lists points history entries, each with its type description, posting time and signed amount.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanIntegralDetailList;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterIntegralDetailList extends BaseRecyclerAdapter<BeanIntegralDetailList.ListDTO> {
    public AdapterIntegralDetailList() {
        super(R.layout.layout_item_integral_details);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanIntegralDetailList.ListDTO model, int position) {

        TextView tvItemName = holder.itemView.findViewById(R.id.tv_item_name);
        tvItemName.setText(model.type.desc);
        TextView tvItemTime = holder.itemView.findViewById(R.id.tv_item_time);
        tvItemTime.setText(UtilsTimeStamp.getYYYYMMDDHHmmss(model.posttime+""));

        TextView tvItemIntegral = holder.itemView.findViewById(R.id.tv_item_integral);
        // Spending entries (out true) get a minus sign and the others a plus, ahead of the amount
        // formatted by UtilsTimeStamp.getPrice2. The view is selected only for incoming entries,
        // so the layout's selected state can style the two apart.
        tvItemIntegral.setText((model.out ? "-" : "+") +UtilsTimeStamp.getPrice2(model.amount));
        tvItemIntegral.setSelected(!model.out);

    }
}
