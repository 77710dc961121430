/*
 * Shows package list entries with image, name, "from" original price and current price, both
 * prices formatted by UtilsTimeStamp.getPrice. Tapping a row opens the package detail screen for
 * that entry's packetId.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanPackageList;
import com.elsazo.newrepairclient.ui.activity.ActivityPackageDetail;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterPackage extends BaseRecyclerAdapter<BeanPackageList.ListDTO> {

    Context context;

    public AdapterPackage(Context context) {
        super(R.layout.layout_item_package);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanPackageList.ListDTO dto, int position) {

        ImageView iv_item_img = holder.itemView.findViewById(R.id.iv_item_img);
        UtilImageLoader.loadImg(dto.imageUrl,iv_item_img);

        ((TextView)holder.itemView.findViewById(R.id.tv_item_name)).setText(dto.name);
        ((TextView)holder.itemView.findViewById(R.id.tv_item_price)).setText("原价：¥"+ UtilsTimeStamp.getPrice(dto.originalPrice)+"起");
        ((TextView)holder.itemView.findViewById(R.id.tv_item_minPrice)).setText(""+UtilsTimeStamp.getPrice(dto.price));

        // The id is copied into a local, so the listener captures this bind's package; rebinding a
        // recycled view replaces the listener.
        long packetId = dto.packetId;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityPackageDetail.startActivity(context,packetId);
            }
        });

    }
}
