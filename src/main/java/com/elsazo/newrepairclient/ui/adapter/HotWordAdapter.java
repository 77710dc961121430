/*
 * Lists hot search words and folds long lists behind a control row. With eight words or fewer, all
 * of them show. With more, the collapsed state shows eight rows, the eighth being the expand
 * control, and the expanded state shows every word plus a trailing collapse control. The mOpen
 * flag drives getItemCount and getItemViewType together, and the two control taps flip it and
 * rebind the whole list.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.R;

import java.util.List;

public class HotWordAdapter extends RecyclerView.Adapter {
    //数据源
    private List<String> mList;
    //是否展开
    private boolean mOpen = false;
    private static final int TYPE_SEE_MORE = 1;
    private static final int TYPE_HIDE = 2;
    private static final int TYPE_NORMAL = 0;
    private int mPosition;

    private OnItemClick onItemClick;

    /**
     * Keeps the caller's list itself, so later changes to it appear after the next notify; a null
     * list gives zero rows.
     */
    HotWordAdapter(List<String> list) {
        mList = list;
    }

    @Override
    public SeeMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All view types share one layout; binding only chooses whether the text or the arrow
        // image is visible.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_hot_word, parent, false);
        SeeMoreViewHolder vh = new SeeMoreViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeeMoreViewHolder seeMoreViewHolder = (SeeMoreViewHolder) holder;
        if (getItemViewType(position) == TYPE_HIDE) {
            seeMoreViewHolder.textView.setVisibility(View.GONE);
            seeMoreViewHolder.iv_more.setVisibility(View.VISIBLE);

            seeMoreViewHolder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //收起
                    mOpen = false;
                    // Changing mOpen changes both the row count and where the control sits, so the
                    // whole list is rebound rather than one row.
                    notifyDataSetChanged();
                }
            });
        } else if (getItemViewType(position) == TYPE_SEE_MORE) {
            seeMoreViewHolder.textView.setVisibility(View.GONE);
            seeMoreViewHolder.iv_more.setVisibility(View.VISIBLE);

            seeMoreViewHolder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //展开
                    mOpen = true;
                    notifyDataSetChanged();
                }
            });
        } else {
            //很显然是TYPE_NORMAL
            seeMoreViewHolder.textView.setText(mList.get(position));
            //key word不能点击
            seeMoreViewHolder.textView.setClickable(false);
            // View.setOnClickListener marks the view clickable again, so the text stays
            // unclickable only while no listener is registered.
            if (onItemClick != null) {
                seeMoreViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position captured at bind time equals the word's index in mList,
                        // because words start at index 0 and controls sit only at position 7 or
                        // mList.size().
                        onItemClick.onItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 12 words: collapsed, the count is 8, positions 0 to 6 are words and
        // position 7 is the expand control; expanded, the count is 13 and position 12 is the
        // collapse control.
        if (mList.size() <= 8) {
            return TYPE_NORMAL;
        } else {
            if (mOpen) {
                if (position == mList.size()) {
                    return TYPE_HIDE;
                } else {
                    return TYPE_NORMAL;
                }
            } else {
                //收起时第8项（position 7）显示“更多”
                if (position == 7) {
                    return TYPE_SEE_MORE;
                } else {
                    return TYPE_NORMAL;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mList == null || mList.size() == 0) {
            return 0;
        } else if (mList.size() > 8) {
            if (mOpen) {
                return mList.size() + 1;
            } else {
                return 8;
            }
        } else {
            return mList.size();
        }
    }

    public void setOnITEMClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }


    class SeeMoreViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView iv_more;

        public SeeMoreViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.itemView);
            iv_more = itemView.findViewById(R.id.iv_more);
        }
    }

}
