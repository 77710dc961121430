/*
 * Lists help-center FAQ titles. Tapping a title opens the help detail screen for that entry's
 * faqId, using the context given at construction.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanFaqList;
import com.elsazo.newrepairclient.ui.activity.ActivityHelpCenterDetail;

public class AdapterFaq extends BaseRecyclerAdapter<BeanFaqList.FaqDTO> {

    Context mContext;

    public AdapterFaq(Context context) {
        super(R.layout.layout_item_faq_item);
        mContext = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanFaqList.FaqDTO model, int i) {
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        tv_item_name.setText(model.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the context from the constructor, so that context must be able to start an
                // activity.
                ActivityHelpCenterDetail.startActivity(mContext, model.faqId);
            }
        });
    }

}
