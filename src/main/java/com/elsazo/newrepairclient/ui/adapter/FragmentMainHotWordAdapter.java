/*
 * Shows hot-word groups. Each row shows a category name and that category's words in a wrapping
 * flexbox, served by a nested HotWordAdapter. The nested adapter reports a tap as an index. That
 * index is turned into the word string and the category id as text, which go to the outer listener
 * if one is set.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanMain;

public class FragmentMainHotWordAdapter extends BaseRecyclerAdapter<BeanMain.DataDTO.HotwordListDTO> {

    Context mContext;

    OnItemClickListener onItemClickListener;

    /**
     * This overloads the base class's setOnItemClickListener with a different parameter type; it
     * only stores the word listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public FragmentMainHotWordAdapter(Context mContext) {
        super(R.layout.layout_main_item_hot_word);
        this.mContext = mContext;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanMain.DataDTO.HotwordListDTO model, int position) {
        TextView tv_item_hot_word = holder.itemView.findViewById(R.id.tv_item_hot_word);
        tv_item_hot_word.setText(model.getCategoryName());
        RecyclerView recyclerView = holder.itemView.findViewById(R.id.rv_item);
        // A fresh word adapter and layout manager are built on every bind, so a recycled row shows
        // only the current group's words.
        HotWordAdapter hotWordAdapter = new HotWordAdapter(model.getWordList());
        FlexboxLayoutManager flm = new FlexboxLayoutManager(mContext);
        // ROW with WRAP lays words out left to right and starts a new line when the row is full.
        flm.setFlexDirection(FlexDirection.ROW);
        flm.setFlexWrap(FlexWrap.WRAP);
        recyclerView.setLayoutManager(flm);
        recyclerView.setAdapter(hotWordAdapter);

        hotWordAdapter.setOnITEMClickListener(new HotWordAdapter.OnItemClick() {
            @Override
            public void onItemClick(int index) {
                if (onItemClickListener != null) {

                    // The index points into this group's word list, and appending "" turns the id
                    // into text, for example 12 becomes "12".
                    onItemClickListener.OnItem(model.getWordList().get(index), model.getCategoryId() + "");
                }
            }
        });

    }

    public interface OnItemClickListener {
        void OnItem(String keyword, String categoryId);
    }
}
