/*
 * Lists spare parts as history rows that can each be picked once. Parts already selected or
 * disabled are greyed. Tapping any other part marks it selected, greys it at once and passes it to
 * the listener.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanSparepartList;

public class AdapterUserdParts extends BaseRecyclerAdapter<BeanSparepartList.DataDTO> {
    OnClickListener onClickListener;
    Context mContext;
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public AdapterUserdParts(Context mContext) {
        super(R.layout.layout_item_history);
        this.mContext = mContext;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanSparepartList.DataDTO model, int position) {

        TextView tv_item_history = holder.itemView.findViewById(R.id.tv_item_history);
        tv_item_history.setText(model.name);
        // The colour is taken from the flags on every bind, so recycled rows show the current
        // model state.
        tv_item_history.setTextColor(mContext.getResources().getColor(model.select||model.disabled?R.color.color_999aaa:R.color.color_333444));
        tv_item_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set, so nothing is marked until one is
                // registered. The flag is changed on the model in place, and the colour is updated
                // directly instead of rebinding the row.
                if(onClickListener!=null && !model.select && !model.disabled){
                    model.select = true;
                    tv_item_history.setTextColor(mContext.getResources().getColor(model.select?R.color.color_999aaa:R.color.color_333444));
                    onClickListener.OnClick(model);
                }
            }
        });
    }

    public interface OnClickListener{
        void OnClick(BeanSparepartList.DataDTO data);
    }
}
