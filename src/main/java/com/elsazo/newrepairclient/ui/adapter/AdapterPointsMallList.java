/*
 * Binds points-mall goods to rows with image, name, goods number, warranty, unit, spec and credit
 * cost, and opens ActivityPointsMallDetail for the goods id when a row is tapped. The points
 * figure is credit formatted by UtilsTimeStamp.getPrice2.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanPointsMallList;
import com.elsazo.newrepairclient.ui.activity.ActivityPointsMallDetail;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterPointsMallList extends BaseRecyclerAdapter<BeanPointsMallList.ListDTO> {

    Context context;

    public AdapterPointsMallList(Context context) {
        super(R.layout.layout_item_points_mall);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanPointsMallList.ListDTO model, int position) {
        ImageView iv_item_img = holder.itemView.findViewById(R.id.iv_item_img);
        UtilImageLoader.loadImg(model.imageUrl, iv_item_img);
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        tv_item_name.setText(model.name);
        TextView tv_goodsNo = holder.itemView.findViewById(R.id.tv_goodsNo);
        tv_goodsNo.setText("编码:" + model.goodsNo);
        TextView tv_guaranteePeriod = holder.itemView.findViewById(R.id.tv_guaranteePeriod);
        // 0 is shown as no warranty and any other value as that many days, e.g. 90 gives a 90-day
        // warranty.
        tv_guaranteePeriod.setText(model.guaranteePeriod == 0 ? "不质保" : "质保期:" + model.guaranteePeriod + "天");
        TextView tv_unit = holder.itemView.findViewById(R.id.tv_unit);
        TextView tv_sku = holder.itemView.findViewById(R.id.tv_sku);
        // The unit text is written only when unit is non-null; otherwise this view is left as it
        // is.
        if (model.unit != null) {
            tv_unit.setText("单位：" + model.unit.desc);
        }
        tv_sku.setText("规格：" + model.sku);
        TextView tv_item_points = holder.itemView.findViewById(R.id.tv_item_points);
        tv_item_points.setText(UtilsTimeStamp.getPrice2(model.credit) + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goodsId is passed as a string.
                ActivityPointsMallDetail.startActivity(context,model.goodsId+"");
            }
        });
    }

}
