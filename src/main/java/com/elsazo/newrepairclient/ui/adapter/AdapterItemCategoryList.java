/*
 * Shows a category tree by nesting: each row holds its own RecyclerView, driven by a new instance
 * of this adapter for the row's children. Tapping a name either expands or collapses that row,
 * tracked in the model's isSelected flag, or reports a leaf category. Each nested adapter forwards
 * leaf taps to its parent's listener, so taps at any depth reach the listener set on the top
 * adapter.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanCategoryList;

import java.util.ArrayList;
import java.util.List;

public class AdapterItemCategoryList extends BaseRecyclerAdapter<BeanCategoryList.DataDTO> {
    Context mContext;

    public AdapterItemCategoryList(Context mContext) {
        super(R.layout.item_adapter_category_list);
        this.mContext = mContext;
    }

    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanCategoryList.DataDTO model, int position) {
        TextView tvItemName = holder.itemView.findViewById(R.id.tv_item_name);
        tvItemName.setText(model.name);
        ImageView ivItem = holder.itemView.findViewById(R.id.iv_item);
        ivItem.setSelected(model.isSelected);
        List<BeanCategoryList.DataDTO> children = model.children;
        RecyclerView rvItem = holder.itemView.findViewById(R.id.rv_item);
        // A fresh child adapter is built on every bind, so the only expand state carried across
        // recycling is the model's flag.
        AdapterItemCategoryList adapterItemCategoryList = new AdapterItemCategoryList(mContext);
        adapterItemCategoryList.setOnClickListener(new OnClickListener() {
            @Override
            public void OnClick(BeanCategoryList.DataDTO item) {
                if (onClickListener != null) {
                    onClickListener.OnClick(item);
                }
            }
        });
        rvItem.setLayoutManager(new LinearLayoutManager(mContext));
        rvItem.setAdapter(adapterItemCategoryList);
        // The nested list starts empty at each bind. Children are filled in only by a tap on the
        // name.
        adapterItemCategoryList.refresh(new ArrayList<>());
        tvItemName.setOnClickListener(view -> {
            // categories with children expand/collapse; leaf categories are reported to the listener
            if (children!=null ){
                model.isSelected=!model.isSelected;

                ivItem.setSelected(model.isSelected);

                if (model.isSelected){
                    adapterItemCategoryList.refresh(children);
                }else {
                    adapterItemCategoryList.refresh(new ArrayList<>());
                }
            }else{
                if (onClickListener != null) {
                    onClickListener.OnClick(model);
                }
            }

        });


    }

    public interface OnClickListener {
        void OnClick(BeanCategoryList.DataDTO item);
    }
}
