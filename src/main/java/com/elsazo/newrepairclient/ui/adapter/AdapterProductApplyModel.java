/*
 * Shows each CarDTO of a product detail as a single name row, with no click handling.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanProductDetail;

public class AdapterProductApplyModel extends BaseRecyclerAdapter<BeanProductDetail.CarDTO> {

    public AdapterProductApplyModel() {
        super(R.layout.layout_item_product_apply_model);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanProductDetail.CarDTO model, int position) {
        TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        tv_name.setText(model.name);
    }
}
