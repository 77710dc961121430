/*
 * Lists selectable names as single text rows. Tapping a name passes that name to the listener
 * registered with setOnClickListener. A tap before any listener is set does nothing.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanSelect;

public class AdapterSelect extends BaseRecyclerAdapter<BeanSelect.DataDto> {
    OnClickListener onClickListener;
    public AdapterSelect() {
        super(R.layout.layout_item_select);

    }
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanSelect.DataDto model, int position) {
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        tv_item_name.setText(model.name);
        // The listener is replaced on every bind, so it reports the name of the item currently in
        // this row.
        tv_item_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener!=null){
                    onClickListener.OnClick(model.name);
                }
            }
        });
    }
    public interface OnClickListener{
        void OnClick(String key);
    }
}
