/*
 * Lists chosen spare parts with a 1-based number, the name, an epc icon shown only for parts
 * flagged epc, and a clear button. Taps on the icon and on the button go to the two callbacks of
 * the listener set through setOnClickListener.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanSparepartList;

public class AdapterSelectParts extends BaseRecyclerAdapter<BeanSparepartList.DataDTO> {
    OnClickListener onClickListener;
    Context mContext;
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public AdapterSelectParts(Context mContext) {
        super(R.layout.layout_item_select_parts);
        this.mContext = mContext;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanSparepartList.DataDTO model, int position) {

        TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        tv_name.setText(model.name);
        TextView tv_item_num = holder.itemView.findViewById(R.id.tv_item_num);
        // Numbers start at 1: position 0 shows "1" and position 4 shows "5".
        tv_item_num.setText(""+(position+1));
        ImageView iv_epc = holder.itemView.findViewById(R.id.iv_epc);
        iv_epc.setVisibility(model.epc?View.VISIBLE:View.GONE);
        // The listener is attached even when the icon is hidden, but a GONE view receives no taps.
        iv_epc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener!=null){
                    onClickListener.OnEpcClick(model);
                }
            }
        });
        holder.itemView.findViewById(R.id.iv_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener!=null){
                    // The position reported is the one captured when this row was bound. It
                    // matches the list only until items shift without a rebind.
                    onClickListener.OnClick(model,position);
                }
            }
        });
    }

    /**
     * OnClick reports the clear button together with the row's position. OnEpcClick reports the
     * icon tap with the part only.
     */
    public interface OnClickListener{
        void OnClick(BeanSparepartList.DataDTO data, int position);
        void OnEpcClick(BeanSparepartList.DataDTO data);
    }
}
