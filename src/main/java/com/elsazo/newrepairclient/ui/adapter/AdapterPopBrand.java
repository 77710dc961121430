/*
 * Lists brands as single text rows and passes the tapped brand model to OnClickListener, ignoring
 * taps while none is set.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanBrand;

public class AdapterPopBrand extends BaseRecyclerAdapter<BeanBrand.DataDTO> {

    OnClickListener onClickListener;


    public AdapterPopBrand() {
        super(R.layout.layout_item_brand);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanBrand.DataDTO model, int position) {
        TextView textView = holder.itemView.findViewById(R.id.tv_item);
        textView.setText(model.getName());

        // The listener is on the text view, not the whole row, so only taps on the text register.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.OnClick(model);
                }
            }
        });
    }

    public interface OnClickListener {
        void OnClick(BeanBrand.DataDTO dataDTO);
    }
}
