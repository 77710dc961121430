/*
 * Binds spare-part categories, each holding a productList, to rows with a selection indicator, a
 * bold name when selected and a selected container, and passes the tapped position to
 * OnItemClickListener. The highlight comes only from the model's isSelected flag, and the adapter
 * never changes that flag, so the listener must update the models and refresh the list for the
 * highlight to move.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanPartsProductList;

public class AdapterParts extends BaseRecyclerAdapter<BeanPartsProductList.SparepartDto> {

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AdapterParts() {
        super(R.layout.layout_item_parts);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanPartsProductList.SparepartDto model, int position) {

        ImageView iv_item_left = holder.itemView.findViewById(R.id.iv_item_left);
        iv_item_left.setVisibility(model.isSelected ? View.VISIBLE : View.INVISIBLE);
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        tv_item_name.setText(model.name);
        tv_item_name.setTypeface(Typeface.defaultFromStyle(model.isSelected ? Typeface.BOLD : Typeface.NORMAL));

        LinearLayout linearLayout = holder.itemView.findViewById(R.id.linearLayout);
        linearLayout.setSelected(model.isSelected);

        // Writes the category name and every product name in productList to the debug log on each
        // bind; productList must be non-null here.
        Log.d("login_log2", "model.name  = " + model.name);
        for (int i = 0; i < model.productList.size(); i++) {
            Log.d("login_log2", "name  = " + model.productList.get(i).name);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Sends the position captured when this row was bound.
                    onItemClickListener.OnClick(position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void OnClick(int position);
    }
}
