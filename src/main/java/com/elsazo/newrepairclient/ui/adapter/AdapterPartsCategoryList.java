/*
 * Shows each sparepart category as a single name row. Because the click handler captures the bound
 * model, the listener receives the same object that sits in the list and can read or change it
 * directly; taps are dropped while no listener is set.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanSparepartList;

/**
 * Parts category list that passes the clicked category object to the listener.
 */
public class AdapterPartsCategoryList extends BaseRecyclerAdapter<BeanSparepartList.DataDTO> {

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AdapterPartsCategoryList() {
        super(R.layout.layout_item_category_parts);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanSparepartList.DataDTO model, int position) {
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        tv_item_name.setText(model.name);
        // Registered on the whole row view, so a tap anywhere on the row counts.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnClick(model);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void OnClick(BeanSparepartList.DataDTO category);
    }
}
