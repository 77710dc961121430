/*
 * Shows parts as name rows with a selection icon and lets the user toggle them. A tap flips the
 * model's isSelect, updates the icon at once and then passes the model to OnClickListener, so the
 * list's own models carry the selection.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanPartsList;

public class AdapterPartsList extends BaseRecyclerAdapter<BeanPartsList> {

    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public AdapterPartsList() {
        super(R.layout.layout_item_parts_list);

    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanPartsList model, int position) {

        TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        tv_name.setText(model.name);

        ImageView iv_select = holder.itemView.findViewById(R.id.iv_select);
        iv_select.setSelected(model.isSelect);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling happens only when a listener is set; without one a tap changes neither
                // the model nor the icon.
                if (onClickListener != null) {
                    model.isSelect = !model.isSelect;
                    iv_select.setSelected(model.isSelect);
                    onClickListener.OnClick(model);
                }
            }
        });
    }

    public interface OnClickListener {
        void OnClick(BeanPartsList beanPartsList);
    }

}
