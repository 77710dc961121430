package com.elsazo.newrepairclient.views.azlist;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over an A–Z sorted list: one row per item, and the letters each row sorts
 * under, which the side bar and the title decoration read.
 */
public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Rows of one letter must sit together (see LettersComparator), since titles are placed where
     * the letters change.
     */
    protected List<AZItemEntity<T>> mDataList;

    public AZBaseAdapter(List<AZItemEntity<T>> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Null for a null list or an out-of-range position, so callers may pass position - 1 or -1.
     */
    public String getSortLetters(int position) {
        if (mDataList == null || position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position).getSortLetters();
    }

    /**
     * The position of the first item under these letters, -1 when none is.
     */
    public int getSortLettersFirstPosition(String letters) {
        if (mDataList == null) {
            return -1;
        }
        // Returns the first match. TextUtils.equals treats two nulls as equal.
        for (int i = 0; i < mDataList.size(); i++) {
            if (TextUtils.equals(mDataList.get(i).getSortLetters(), letters)) {
                return i;
            }
        }
        return -1;
    }
}
