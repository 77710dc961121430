/*
 * Shows each past OEM search keyword on a single line. A tap on the text opens
 * ActivityOEMProductList with the keyword.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanSparepartHistory;
import com.elsazo.newrepairclient.ui.activity.ActivityOEMProductList;

public class FragmentSearchOEMHistoryAdapter extends BaseRecyclerAdapter<BeanSparepartHistory.DataListDTO> {

    Context mContext;

    public FragmentSearchOEMHistoryAdapter(Context mContext) {
        super(R.layout.layout_item_history);
        this.mContext = mContext;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanSparepartHistory.DataListDTO model, int position) {
        TextView textView = holder.itemView.findViewById(R.id.tv_item_history);
        // The pattern tries "\r\n" first, so "a\r\nb" shows as "a b" rather than "a  b". A null
        // keyword would throw here.
        textView.setText(model.keyword.replaceAll("\r\n|\r|\n", " "));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is passed unchanged, with its line breaks, rather than the flattened
                // text shown.
                ActivityOEMProductList.startActivity(mContext,model.keyword);
            }
        });

    }
}
