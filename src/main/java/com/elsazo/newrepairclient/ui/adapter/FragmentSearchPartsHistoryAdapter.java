/*
 * Shows each past parts-search keyword on a single line. A tap on the text opens
 * ActivitySelectBrand with the keyword.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanSparepartHistory;
import com.elsazo.newrepairclient.ui.activity.ActivitySelectBrand;

public class FragmentSearchPartsHistoryAdapter extends BaseRecyclerAdapter<BeanSparepartHistory.DataListDTO> {

    Context mContext;

    public FragmentSearchPartsHistoryAdapter(Context mContext) {
        super(R.layout.layout_item_history);
        this.mContext = mContext;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanSparepartHistory.DataListDTO model, int position) {
        TextView textView = holder.itemView.findViewById(R.id.tv_item_history);
        // Any line break, whether CRLF, a lone CR or a lone LF, becomes one space so the keyword
        // fits a single line; a null keyword would throw.
        textView.setText(model.keyword.replaceAll("\r\n|\r|\n", " "));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unchanged keyword is passed on, not the flattened display text.
                ActivitySelectBrand.startActivity(mContext,model.keyword);
            }
        });

    }
}
