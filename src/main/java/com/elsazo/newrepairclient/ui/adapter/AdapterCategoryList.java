/*
 * Shows top-level categories as rows that open and close to list their children in a nested
 * AdapterItemCategoryList. The open state lives in each model's isSelected, so it survives view
 * recycling and is restored at bind; a tap on a child is passed up unchanged through this
 * adapter's OnClickListener.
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

public class AdapterCategoryList extends BaseRecyclerAdapter<BeanCategoryList.DataDTO> {
    Context mContext;
    /**
     * May stay null, in which case child taps are dropped while opening and closing still work.
     */
    OnClickListener onClickListener;

    public AdapterCategoryList(Context context) {
        super(R.layout.adapter_category_list);
        this.mContext = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanCategoryList.DataDTO model, int position) {

        TextView tv_name = holder.itemView.findViewById(R.id.tv_item_name);
        tv_name.setText(model.name);
        ImageView iv_item = holder.itemView.findViewById(R.id.iv_item);
        iv_item.setSelected(model.isSelected);
        List<BeanCategoryList.DataDTO> children = model.children;
        RecyclerView rv_item = holder.itemView.findViewById(R.id.rv_item);
        // A new child adapter is made on every bind; it is filled only while the row is open.
        AdapterItemCategoryList adapterItemCategoryList = new AdapterItemCategoryList(mContext);
        rv_item.setLayoutManager(new LinearLayoutManager(mContext));
        adapterItemCategoryList.setOnClickListener(new AdapterItemCategoryList.OnClickListener() {
            @Override
            public void OnClick(BeanCategoryList.DataDTO model) {
                if (onClickListener != null) {
                    onClickListener.OnClick(model);
                }
            }
        });
        rv_item.setAdapter(adapterItemCategoryList);
        // Bound to match model.isSelected, so a row that was open lists its children again.
        adapterItemCategoryList.refresh(model.isSelected ? children : new ArrayList<>());

        // Tapping the name flips isSelected, updates the arrow icon and fills or empties the child
        // list in place, without rebinding the row.
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.isSelected = !model.isSelected;
                iv_item.setSelected(model.isSelected);
                if (model.isSelected) {
                    adapterItemCategoryList.refresh(children);
                } else {
                    adapterItemCategoryList.refresh(new ArrayList<>());
                }
            }
        });

    }

    /**
     * Only child categories reach this callback; tapping a top-level name only opens or closes it.
     */
    public interface OnClickListener {
        void OnClick(BeanCategoryList.DataDTO model);
    }
}
