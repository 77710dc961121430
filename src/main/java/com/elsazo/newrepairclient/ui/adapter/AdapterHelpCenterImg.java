/*
 * Shows picked image URLs plus an add slot, and reports taps on each image's close button or on
 * the add slot to one caller-set listener. Which controls appear depends only on whether the row's
 * string is the placeholder.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.utils.UtilImageLoader;

public class AdapterHelpCenterImg extends BaseRecyclerAdapter<String> {
    /**
     * May stay null, and then taps are ignored.
     */
    OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AdapterHelpCenterImg() {
        super(R.layout.layout_item_help_center_img);

    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, String model, int position) {
        ImageView ivItem = holder.itemView.findViewById(R.id.iv_item);
        ImageView ivItemClose = holder.itemView.findViewById(R.id.iv_item_close);
        ImageView ivItemAdd = holder.itemView.findViewById(R.id.iv_item_add);
        // "-1" marks the placeholder slot that shows the add button
        if (!"-1".equals(model)) {
            ivItem.setVisibility(View.VISIBLE);
            ivItemAdd.setVisibility(View.GONE);
            ivItemClose.setVisibility(View.VISIBLE);
            UtilImageLoader.loadImg(model, ivItem);
            // The add view is disabled on image rows. Its click listener is set on every row
            // below, but only the placeholder delivers OnAdd.
            ivItemAdd.setEnabled(false);
        } else {
            ivItem.setVisibility(View.GONE);
            ivItemAdd.setVisibility(View.VISIBLE);
            ivItemClose.setVisibility(View.GONE);
            ivItemAdd.setEnabled(true);
        }
        // The index sent is the position captured at this bind. The close view is gone on the
        // placeholder, so only image rows can send it.
        ivItemClose.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnClose(position);
            }
        });
        ivItemAdd.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnAdd();
            }
        });

    }

    public interface OnItemClickListener {
        void OnClose(int index);
        void OnAdd();
    }
}
