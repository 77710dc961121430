/*
 * Shows second-level categories as tiles of image and name, using the shared base adapter with one
 * fixed item layout and loading each image from the model's URL. Taps go to an optional listener,
 * which receives the tapped category.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanMain;
import com.elsazo.newrepairclient.utils.UtilImageLoader;

public class HorizontalZoneAdapter extends BaseRecyclerAdapter<BeanMain.DataDTO.Category2ListDTO> {

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    OnClickListener onClickListener;
    Context context;

    public HorizontalZoneAdapter(Context context) {
        super(R.layout.layout_item_horizontal_zone);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(final SmartViewHolder holder, final BeanMain.DataDTO.Category2ListDTO model, int position) {
        ImageView imageView = holder.itemView.findViewById(R.id.iv_item_horizontal_zone);
        TextView textView = holder.itemView.findViewById(R.id.tv_item_horizontal_zone);
        textView.setText(model.getName());

        UtilImageLoader.loadImg(model.getImageUrl(), imageView);

        // The listener field is read at click time, so a listener set after binding still takes
        // effect; with none set, taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (onClickListener != null){
                onClickListener.OnClick(model);
            }
        });


    }

    public interface OnClickListener {
        void OnClick(BeanMain.DataDTO.Category2ListDTO model);
    }
}
