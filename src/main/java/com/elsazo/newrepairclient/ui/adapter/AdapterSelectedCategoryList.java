/*
 * Shows categories in the trademark row layout, marking each text view selected from isSelected. A
 * tap calls the listener's no-argument callback only for the entry whose categoryId is "-1"; taps
 * on other entries do nothing.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanCategoryList;

public class AdapterSelectedCategoryList extends BaseRecyclerAdapter<BeanCategoryList.DataDTO> {
    OnClickListener onClickListener;
    public AdapterSelectedCategoryList() {
        super(R.layout.layout_item_trademark);

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanCategoryList.DataDTO model, int position) {
        TextView tv_item = holder.itemView.findViewById(R.id.tv_item);
        tv_item.setText(model.name);
        tv_item.setSelected(model.isSelected);
        tv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener check comes first. Once a listener is set, categoryId must not be
                // null, or equals would be called on null.
                if(onClickListener!=null && model.categoryId.equals("-1")){
                    onClickListener.OnClick();
                }

            }
        });
    }
    public interface OnClickListener{
        void OnClick(  );
    }
}
