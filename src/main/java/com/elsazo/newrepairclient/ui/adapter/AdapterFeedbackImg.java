/*
 * Shows one image per row, loading each URL string into the row's ImageView.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.widget.ImageView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.utils.UtilImageLoader;

public class AdapterFeedbackImg extends BaseRecyclerAdapter<String> {

    public AdapterFeedbackImg() {
        super(R.layout.layout_item_feedback_detail_img);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, String imgUrl, int i) {
        ImageView iv_item = holder.itemView.findViewById(R.id.iv_item);
        UtilImageLoader.loadImg(imgUrl, iv_item);
    }

}
