/*
 * Binds a list of order summaries to RecyclerView rows, each showing order number, status, product
 * quantity, formatted amounts, a nested product list and an action bar chosen by the status key.
 * The same list also backs a ListAdapter face whose observers live in a DataSetObservable, so
 * refresh and loadMore notify both RecyclerView and ListAdapter observers. Row clicks open order
 * details directly, while action buttons and nested product callbacks pass the row's order id to
 * the host's OnAdapterClickListener. For unpaid orders, a one-second RxJava interval requests a
 * partial rebind with a payload, and the three-argument onBindViewHolder turns that into an update
 * of the countdown text alone.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.Log;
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
import com.elsazo.newrepairclient.api.bean.BeanOrderList;
import com.elsazo.newrepairclient.ui.activity.ActivityOrderDetails;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves both RecyclerView and ListAdapter callers from the single list mList, with getItemCount
 * and getCount both reading its size.
 */
public class OrderAdapter extends RecyclerView.Adapter implements ListAdapter {

    /**
     * Created empty in the constructor and filled in place by refresh and loadMore; positions
     * index straight into it in both bind methods and in getItem.
     */
    public List<BeanOrderList.ListDTO> mList;

    /**
     * Holds only ListAdapter observers, kept apart from RecyclerView's own observers, which is why
     * refresh and loadMore fire two notifications.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    Context context;

    public  OrderAdapter(Context context){
        super();
        // setHasStableIds must be called before any observer is attached, so it runs here in the
        // constructor.
        this.setHasStableIds(true);
        mList = new ArrayList<>();
        this.context = context;
    }



    /**
     * May be null; each forwarding call below checks for null first, while opening details does
     * not use it.
     */
    OnAdapterClickListener onAdapterClickListener;

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each new holder inflates layout_item_order, and its constructor caches the row's views
        // once.
        return new OrderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_order, null));
    }

    @SuppressLint({"NotifyDataSetChanged", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        OrderViewHolder holder = ((OrderViewHolder) viewHolder);
        // The anonymous listeners below capture model, so every click reports the order id of the
        // order this holder was bound to at that time.
        BeanOrderList.ListDTO model = mList.get(position);
        holder.tv_item_order_num.setText("订单号："+model.orderNo);
        holder.tv_item_order_state.setText(model.status.desc);
        holder.tv_item_order_goods_num.setText(""+model.productQuantity);
        // Concatenating with an empty string hands setText a String, so its CharSequence overload
        // is used rather than one taking a number.
        holder.tv_item_order_goods_total.setText(""+ UtilsTimeStamp.getPrice(model.commodityAmount));
        holder.tv_item_order_preferential_amount.setText(""+ UtilsTimeStamp.getPrice(model.discountAmount));
        holder.tv_item_order_tax_rate_amount.setText(""+ UtilsTimeStamp.getPrice(model.taxAmount));
        holder.tv_item_order_paid_amount.setText(""+ UtilsTimeStamp.getPrice(model.amount));


        // A fresh layout manager and AdapterOrderProduct are made on every bind, so a recycled
        // holder does not keep the previous order's products or callbacks.
        holder.rv_item_goods.setLayoutManager(new LinearLayoutManager(context));
        AdapterOrderProduct adapterOrderProduct = new AdapterOrderProduct(context,model.status.key);

        // Turns product-level events into order-level ones by adding this row's orderId; onDetail
        // opens the details screen without going through the listener.
        adapterOrderProduct.setOnAdapterClickListener(new AdapterOrderProduct.OnAdapterClickListener() {
            @Override
            public void onReceive() {
                if(onAdapterClickListener!=null){
                    onAdapterClickListener.onReceive(model.orderId);
                }
            }

            @Override
            public void onAddRefund(String commodityId, String skuId) {
                if(onAdapterClickListener!=null){
                    onAdapterClickListener.onAddRefund(model.orderId,commodityId,skuId);
                }
            }

            @Override
            public void onDetail() {
                ActivityOrderDetails.startActivity(context,model.orderId);
            }

            @Override
            public void onBuyAgain() {
                if(onAdapterClickListener!=null){
                    onAdapterClickListener.onBuyAgain(model.orderId);
                }
            }
        });

        holder.rv_item_goods.setAdapter(adapterOrderProduct);
        // With a null commodityList the refresh is skipped and the nested adapter keeps whatever
        // it holds after construction.
        if(model.commodityList!=null){
            adapterOrderProduct.refresh(model.commodityList);
        }



        LinearLayout layout_receiving = ((LinearLayout) viewHolder.itemView.findViewById(R.id.ll_item_receiving));
        LinearLayout layout_close = ((LinearLayout) viewHolder.itemView.findViewById(R.id.ll_item_close));
        LinearLayout layout_unpaid = ((LinearLayout) viewHolder.itemView.findViewById(R.id.ll_item_unpaid));
        // All three bars are hidden first and the switch below shows at most one, so a recycled
        // holder cannot keep showing a bar from an earlier status.
        layout_close.setVisibility(View.GONE);
        layout_unpaid.setVisibility(View.GONE);
        layout_receiving.setVisibility(View.GONE);

        ((OrderViewHolder) viewHolder).tv_pay_time = viewHolder.itemView.findViewById(R.id.tv_pay_time);
        long time = model.paymentExpiryTime;
        long currentTime = System.currentTimeMillis();

        // status and its key are dereferenced here and on earlier lines, so both must be non-null
        // for every item.
        if(model.status.key.equals("unpaid")){
            ((OrderViewHolder) viewHolder).tv_pay_time.setText("剩余支付时间"+ UtilsTimeStamp.getHHMMSS(model.paymentExpiryTime));
            // Starts a one-second ticker for unpaid orders. Its Disposable is stored on the holder,
            // and any ticker the holder already had is disposed first.
            if(holder.payTimeDisposable!=null && !holder.payTimeDisposable.isDisposed()){
                holder.payTimeDisposable.dispose();
            }
            // interval emits off the main thread; observeOn moves each tick to the main thread so
            // notifyItemChanged runs there, and the stream ends only when its Disposable is
            // disposed.
            Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Stored on the holder so the next bind of this holder can stop the
                            // ticker before starting another or switching to a non-unpaid order.
                            holder.payTimeDisposable = d;
                        }

                        @Override
                        public void onNext(@NonNull Long aLong) {
                            // The non-empty payload "update" routes this to the three-argument
                            // onBindViewHolder, which only rewrites the countdown text instead of
                            // rebuilding the row.
                            notifyItemChanged(position , "update");
                        }

                        // interval never completes or errors by itself, so these callbacks are
                        // left empty.
                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }else{
            ((OrderViewHolder) viewHolder).tv_pay_time.setText("剩余支付时间"+ UtilsTimeStamp.getHHMMSS(model.paymentExpiryTime));

            // Binding a row whose status is not "unpaid" disposes the ticker this holder
            // started for an earlier unpaid order, if any.
            if(holder.payTimeDisposable!=null && !holder.payTimeDisposable.isDisposed()){
                holder.payTimeDisposable.dispose();
            }
        }


        // Status keys other than these three leave every action bar hidden.
        switch (model.status.key){
            case "receiving":
                layout_receiving.setVisibility(View.VISIBLE);
                break;
            case "closed":
                layout_close.setVisibility(View.VISIBLE);
                break;
            case "unpaid":
                layout_unpaid.setVisibility(View.VISIBLE);
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityOrderDetails.startActivity(context,model.orderId);
            }
        });

        // These buttons are looked up by id on each bind rather than cached on the holder; each
        // one forwards this row's orderId.
        viewHolder.itemView.findViewById(R.id.tv_item_receiving_confirm_receipt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onAdapterClickListener!=null){
                    onAdapterClickListener.onReceive(model.orderId);
                }
            }
        });
        viewHolder.itemView.findViewById(R.id.tv_item_buy_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onAdapterClickListener!=null){
                    onAdapterClickListener.onBuyAgain(model.orderId);
                }
            }
        });
        viewHolder.itemView.findViewById(R.id.tv_item_delete_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onAdapterClickListener!=null){
                    onAdapterClickListener.onDeleteOrder(model.orderId);
                }
            }
        });
        viewHolder.itemView.findViewById(R.id.tv_item_close_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onAdapterClickListener!=null){
                    onAdapterClickListener.onCloseOrder(model.orderId);
                }
            }
        });
        viewHolder.itemView.findViewById(R.id.tv_item_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onAdapterClickListener!=null){
                    // The amount is passed as the raw double, not the text produced by getPrice.
                    onAdapterClickListener.onPayOrder(model.orderId,model.amount);
                }
            }
        });


    }



    /**
     * 带 payload 时只刷新待支付订单的剩余支付时间
     *
     * @param holder
     * @param position
     */
    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full bind; any non-empty list is treated as a countdown
        // tick without inspecting its contents.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            BeanOrderList.ListDTO bean = mList.get(position);
            // Milliseconds left until expiry, e.g. an expiry 90000 ms after now gives 90000; it is
            // written to the time_log tag.
            long time = bean.paymentExpiryTime - System.currentTimeMillis();
            // Rows whose status is not unpaid are left unchanged by a payload bind.
            if (bean.status.key .equals( "unpaid")) {
                Log.d("time_log","time  = "+time);
                Log.d("time_log","bean.paymentExpiryTime  = "+bean.paymentExpiryTime);
                Log.d("time_log","System.currentTimeMillis()  = "+System.currentTimeMillis());
                ((OrderViewHolder) holder).tv_pay_time.setText("剩余支付时间"+UtilsTimeStamp.getHHMMSS(bean.paymentExpiryTime));
            }
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<BeanOrderList.ListDTO> getAllData() {
        // Returns the adapter's own list rather than a copy, so editing it changes the adapter's
        // data without notifying any observer.
        return mList == null ? new ArrayList<>() : mList;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh(Collection<BeanOrderList.ListDTO> list) {
        // The list object is cleared and refilled rather than replaced, so references from
        // getAllData stay valid; a null argument makes addAll throw.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
        notifyListDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void loadMore(Collection<BeanOrderList.ListDTO> list) {
        // Appends after the current items but still reports a full data change to both observer
        // kinds.
        mList.addAll(list);
        notifyDataSetChanged();
        notifyListDataSetChanged();
    }

    /**
     * RecyclerView.Adapter.notifyDataSetChanged is final, so the ListAdapter observers are told of
     * changes through this separately named method.
     */
    public void notifyListDataSetChanged() {
        this.mDataSetObservable.notifyChanged();
    }


    /**
     * Tells ListAdapter observers that the data is no longer valid.
     */
    public void notifyDataSetInvalidated() {
        this.mDataSetObservable.notifyInvalidated();
    }


    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }


    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }


    /**
     * Every row is enabled, so ListAdapter callers treat each position as clickable.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }


    @Override
    public boolean isEnabled(int position) {
        return true;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    /**
     * A single view type, which matches getViewTypeCount; onCreateViewHolder does not read
     * viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    @Override
    public int getViewTypeCount() {
        return 1;
    }


    @Override
    public boolean isEmpty() {
        // Empty exactly when mList has no items.
        return getCount() == 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return mList.size();
    }


    /**
     * Caches row views once at creation; tv_pay_time is looked up again during each full bind.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_order_num;
        TextView tv_item_order_state;
        TextView tv_item_order_goods_num;
        TextView tv_item_order_goods_total;
        TextView tv_item_order_preferential_amount;
        TextView tv_item_order_tax_rate_amount;
        TextView tv_item_order_paid_amount;
        TextView tv_pay_time;

        /**
         * The countdown ticker for this holder's current row, null until the holder is first bound
         * to an unpaid order.
         */
        Disposable payTimeDisposable;

        RecyclerView rv_item_goods;

        LinearLayout ll_item_close;
        LinearLayout ll_item_unpaid;

        public OrderViewHolder(View itemView) {
            super(itemView);

            tv_item_order_num = itemView.findViewById(R.id.tv_item_order_num);
            tv_item_order_state = itemView.findViewById(R.id.tv_item_order_state);
            tv_item_order_goods_num = itemView.findViewById(R.id.tv_item_order_goods_num);
            tv_item_order_goods_total = itemView.findViewById(R.id.tv_item_order_goods_total);
            tv_item_order_preferential_amount = itemView.findViewById(R.id.tv_item_order_preferential_amount);
            tv_item_order_tax_rate_amount = itemView.findViewById(R.id.tv_item_order_tax_rate_amount);
            tv_item_order_paid_amount = itemView.findViewById(R.id.tv_item_order_paid_amount);

            rv_item_goods = itemView.findViewById(R.id.rv_item_goods);

            ll_item_close = itemView.findViewById(R.id.ll_item_close);
            ll_item_unpaid = itemView.findViewById(R.id.ll_item_unpaid);
            // Hidden at creation; each full bind hides these again together with the receiving bar
            // before choosing one to show.
            ll_item_close.setVisibility(View.GONE);
            ll_item_unpaid.setVisibility(View.GONE);

            tv_pay_time = itemView.findViewById(R.id.tv_pay_time);
        }
    }

    /**
     * Implemented by the host to carry out order actions; every callback receives the order id of
     * the row that raised it.
     */
    public interface OnAdapterClickListener{

        void onReceive(String orderId);

        void onBuyAgain(String orderId);

        void onDeleteOrder(String orderId);

        void onCloseOrder(String orderId);

        /**
         * amount is the order's raw amount field, as passed from the pay button.
         */
        void onPayOrder(String orderId,double amount);

        /**
         * Raised from the nested product list, with the row's orderId added in front of the
         * product's commodityId and skuId.
         */
        void onAddRefund(String orderId,String commodityId,String skuId);
    }
}
