/*
 * Shows groups, each with a title and a nested vertical list of AdapterSelect rows built from the
 * group's seriesList. A tap on any nested name is forwarded through this adapter's own listener,
 * so callers register one listener for all groups.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanSelect2;

public class AdapterSelect3 extends BaseRecyclerAdapter<BeanSelect2.DataDto> {
    OnClickListener onClickListener;
    Context context;
    public AdapterSelect3(Context context) {
        super(R.layout.layout_item_select2);
        this.context=context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanSelect2.DataDto model, int position) {
        TextView tv_select = holder.itemView.findViewById(R.id.tv_select);
        tv_select.setText(model.name);
        RecyclerView rv_select = holder.itemView.findViewById(R.id.rv_select);
        // A new layout manager and inner adapter are created on every bind, so a recycled row does
        // not reuse the previous group's nested adapter.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        rv_select.setLayoutManager(gridLayoutManager);
        AdapterSelect  adapter = new AdapterSelect();
        adapter.setOnClickListener(new AdapterSelect.OnClickListener() {
            @Override
            public void OnClick(String key) {
                // The outer listener is read at tap time, so one set after binding still receives
                // the taps.
                if(onClickListener!=null){
                    onClickListener.OnClick(key);
                }
            }
        });
        rv_select.setAdapter(adapter);
        // With a null seriesList, refresh is skipped and the new inner adapter keeps whatever it
        // starts with.
        if(model.seriesList!=null) {
            adapter.refresh(model.seriesList);
        }
    }

    public interface  OnClickListener{
        void OnClick(String key);
    }
}
