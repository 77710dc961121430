/*
 * Binds selectable model rows: the name fills the text view, and the select flag is copied to the
 * view's selected state on every bind, so recycled rows follow the model.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanSelectModel;

public class AdapterSelectModel extends BaseRecyclerAdapter<BeanSelectModel> {

    public AdapterSelectModel() {
        super(R.layout.layout_item_model);

    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanSelectModel model, int position) {
        TextView tv_brand_name = holder.itemView.findViewById(R.id.tv_brand_name);
        tv_brand_name.setText(model.name);
        tv_brand_name.setSelected(model.select);
    }

}
