/*
 * Binds the parent category list, marking the selected category with a left indicator, a bold name
 * and a selected container, and forwarding taps by position to OnItemClickListener. The last row
 * is handled apart: its container gets the color_f8 background and taps on it are never reported,
 * so it cannot be chosen.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanCategoryList;

public class AdapterParentCategoryList extends BaseRecyclerAdapter<BeanCategoryList.DataDTO> {

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AdapterParentCategoryList() {
        super(R.layout.layout_item_parent_category_list);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanCategoryList.DataDTO model, int position) {

        ImageView iv_item_left = holder.itemView.findViewById(R.id.iv_item_left);
        iv_item_left.setVisibility(model.isSelected ? View.VISIBLE : View.INVISIBLE);
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        tv_item_name.setText(model.name);
        tv_item_name.setTypeface(Typeface.defaultFromStyle(model.isSelected ? Typeface.BOLD : Typeface.NORMAL));
        LinearLayout linearLayout = holder.itemView.findViewById(R.id.linearLayout);
        linearLayout.setSelected(model.isSelected);
        if (position == getCount() - 1) {
            linearLayout.setBackgroundResource(R.color.color_f8);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Positions run from 0 to getCount() - 1, so with 5 items taps on positions 0
                    // to 3 are reported and a tap on position 4 is ignored.
                    if (position < getCount() - 1) {
                        onItemClickListener.OnClick(position);
                    }
                }
            }
        });
    }

    public interface OnItemClickListener {
        void OnClick(int position);
    }

}
