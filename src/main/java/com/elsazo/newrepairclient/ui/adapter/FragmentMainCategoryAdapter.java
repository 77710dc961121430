/*
 * Supplies category tiles to a GVPAdapter grid. Each tile shows a category's image and name. A tap
 * opens ActivityClassify with that category's name and id, using the Context kept at construction.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanMain;
import com.elsazo.newrepairclient.ui.activity.ActivityClassify;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.yhy.gvp.adapter.GVPAdapter;

import java.util.List;

public class FragmentMainCategoryAdapter extends GVPAdapter<BeanMain.DataDTO.CategoryListDTO> {

    private Context context;

    public FragmentMainCategoryAdapter(Context context,int layoutId, List<BeanMain.DataDTO.CategoryListDTO> mList) {
        super(layoutId, mList);
        this.context = context;
    }

    @Override
    public void bind(View itemView, int position, BeanMain.DataDTO.CategoryListDTO data) {
        final ImageView iv = itemView.findViewById(R.id.iv_item_category);
        final TextView tv_item_category_name = itemView.findViewById(R.id.tv_item_category_name);
        UtilImageLoader.loadImg(data.getImageUrl(), iv);
        tv_item_category_name.setText(data.getName());

        // The listener is replaced on every bind and captures this tile's data, so a reused view
        // opens the category it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityClassify.startActivity(context,data.getName(),data.getCategoryId());

            }
        });
    }
}
