/*
 * Binds each history record to a row that shows its post time and a nested vertical list of the
 * cars held in that record. Every bind builds a fresh AdapterVinHistoryList from the record's vin
 * and image URL. A tap on a nested car row and a tap on the outer row both forward that same vin
 * and image URL to the one listener set through setOnClickListener. If no listener is set, taps do
 * nothing.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanVinHistory;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterVinHistory extends BaseRecyclerAdapter<BeanVinHistory.DataListDTO> {
    Context context;

    public AdapterVinHistory(Context context) {
        super(R.layout.layout_item_vin_history);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanVinHistory.DataListDTO model, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_item_time)).setText(UtilsTimeStamp.getYYYYMMDDHHMM(model.posttime + ""));

        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // never keeps the cars of the record it showed before.
        RecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AdapterVinHistoryList adapterVinHistoryList = new AdapterVinHistoryList(model.vin, model.imageUrl);
        // The inner adapter reports taps without a position, so the vin and image URL are taken
        // from this record.
        adapterVinHistoryList.setOnClickListener(new AdapterVinHistoryList.OnClickListener() {
            @Override
            public void OnClick() {
                if (onClickListener != null) {
                    onClickListener.OnClick(model.vin, model.imageUrl);
                }
            }
        });
        recyclerView.setAdapter(adapterVinHistoryList);
        // A null carList leaves the new inner adapter with its empty starting list, so the row
        // shows only the time.
        if (model.carList != null) {
            adapterVinHistoryList.refresh(model.carList);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    onClickListener.OnClick(model.vin,model.imageUrl);
                }
            }
        });
    }


    /**
     * This may stay null; both click paths check it before calling.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void OnClick(String vin, String imgUrl);
    }
}
