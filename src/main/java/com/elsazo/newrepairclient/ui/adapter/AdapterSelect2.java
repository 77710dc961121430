/*
 * Lists cars for selection using the shared select row layout. Each row shows the sales version,
 * and a tap reports the car id, the brand id and a built description to the listener.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanCarList;

public class AdapterSelect2 extends BaseRecyclerAdapter<BeanCarList.ListDTO> {
    OnClickListener onClickListener;
    public AdapterSelect2() {
        super(R.layout.layout_item_select);

    }
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanCarList.ListDTO model, int position) {
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        // The description joins the brand name (empty when brand is null), series, year,
        // displacement and gearbox with single spaces. Any of the last four that is null prints as
        // "null". The string is built at bind time, so a tap reports those values.
        String asc = (model.brand!=null?model.brand.name:"") + " "+model.series + " "+model.year + " "+model.displacement + " "+model.gearbox;
        tv_item_name.setText(model.salesVersion);
        tv_item_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener!=null){
                    onClickListener.OnClick(model.carId,model.brandId,asc);
                }
            }
        });
    }
    public interface OnClickListener{
        void OnClick(String id, long brandId, String asc);
    }
}
