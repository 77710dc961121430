/*
 * Shows a list of image URLs, loading each into its row's ImageView.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.widget.ImageView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.utils.UtilImageLoader;

public class AdapterAnnouncementImg extends BaseRecyclerAdapter<String> {
    public AdapterAnnouncementImg() {
        super(R.layout.layout_item_announcement_img);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, String model, int position) {
        ImageView iv_item_img = holder.itemView.findViewById(R.id.iv_item_img);
        // Each string is passed unchanged to the image loader as its source.
        UtilImageLoader.loadImg(model, iv_item_img);
    }
}
