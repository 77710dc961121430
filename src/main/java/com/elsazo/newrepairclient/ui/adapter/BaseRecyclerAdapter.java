/*
 * A generic base that serves one list, mList, both to a RecyclerView as a RecyclerView.Adapter and
 * to an AdapterView as a ListAdapter, inflating one layout for every item. Subclasses implement
 * only the typed onBindViewHolder. The position-based binder looks up the item and passes it on,
 * and getView reuses the same holder creation and binding for list views by keeping the holder in
 * the view's tag. refresh, loadMore and loadMore3 change mList and then notify both the
 * RecyclerView observers and the separate DataSetObservable used by ListAdapter clients. refresh2
 * and loadMore2 change mList without notifying anyone.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> implements ListAdapter {
    /**
     * Methods here change this list in place and never replace it, so a reference taken from
     * getAllData stays live.
     */
    public List<T> mList;
    protected OnItemLongClickListener mItemLongClickListener;
    private AdapterView.OnItemClickListener mListener;
    /**
     * The furthest position passed through getView; refresh and refresh2 reset it to -1.
     */
    private int mLastPosition = -1;
    private final int mLayoutId;
    private boolean mOpenAnimationEnable = true;
    /**
     * ListAdapter clients register here, because the observers of RecyclerView.Adapter never reach
     * an AdapterView.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public BaseRecyclerAdapter(int layoutId) {
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
        this.mList = new ArrayList<>();
        this.mLayoutId = layoutId;
        mHeaderViews = new SparseArray<>();
    }

    public BaseRecyclerAdapter(Collection<T> list, int layoutId) {
        setHasStableIds(true);
        // The caller's collection is copied, so later changes to it do not show up in the adapter.
        this.mList = new ArrayList<>(list);
        this.mLayoutId = layoutId;
        mHeaderViews = new SparseArray<>();
    }

    public BaseRecyclerAdapter(Collection<T> list, int layoutId, AdapterView.OnItemClickListener listener) {
        setHasStableIds(true);
        setOnItemClickListener(listener);
        this.mList = new ArrayList<>(list);
        this.mLayoutId = layoutId;
        mHeaderViews = new SparseArray<>();
    }

    public List<T> getAllData() {
        // Every constructor sets mList, so this returns the live list; changing it directly sends
        // no notification.
        return mList == null ? new ArrayList<T>() : mList;
    }

    /**
     * Records the furthest position shown; no animation is actually performed.
     *
     * @param holder
     * @param position The position of the view being shown
     */
    private void addAnimate(SmartViewHolder holder, int position) {
        if (mOpenAnimationEnable && mLastPosition < position) {
            mLastPosition = position;
        }
    }

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mListener is read once here, so a click listener set later reaches only holders created
        // after that.
        final SmartViewHolder smartViewHolder = new SmartViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(mLayoutId, parent, false), mListener);

        // For the same reason, the long-click listener must be set before holders are created, or
        // those holders get none.
        if (mItemLongClickListener != null) {
            smartViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Headers are not rendered, so the position indexes mList directly; it is read at
                    // click time, after any list changes.
                    return mItemLongClickListener.onItemLongClick(smartViewHolder.getAdapterPosition());
                }
            });
        }
        return smartViewHolder;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, int position) {
        // A position past the end of mList gives the subclass a null model.
        onBindViewHolder(holder, position < mList.size() ? mList.get(position) : null, position);
    }

    @Override
    public int getItemCount() {
        // Header views are not counted, so the count is exactly mList.size().
        return mList.size();
    }

    @Override
    public void onViewAttachedToWindow(SmartViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * called to bind the data and register listener to an item
     *
     * @param holder   object to describe an item view
     * @param model    bean class
     * @param position The position of item within adapter's data set
     */
    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);


    /**
     * determine whether start animation or not
     *
     * @param openAnimationEnable true to start animation
     */
    public void setOpenAnimationEnable(boolean openAnimationEnable) {
        mOpenAnimationEnable = openAnimationEnable;
    }

    public BaseRecyclerAdapter<T> setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * The list is cleared first, so passing mList itself leaves the adapter empty, and a null list
     * throws after the old items are gone.
     */
    public BaseRecyclerAdapter<T> refresh(Collection<T> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
        notifyListDataSetChanged();
        mLastPosition = -1;
        return this;
    }

    /**
     * Sends no notification; the caller must notify the views itself.
     */
    public BaseRecyclerAdapter<T> refresh2(Collection<T> list) {
        mList.clear();
        mList.addAll(list);
        mLastPosition = -1;
        return this;
    }

    /**
     * append data to the end and notify observers
     *
     * @param list indicate new item data
     */
    public BaseRecyclerAdapter<T> loadMore(Collection<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
        notifyListDataSetChanged();
        return this;
    }

    /**
     * insert data at the top without notifying observers
     *
     * @param list indicate new item data
     */
    public BaseRecyclerAdapter<T> loadMore2(Collection<T> list) {
        // Inserts at the front without notifying, so the positions already shown shift without the
        // views being told.
        mList.addAll(0, list);
        return this;
    }

    /**
     * append data to the end and notify observers
     *
     * @param list indicate new item data
     */
    public BaseRecyclerAdapter<T> loadMore3(Collection<T> list) {
        // Adding at index mList.size() appends, the same as loadMore.
        mList.addAll(mList.size(), list);
        notifyDataSetChanged();
        notifyListDataSetChanged();
        return this;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    public void notifyListDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    public void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position: after an insert at the front, the same id points to a different
        // item.
        return i;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    private SparseArray<View> mHeaderViews;
    /**
     * This counter is static, so header keys stay unique across all adapters; it goes up once for
     * each header actually added.
     */
    private static int BASE_ITEM_TYPE_HEADER = 10000000;
    public void addHeaderView(View view) {
        // SparseArray.indexOfValue compares by reference, so the same view instance is stored only
        // once, but the views are notified either way.
        if (mHeaderViews.indexOfValue(view) < 0) {
            mHeaderViews.put(BASE_ITEM_TYPE_HEADER++, view);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmartViewHolder holder;
        // A reused view must carry the SmartViewHolder stored in its tag when it was created
        // below.
        if (convertView != null) {
            holder = (SmartViewHolder) convertView.getTag();
        } else {
            holder = onCreateViewHolder(parent, getItemViewType(position));
            convertView = holder.itemView;
            convertView.setTag(holder);
        }
        // The position is set on the holder before binding, so the binder and click handlers see
        // the current row.
        holder.setPosition(position);
        onBindViewHolder(holder, position);
        addAnimate(holder, position);
        return convertView;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        mItemLongClickListener = itemLongClickListener;
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }
}
