/*
 * Shows FAQ categories, each with its own nested list of questions that can be expanded and
 * collapsed. Each bound row builds a fresh AdapterFaq for its inner RecyclerView. It fills that
 * adapter with either the first four questions or all of them, depending on the category's isOpen
 * flag. The arrow's click handler flips that flag and swaps the list. Because the flag lives on
 * the model, the chosen state survives when a row is recycled and rebound.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanFaqList;

import java.util.ArrayList;
import java.util.List;

public class AdaapterFaqList extends BaseRecyclerAdapter<BeanFaqList.CategoryDTO> {

    
     /**
      * Passed to each nested adapter and its layout manager.
      */
     Context  mContext;

    public AdaapterFaqList(Context mContext) {
        super(R.layout.layout_item_faq);
        this.mContext=mContext;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanFaqList.CategoryDTO model, int position) {
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        tv_item_name.setText(model.name);
        ImageView iv_item_more = holder.itemView.findViewById(R.id.iv_item_more);
        // A new inner adapter is built on every bind, so no state is shared between recycled rows.
        AdapterFaq adapterFaq = new AdapterFaq(mContext);
        RecyclerView rv_item_faq = holder.itemView.findViewById(R.id.rv_item_faq);
        rv_item_faq.setLayoutManager(new LinearLayoutManager(mContext));
        rv_item_faq.setAdapter(adapterFaq);
        List<BeanFaqList.FaqDTO> list=model.faqList;
        // Collapsed preview: a category with 6 questions shows items 0 to 3, one with 2 questions
        // shows both.
        List<BeanFaqList.FaqDTO> list_temp=new ArrayList<>();
        if(list.size()>=4){
            for (int i=0;i<4;i++){
                list_temp.add(list.get(i));
            }
        }else {
            list_temp.addAll(list);
        }
        // Shows the full or short list on bind to match model.isOpen, and sets the arrow rotation
        // to match.
        iv_item_more.setRotation(model.isOpen ? 180 : 0);
        adapterFaq.refresh(model.isOpen ? list : list_temp);
        iv_item_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Centres the pivot so the 180 degree turn flips the arrow in place.
                iv_item_more.setPivotX(iv_item_more.getWidth() / 2);
                iv_item_more.setPivotY(iv_item_more.getHeight() / 2);
                // The new state is written to the model so a later rebind shows the same expanded
                // or collapsed list.
                model.isOpen = !model.isOpen;
                if (model.isOpen) {
                    iv_item_more.setRotation(180);
                    adapterFaq.refresh(list);
                } else {
                    iv_item_more.setRotation(0);
                    adapterFaq.refresh(list_temp);
                }
            }
        });
    }
}
