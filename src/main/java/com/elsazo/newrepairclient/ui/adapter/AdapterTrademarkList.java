/*
 * Lists trademarks in the shared trademark row layout, marking each text view selected when the
 * item's isClick flag is set.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanTrademarkList;

public class AdapterTrademarkList extends BaseRecyclerAdapter<BeanTrademarkList.DataDto> {
    OnClickListener onClickListener;
    public AdapterTrademarkList() {
        super(R.layout.layout_item_trademark);

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanTrademarkList.DataDto model, int position) {
        TextView tv_item = holder.itemView.findViewById(R.id.tv_item);
        tv_item.setText(model.name);
        tv_item.setSelected(model.isClick);
        tv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onClickListener!=null){
                    // A tap on an already selected item reports -1; otherwise it reports the bound
                    // position. For example, tapping an unselected item at position 3 reports 3,
                    // and tapping it once it is selected reports -1.
                    onClickListener.OnClick(model.isClick?-1:position);
                }

            }
        });
    }

    public interface  OnClickListener{
      void OnClick( int pos);
    }
}
