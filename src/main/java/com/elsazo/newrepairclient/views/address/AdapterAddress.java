/*
 * Shows a list of BeanArea.BeanUserInfo entries as single-text rows labelled with each entry's
 * name, and hands the tapped row's entry to an optional click listener.
 */
package com.elsazo.newrepairclient.views.address;

import android.view.View;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanArea;
import com.elsazo.newrepairclient.ui.adapter.BaseRecyclerAdapter;
import com.elsazo.newrepairclient.ui.adapter.SmartViewHolder;

public class AdapterAddress extends BaseRecyclerAdapter<BeanArea.BeanUserInfo> {

    /**
     * Optional; while it is null, row taps do nothing.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AdapterAddress() {
        super(R.layout.layout_item_address_tv);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanArea.BeanUserInfo model, int position) {
        TextView textView = holder.itemView.findViewById(R.id.tv_item_address);
        textView.setText(model.name);
        // A fresh listener is attached on every bind because recycled rows are reused for other
        // positions and must report the model they now show.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnClick(model);
                }
            }
        });
    }

    public interface OnItemClickListener{
        public void OnClick(BeanArea.BeanUserInfo model);
    }
}
