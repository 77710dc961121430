/*
 * Binds each confirm-order product to a single text line showing its name, two spaces, then "x"
 * and its quantity; for example, quantity 3 ends the line with "x3".
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanConfirmOrder;

public class AdapterOrderPacketGoods extends BaseRecyclerAdapter<BeanConfirmOrder.ProductDTO>  {


    public AdapterOrderPacketGoods() {
        super(R.layout.layout_order_item_packet_goods);
    }


    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanConfirmOrder.ProductDTO model, int position) {
        TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        tv_name.setText(model.name + "  x" + model.quantity);
    }
}
