package com.yhy.gvp.adapter;

import android.view.View;

import java.util.List;

/**
 * Stand-in for GVPAdapter of the GridViewPager library (com.yhy.gvp), which is not served here.
 * Only the members the app calls, plus the two getters GridViewPager reads.
 * <p>
 * Gives a GridViewPager its items and the layout of one grid cell; bind fills a cell's view with
 * the item at that position of the whole list.
 */
public abstract class GVPAdapter<T> {

    private int mLayoutId;
    private List<T> mData;

    public GVPAdapter(int layoutId, List<T> data) {
        mLayoutId = layoutId;
        mData = data;
    }

    public abstract void bind(View itemView, int position, T data);

    public int getLayoutId() {
        return mLayoutId;
    }

    public List<T> getData() {
        return mData;
    }
}
