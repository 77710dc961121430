/*
 * Shows brand tiles, each with a logo loaded from the brand's image URL and its name, and hands
 * the tapped brand object to the listener.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanBrand;
import com.elsazo.newrepairclient.utils.UtilImageLoader;

public class AdapterMainBrand extends BaseRecyclerAdapter<BeanBrand.DataDTO> {
    /**
     * Optional; while it is null, tile taps are ignored.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AdapterMainBrand() {
        super(R.layout.layout_item_main_brand);

    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanBrand.DataDTO model, int position) {
        ImageView ivItemBrand = holder.itemView.findViewById(R.id.iv_item_brand);
        TextView tvItemBrand = holder.itemView.findViewById(R.id.tv_item_brand);
        UtilImageLoader.loadImg(model.getImageUrl(), ivItemBrand);
        tvItemBrand.setText(model.getName());
        // The listener gets the model bound to this row rather than a position, so the value does
        // not shift with later list changes.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnClcik(model);
            }
        });


    }

    public interface OnItemClickListener {
        void OnClcik(BeanBrand.DataDTO item);
    }
}
