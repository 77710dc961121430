/*
 * Binds brand entries held in AZItemEntity wrappers from AZBaseAdapter's mDataList, showing each
 * brand's name and image in item_adapter rows. A row tap packs the brand's id, image URL and name
 * into a Bundle and hands it to the registered OnItemClickListener. With no listener set, taps do
 * nothing.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanBrand;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.views.azlist.AZBaseAdapter;
import com.elsazo.newrepairclient.views.azlist.AZItemEntity;

import java.util.List;

public class AdapterBrand extends AZBaseAdapter<BeanBrand.DataDTO, AdapterBrand.ItemHolder> {
    OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AdapterBrand(List<AZItemEntity<BeanBrand.DataDTO>> dataList) {
        super(dataList);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        holder.mTextName.setText(mDataList.get(position).getValue().getName());
        UtilImageLoader.loadImg(mDataList.get(position).getValue().getImageUrl(),holder.iv_item_brand);
        // The listener is read at click time, so one set after binding still receives taps.
        // position is the value captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    Bundle bundle = new Bundle();
                    // brandId is turned into a String by concatenation, so the receiver reads all
                    // three values with getString under the keys brandId, imgUrl and name.
                    bundle.putString("brandId",mDataList.get(position).getValue().getBrandId()+"");
                    bundle.putString("imgUrl",mDataList.get(position).getValue().getImageUrl());
                    bundle.putString("name",mDataList.get(position).getValue().getName());
                    onItemClickListener.OnClick(bundle);
                }
            }
        });
    }

    /**
     * Looks up the name and image views once per inflated row, so binding does not repeat the
     * lookups.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView mTextName;
        ImageView iv_item_brand;

        ItemHolder(View itemView) {
            super(itemView);
            mTextName = (TextView) itemView.findViewById(R.id.text_item_name);
            iv_item_brand = (ImageView) itemView.findViewById(R.id.iv_item_brand);
        }
    }
    public interface OnItemClickListener{
        void OnClick(Bundle bundle);
    }
}
