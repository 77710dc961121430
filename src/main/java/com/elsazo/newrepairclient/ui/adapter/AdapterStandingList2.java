/*
 * Binds package rows in the standing list: image, name, an original price formatted with
 * UtilsTimeStamp.getPrice followed by a starting-from suffix, the package price, and a row tap
 * that opens the package detail screen for the row's packetId.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanStandingList;
import com.elsazo.newrepairclient.ui.activity.ActivityPackageDetail;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterStandingList2 extends BaseRecyclerAdapter<BeanStandingList.PacketDTO> {

    Context context;
    String key;
    public AdapterStandingList2(Context context) {
        super(R.layout.layout_item_standinglist_2);
        this.context = context;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanStandingList.PacketDTO model, int position) {
        ImageView iv_item_img = holder.itemView.findViewById(R.id.iv_item_img);
        UtilImageLoader.loadImg(model.imageUrl,iv_item_img);
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        tv_item_name.setText(model.name);
        TextView tv_item_price = holder.itemView.findViewById(R.id.tv_item_price);
        tv_item_price.setText("原价：¥"+UtilsTimeStamp.getPrice(model.originalPrice)+"起");
        TextView tv_item_minPrice = holder.itemView.findViewById(R.id.tv_item_minPrice);
        tv_item_minPrice.setText(""+UtilsTimeStamp.getPrice(model.price));
        // packetId is copied into a local before the listener is created. The click therefore
        // opens the package bound at that time, even if the model's field changes later. The
        // listener replaces the holder's previous one on each bind.
        long packetId = model.packetId;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityPackageDetail.startActivity(context,packetId);
            }
        });
    }

}
