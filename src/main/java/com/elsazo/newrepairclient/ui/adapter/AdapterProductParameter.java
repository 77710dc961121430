/*
 * Shows a product's parameters as two-column rows: the base adapter inflates the parameter row
 * layout for each ParameterDTO, and each bind writes the name into the title view and the value
 * into the description view.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanProductDetail;

public class AdapterProductParameter extends BaseRecyclerAdapter<BeanProductDetail.ParameterDTO> {

    public AdapterProductParameter() {
        super(R.layout.layout_item_product_parameter);

    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanProductDetail.ParameterDTO model, int position) {
        TextView tv_item_title = holder.itemView.findViewById(R.id.tv_item_title);
        TextView tv_item_desc = holder.itemView.findViewById(R.id.tv_item_desc);
        tv_item_title.setText(model.name);
        tv_item_desc.setText(model.value);
    }

}
