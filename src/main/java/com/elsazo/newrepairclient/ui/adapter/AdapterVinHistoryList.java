/*
 * Lists the cars of one history record. Every row shows the image and VIN passed in at
 * construction, plus one text line built from that car's fields. Taps are reported without a
 * position through the single OnClickListener. That listener must be set before a row can be
 * tapped, because it is called without a null check.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanVinHistory;
import com.elsazo.newrepairclient.utils.UtilImageLoader;

public class AdapterVinHistoryList extends BaseRecyclerAdapter<BeanVinHistory.CarDTO> {

    String vin;
    String imageUrl;

    public AdapterVinHistoryList(String vin, String imageUrl) {
        super(R.layout.layout_item_vin_history_item);
        this.vin = vin;
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanVinHistory.CarDTO model, int position) {

        //内部数据
        ImageView imageView = holder.itemView.findViewById(R.id.iv_item_brand);
        // The same image URL is loaded into every row, whatever the car.
        UtilImageLoader.loadImg(imageUrl, imageView);
        TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        // Missing parts print as "null": with brand null, series "Y", year "2015", displacement
        // null and gearbox "AT", this builds "Y  2015  null  AT".
        String text = (model.brand != null ? model.brand.name + "  " : "") + model.series + "  " + model.year + "  " + model.displacement + "  " + model.gearbox;
        // This strips every "null" substring, including one inside a real value, and keeps the
        // separators, so the example becomes "Y  2015    AT".
        text = text.replaceAll("null", "");
        tv_name.setText(text);
        ((TextView) holder.itemView.findViewById(R.id.tv_vin)).setText(vin);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.OnClick();
            }
        });
    }


    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void OnClick();
    }
}
