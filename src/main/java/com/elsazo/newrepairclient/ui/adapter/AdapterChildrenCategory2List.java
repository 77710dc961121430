/*
 * Shows child categories with name and image; a tap routes the user by login state and by whether
 * a brand is already stored in CenterDB. Logged-out users go to login, users with no stored brand
 * name go to brand selection, and others open the parts category screen with the stored brand and
 * this category.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanCategoryList;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.ui.activity.ActivityLogin;
import com.elsazo.newrepairclient.ui.activity.ActivityPartsCategory;
import com.elsazo.newrepairclient.ui.activity.ActivitySelectBrand;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsUser;

public class AdapterChildrenCategory2List extends BaseRecyclerAdapter<BeanCategoryList.DataDTO> {
    Context context;

    public AdapterChildrenCategory2List(Context context) {
        super(R.layout.layout_item_classify_children_2);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanCategoryList.DataDTO model, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(model.name);
        ImageView iv_img = holder.itemView.findViewById(R.id.iv_img);
        UtilImageLoader.loadImg(model.imageUrl, iv_img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values are read with "-1" as the default, so "-1" means nothing
                // stored; only brandName decides the branch, and brandId and brandUrl are passed
                // on as read.
                String brandId = CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_brandId", "-1");
                String brandUrl = CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_brandUrl", "-1");
                String brandName = CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_brandName", "-1");
                if (UtilsUser.isLogin()) {
                    if ("-1".equals(brandName)) {
                        ActivitySelectBrand.startActivity(context, model.name, model.categoryId, 1);
                    } else {
                        // The stored brand travels under brandId, imgUrl and name, and this
                        // category under key (its name) and categoryId.
                        Bundle bundle = new Bundle();
                        bundle.putString("brandId", brandId);
                        bundle.putString("imgUrl", brandUrl);
                        bundle.putString("name", brandName);
                        bundle.putString("key", model.name);
                        bundle.putString("categoryId", model.categoryId);
                        ActivityPartsCategory.startActivity(context, bundle);
                    }
                } else {
                    ActivityLogin.startActivity(context);
                }

            }
        });
    }
}
