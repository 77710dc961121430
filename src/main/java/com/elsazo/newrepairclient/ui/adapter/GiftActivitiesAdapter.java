/*
 * Binds a list of gift activities, each row showing the activity name, a horizontal strip of its
 * products, a start or end countdown, and a button that opens that activity's screen. A timed row
 * starts a one-second RxJava ticker. Its subscription is kept in the view holder and disposed on
 * that holder's next full bind. Each tick asks for a partial rebind with the "update" payload,
 * which only redraws the countdown through setTime. The same list also backs a ListAdapter:
 * refresh and loadMore notify its observers through a private DataSetObservable, alongside the
 * RecyclerView notifications.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanGiftActivitiesList;
import com.elsazo.newrepairclient.ui.activity.ActivityGiftActivitiesList;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 礼包活动
 */
public class GiftActivitiesAdapter extends RecyclerView.Adapter implements ListAdapter {
    /**
     * Holds ListAdapter observers apart from RecyclerView's own observer set; only
     * notifyListDataSetChanged and notifyDataSetInvalidated reach them.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    /**
     * Public and edited in place by refresh and loadMore; binding reads items by adapter position,
     * so the list must hold exactly one element per row.
     */
    public List<BeanGiftActivitiesList.ListDTO> mList;
    Context context;

    public GiftActivitiesAdapter(Context context) {
        // Stable ids are on while getItemId returns the position, so a row's id follows its index,
        // not the activity it shows.
        this.setHasStableIds(true);
        this.mList = new ArrayList();
        this.context=context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this one layout, matching the single view type returned by
        // getItemViewType.
        return new GiftActivitiesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_gift_activities, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftActivitiesViewHolder itemHolder = (GiftActivitiesViewHolder) holder;
        final BeanGiftActivitiesList.ListDTO model = mList.get(position);


        itemHolder.tv_item_name.setText(model.name);

        // A new horizontal layout manager and product adapter are built on every full bind, so the
        // nested list reflects this row's productList and activity id even in a recycled holder.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        itemHolder.recyclerView.setLayoutManager(layoutManager);
        AdapterGiftActivitiesProduct adapterH = new AdapterGiftActivitiesProduct(context,model.activityId + "");
        itemHolder.recyclerView.setAdapter(adapterH);
        adapterH.refresh(model.productList);


        // The holder keeps its ticker, and any ticker it already had is disposed first.
        if (itemHolder.mDisposable != null && !itemHolder.mDisposable.isDisposed()) {
            itemHolder.mDisposable.dispose();
        }
        // Permanent activities get no countdown and no ticker; any earlier ticker was disposed
        // just above, so a recycled holder stops ticking here.
        if (!model.availablePermanent) {
            itemHolder.ll_time_str.setVisibility(View.VISIBLE);
            itemHolder.tv_item_long.setVisibility(View.GONE);

            // Only the three listed keys change the status texts; any other key leaves whatever a
            // previous bind put in these views. The ticker below is started for every
            // non-permanent row, including "stopped".
            switch (model.availableStatus.key) {
                case "default":
                    itemHolder.tv_item_status.setText("距开始还有");
                    // Counts down to the start time while the activity has not begun; "progress"
                    // counts down to the end time instead.
                    setTime(model.availableStartTime, itemHolder.tv_item_time_d, itemHolder.tv_item_time_h, itemHolder.tv_item_time_m, itemHolder.tv_item_time_s);
                    break;
                case "progress":
                    itemHolder.tv_item_status.setText("距结束");
                    setTime(model.availableEndTime, itemHolder.tv_item_time_d, itemHolder.tv_item_time_h, itemHolder.tv_item_time_m, itemHolder.tv_item_time_s);
                    break;
                case "stopped":
                    itemHolder.ll_time_str.setVisibility(View.GONE);
                    itemHolder.tv_item_long.setVisibility(View.VISIBLE);
                    itemHolder.tv_item_long.setText("活动已结束");
                    break;
            }

            //计时器
            Observable
                    .interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // onSubscribe runs during the subscribe call, before the first tick,
                            // so the holder already has the Disposable when the next full bind
                            // looks for it.
                            itemHolder.mDisposable = d;
                        }

                        @Override
                        public void onNext(Long i) {
                            // position is the value captured at this bind. Each tick requests a
                            // partial rebind of it with the "update" payload, which redraws only
                            // the countdown instead of rebuilding the product list.
                            notifyItemChanged(position,"update");
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            itemHolder.ll_time_str.setVisibility(View.GONE);
            itemHolder.tv_item_long.setVisibility(View.VISIBLE);
            itemHolder.tv_item_long.setText("活动长期有效");
        }




        // The activity id is passed as a string, the same form given to the product adapter.
        itemHolder.tv_approach.setOnClickListener(view ->ActivityGiftActivitiesList.startActivity(context,model.activityId+""));

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full rebind and goes to the two-argument overload, which
        // also resets the ticker. Any payload, such as the ticker's "update", takes the lighter
        // path below, which neither starts nor disposes a ticker.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            final BeanGiftActivitiesList.ListDTO model = mList.get(position);
            GiftActivitiesViewHolder itemHolder = (GiftActivitiesViewHolder) holder;
            // Repeats the full bind's status switch so each tick recomputes the remaining time
            // against the current clock; the two copies must stay in step.
            if (!model.availablePermanent) {
                itemHolder.ll_time_str.setVisibility(View.VISIBLE);
                itemHolder.tv_item_long.setVisibility(View.GONE);
                switch (model.availableStatus.key) {
                    case "default":
                        itemHolder.tv_item_status.setText("距开始还有");
                        setTime(model.availableStartTime, itemHolder.tv_item_time_d, itemHolder.tv_item_time_h, itemHolder.tv_item_time_m, itemHolder.tv_item_time_s);
                        break;
                    case "progress":
                        itemHolder.tv_item_status.setText("距结束");
                        setTime(model.availableEndTime, itemHolder.tv_item_time_d, itemHolder.tv_item_time_h, itemHolder.tv_item_time_m, itemHolder.tv_item_time_s);
                        break;
                    case "stopped":
                        itemHolder.ll_time_str.setVisibility(View.GONE);
                        itemHolder.tv_item_long.setVisibility(View.VISIBLE);
                        itemHolder.tv_item_long.setText("活动已结束");
                        break;
                }
            } else {
                itemHolder.ll_time_str.setVisibility(View.GONE);
                itemHolder.tv_item_long.setVisibility(View.VISIBLE);
                itemHolder.tv_item_long.setText("活动长期有效");

            }
        }

    }

    /**
     * time is an epoch timestamp in milliseconds; millisLeft holds the milliseconds left.
     * Example: 90,061,000 ms left gives 1 day, 1 h, 1 min, 1 s.
     */
    private void setTime(long time, TextView tv_item_time_d, TextView tv_item_time_h, TextView tv_item_time_m, TextView tv_item_time_s) {
        // Each unit is its total count minus what the next larger unit already covers. For
        // 90,061,000 ms, toHours gives 25 and one whole day covers 24, leaving 1; minutes and
        // seconds are trimmed the same way.
        long millisLeft = time - System.currentTimeMillis();

        // The day view is hidden on every call, so it disappears once less than a full day
        // remains. The hour, minute and second views are only rewritten, never hidden here.
        tv_item_time_d.setVisibility(View.GONE);
        long days = TimeUnit.MILLISECONDS.toDays(millisLeft);
        if (days > 0) {
            tv_item_time_d.setVisibility(View.VISIBLE);
            tv_item_time_d.setText(days + "天");
        }

        long hours = TimeUnit.MILLISECONDS.toHours(millisLeft) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisLeft));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisLeft) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisLeft));
        // After the target time, millisLeft is negative and TimeUnit truncates toward zero, so
        // the fields show negative values or zero.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisLeft) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisLeft));
        tv_item_time_h.setText(hours + "");
        tv_item_time_m.setText(minutes + "");
        tv_item_time_s.setText(seconds + "");
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    public List<BeanGiftActivitiesList.ListDTO> getAllData() {
        // Returns the live list, not a copy, so edits through it skip both kinds of notification.
        // A new empty list comes back only if mList was set to null from outside.
        return mList == null ? new ArrayList<>() : mList;
    }

    public void refresh(Collection<BeanGiftActivitiesList.ListDTO> list) {
        // Replaces the contents in place, so a list obtained from getAllData stays the one the
        // adapter uses. A null collection makes addAll throw before any notification.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
        notifyListDataSetChanged();
    }

    public void loadMore(Collection<BeanGiftActivitiesList.ListDTO> list) {
        // Appends without removing duplicates; because ids are positions, existing rows keep their
        // ids and new rows take the next indices.
        mList.addAll(list);
        notifyDataSetChanged();
        notifyListDataSetChanged();
    }

    /**
     * Reaches only ListAdapter observers; RecyclerView observers are told separately through
     * notifyDataSetChanged.
     */
    public void notifyListDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    public void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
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
        // getCount equals getItemCount, so both kinds of adapter view agree on emptiness.
        return getCount() == 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public int getCount() {
        return mList.size();
    }


    /**
     * Looks up every child view once at creation. mDisposable is the only state that changes: the
     * ticker's onSubscribe writes it, and the next full bind disposes it.
     */
    public static class GiftActivitiesViewHolder extends RecyclerView.ViewHolder {
         LinearLayout ll_data;
         TextView tv_item_name;
         TextView tv_item_status;
         TextView tv_item_time_d;
         TextView tv_item_time_h;
         TextView tv_item_time_m;
         TextView tv_item_time_s;
         RecyclerView recyclerView;

         LinearLayout ll_time_str;
         TextView tv_item_long;
         TextView tv_approach;
         Disposable mDisposable;



        public GiftActivitiesViewHolder(View itemView) {
            super(itemView);
            ll_data = (LinearLayout) itemView.findViewById(R.id.ll_data);
            tv_item_name = (TextView) itemView.findViewById(R.id.tv_item_name);
            tv_item_status = (TextView) itemView.findViewById(R.id.tv_item_status);
            tv_item_time_d = (TextView) itemView.findViewById(R.id.tv_item_time_d);
            tv_item_time_h = (TextView) itemView.findViewById(R.id.tv_item_time_h);
            tv_item_time_m = (TextView) itemView.findViewById(R.id.tv_item_time_m);
            tv_item_time_s = (TextView) itemView.findViewById(R.id.tv_item_time_s);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            ll_time_str = (LinearLayout) itemView.findViewById(R.id.ll_time_str);
            tv_item_long = (TextView) itemView.findViewById(R.id.tv_item_long);
            tv_approach = (TextView) itemView.findViewById(R.id.tv_approach);
        }


    }

}
