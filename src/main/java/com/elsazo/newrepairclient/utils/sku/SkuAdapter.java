/*
 * Shows one attribute group's members as buttons built in code; the states live in the members
 * themselves, so ItemClickListener changes them through getAttributeMembersEntities and then calls
 * notifyDataSetChanged, which rebinds every button in its new style.
 */
package com.elsazo.newrepairclient.utils.sku;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The members of one attribute group as buttons: grey when they can be chosen, red when chosen,
 * pale and not clickable when they cannot be chosen. A tap goes to the ItemClickListener.
 */
public class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.ViewHolder> {

    /**
     * The list is shared, not copied: status changes made elsewhere show up at the next bind.
     */
    private List<ProductModel.AttributesEntity.AttributeMembersEntity> attributeMembersEntities;
    /**
     * Null until setOnClickListener is called; taps before that are dropped.
     */
    private ItemClickListener onClickListener;

    public SkuAdapter(List<ProductModel.AttributesEntity.AttributeMembersEntity> attributeMembersEntities) {
        this.attributeMembersEntities = attributeMembersEntities;
    }

    public List<ProductModel.AttributesEntity.AttributeMembersEntity> getAttributeMembersEntities() {
        return attributeMembersEntities;
    }

    public void setOnClickListener(ItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        TextView tv_item = new TextView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and padding are in dp: at density 3, 5 dp is 15 px and 6 dp is 18 px.
        int margin = (int) (5 * density);
        params.setMargins(margin, margin, margin, margin);
        tv_item.setLayoutParams(params);
        tv_item.setGravity(Gravity.CENTER);
        tv_item.setSingleLine(true);
        // Without a unit, setTextSize takes scaled pixels, so 13 follows the user's font size
        // setting.
        tv_item.setTextSize(13);
        tv_item.setPadding(margin, (int) (6 * density), margin, (int) (6 * density));
        return new ViewHolder(tv_item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ProductModel.AttributesEntity.AttributeMembersEntity entity = attributeMembersEntities.get(position);
        TextView tv_item = (TextView) holder.itemView;
        tv_item.setText(entity.getName());
        // A new drawable per bind, so setting one button's colour never changes another button's
        // background.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * tv_item.getResources().getDisplayMetrics().density);
        switch (entity.getStatus()) {
            case 1://已选
                background.setColor(Color.parseColor("#F8525F"));
                tv_item.setTextColor(Color.WHITE);
                break;
            case 2://不可选
                background.setColor(Color.parseColor("#F8F8F8"));
                tv_item.setTextColor(Color.parseColor("#CCCCCC"));
                break;
            default://可选
                background.setColor(Color.parseColor("#EEEEEE"));
                tv_item.setTextColor(Color.parseColor("#333444"));
                break;
        }
        tv_item.setBackground(background);
        // Selected and enabled mirror status for any state-dependent styling; a disabled view does
        // not run its click listener, and ItemClickListener also ignores status 2.
        tv_item.setSelected(entity.getStatus() == 1);
        tv_item.setEnabled(entity.getStatus() != 2);
        // A new listener per bind captures the member now at this position, so a recycled view
        // reports the right one.
        tv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return attributeMembersEntities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
