/*
 * Shows child categories as image and name tiles; a tap opens the product list for that category's
 * id and name.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanCategoryList;
import com.elsazo.newrepairclient.ui.activity.ActivityProductlist;
import com.elsazo.newrepairclient.utils.UtilImageLoader;

public class AdapterChildrenCategoryList extends BaseRecyclerAdapter<BeanCategoryList.DataDTO> {
    Context context;

    public AdapterChildrenCategoryList(Context context) {
        super(R.layout.layout_item_classify_children);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanCategoryList.DataDTO model, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(model.name);
        ImageView iv_img = holder.itemView.findViewById(R.id.iv_img);
        UtilImageLoader.loadImg(model.imageUrl, iv_img);
        // Unlike the brand-based child list, this tap has no login or stored-brand check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityProductlist.startActivity(context, model.categoryId, model.name);
            }
        });
    }
}
