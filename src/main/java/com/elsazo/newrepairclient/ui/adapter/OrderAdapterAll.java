/*
 * Binds a list of order records to RecyclerView rows and also serves the same list through the
 * ListAdapter interface. For ListAdapter observers it keeps its own DataSetObservable, which is
 * notified alongside the RecyclerView notifications on refresh and loadMore. A full bind fills the
 * order text, builds a nested product list adapter, shows at most one status panel and wires every
 * button to OnAdapterClickListener with the order id. For an unpaid order whose expiry is still
 * ahead, the bind also starts a one-second RxJava ticker on the holder. Each tick calls
 * notifyItemChanged with a payload, and the payload bind rewrites only the countdown text.
 */
package com.elsazo.newrepairclient.ui.adapter;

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

public class OrderAdapterAll extends RecyclerView.Adapter implements ListAdapter {
    /**
     * Holds only observers registered through registerDataSetObserver, separate from
     * RecyclerView's own observer list, and is notified through notifyListDataSetChanged and
     * notifyDataSetInvalidated.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    /**
     * Non-null from construction; refresh and loadMore mutate this same instance, so any outside
     * reference to it sees their changes.
     */
    public List<BeanOrderList.ListDTO> mList;
    Context context;

    public OrderAdapterAll(Context context) {
        // Stable ids are declared, and getItemId supplies the row position as each row's id.
        setHasStableIds(true);
        mList = new ArrayList<>();
        this.context = context;
    }

    /**
     * May stay null; every forwarding path checks it, while detail clicks open
     * ActivityOrderDetails without it.
     */
    OnAdapterClickListener onAdapterClickListener;

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root the row is inflated unattached, and the RecyclerView assigns its layout
        // params when it adds the view.
        return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_order, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates OrderViewHolder.
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        // model.status and status.key must be non-null; both are dereferenced below, including in
        // the String switch.
        BeanOrderList.ListDTO model = mList.get(position);
        orderViewHolder.tv_item_order_num.setText("订单号：" + model.orderNo);
        orderViewHolder.tv_item_order_state.setText(model.status.desc);
        // Appending an empty string makes the value text, so a numeric value is not passed to the
        // setText(int) overload, which expects a resource id.
        orderViewHolder.tv_item_order_goods_num.setText(model.productQuantity + "");
        orderViewHolder.tv_item_order_goods_total.setText(UtilsTimeStamp.getPrice(model.commodityAmount) + "");
        orderViewHolder.tv_item_order_preferential_amount.setText(UtilsTimeStamp.getPrice(model.discountAmount) + "");
        orderViewHolder.tv_item_order_tax_rate_amount.setText(UtilsTimeStamp.getPrice(model.taxAmount) + "");
        orderViewHolder.tv_item_order_paid_amount.setText(UtilsTimeStamp.getPrice(model.amount) + "");

        // Every full bind builds a new layout manager and product adapter; the status key is
        // passed so product rows can vary by order status.
        orderViewHolder.rv_item_goods.setLayoutManager(new LinearLayoutManager(context));
        AdapterOrderProduct adapterOrderProduct = new AdapterOrderProduct(context, model.status.key);
        // Product-row callbacks are lifted to order-level callbacks using the orderId captured
        // from this bind's model.
        adapterOrderProduct.setOnAdapterClickListener(new AdapterOrderProduct.OnAdapterClickListener() {
            @Override
            public void onReceive() {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onReceive(model.orderId);
                }
            }

            @Override
            public void onAddRefund(String id, String num) {
                if (onAdapterClickListener != null) {
                    // The order id goes first, followed by the product-level id and quantity
                    // reported by the product row.
                    onAdapterClickListener.onAddRefund(model.orderId,id, num);
                }
            }

            @Override
            public void onDetail() {
                ActivityOrderDetails.startActivity(context, model.orderId);
            }

            @Override
            public void onBuyAgain() {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onBuyAgain(model.orderId);
                }
            }
        });
        orderViewHolder.rv_item_goods.setAdapter(adapterOrderProduct);
        // With a null commodityList the nested adapter keeps the empty state it was created with.
        if (model.commodityList != null) {
            adapterOrderProduct.refresh(model.commodityList);
        }

        // All three panels are hidden before the switch shows at most one, so a recycled row never
        // keeps the panel of the order it showed before.
        LinearLayout ll_item_receiving = holder.itemView.findViewById(R.id.ll_item_receiving);
        LinearLayout ll_item_close = holder.itemView.findViewById(R.id.ll_item_close);
        LinearLayout ll_item_unpaid = holder.itemView.findViewById(R.id.ll_item_unpaid);
        ll_item_close.setVisibility(View.GONE);
        ll_item_unpaid.setVisibility(View.GONE);
        ll_item_receiving.setVisibility(View.GONE);
        orderViewHolder.tv_pay_time = holder.itemView.findViewById(R.id.tv_pay_time);
        // Remaining milliseconds until expiry; for example, an expiry 90000 ms ahead gives 90000,
        // which passes the time >= 0 test and starts the ticker.
        long time = model.paymentExpiryTime - System.currentTimeMillis();
        if (model.status.key.equals("unpaid") && time >= 0) {
            // getHHMMSS receives the absolute expiry timestamp, not the remaining time held in
            // time.
            orderViewHolder.tv_pay_time.setText("剩余支付时间" + UtilsTimeStamp.getHHMMSS(model.paymentExpiryTime));
            // Each qualifying full bind starts a one-second interval that requests a partial
            // rebind with the "update" payload. That rebind goes to the three-argument
            // onBindViewHolder. The holder keeps its subscription, and any ticker it already had is
            // disposed first.
            if (orderViewHolder.payTimeDisposable != null && !orderViewHolder.payTimeDisposable.isDisposed()) {
                orderViewHolder.payTimeDisposable.dispose();
            }
            // interval first emits after one second and never completes by itself; observeOn moves
            // each tick to the main thread so notifyItemChanged runs on the UI thread.
            Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Keeping the Disposable on the holder lets the next bind of this
                            // holder stop the ticker.
                            orderViewHolder.payTimeDisposable = d;
                            Log.d("onBindViewHolder_log0", "onSubscribe  = " + position);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // position is the value captured at this bind; the non-empty "update"
                            // payload routes the rebind to the three-argument onBindViewHolder.
                            notifyItemChanged(position, "update");
                            Log.d("onBindViewHolder_log0", "onNext  = " + position);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error is only logged, and the ticker ends with it.
                            Log.d("onBindViewHolder_log0", "onError  = " + position);
                        }

                        @Override
                        public void onComplete() {
                            Log.d("onBindViewHolder_log0", "onComplete  = " + position);
                        }
                    });
        } else {
            // Rows that are paid, closed or past expiry still get the same label with the
            // expiry-based text, but no ticker.
            orderViewHolder.tv_pay_time.setText("剩余支付时间" + UtilsTimeStamp.getHHMMSS(model.paymentExpiryTime));
            // Any row that is not an unpaid, unexpired order disposes of the subscription this
            // holder started for an earlier row, if any.
            if (orderViewHolder.payTimeDisposable != null && !orderViewHolder.payTimeDisposable.isDisposed()) {
                orderViewHolder.payTimeDisposable.dispose();
            }
        }

        // Status keys other than these three leave every panel hidden.
        switch (model.status.key) {
            case "unpaid":

                ll_item_unpaid.setVisibility(View.VISIBLE);
                break;
            case "closed":

                ll_item_close.setVisibility(View.VISIBLE);
                break;
            case "receiving":

                ll_item_receiving.setVisibility(View.VISIBLE);
                break;
        }
        // Each bind replaces the listeners so they capture this row's model rather than one from
        // an earlier row.
        orderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityOrderDetails.startActivity(context, model.orderId);
            }
        });
        orderViewHolder.itemView.findViewById(R.id.tv_item_receiving_confirm_receipt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onReceive(model.orderId);
                }
            }
        });

        orderViewHolder.itemView.findViewById(R.id.tv_item_buy_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onBuyAgain(model.orderId);
                }
            }
        });

        orderViewHolder.itemView.findViewById(R.id.tv_item_delete_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onDeleteOrder(model.orderId);
                }
            }
        });
        orderViewHolder.itemView.findViewById(R.id.tv_item_close_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterClickListener != null) {
                    onAdapterClickListener.onCloseOrder(model.orderId);
                }
            }
        });
        orderViewHolder.itemView.findViewById(R.id.tv_item_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterClickListener != null) {
                    // Besides the order id, the pay callback receives the order's amount.
                    onAdapterClickListener.onPayOrder(model.orderId, model.amount);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        Log.d("onBindViewHolder_log", "position  = " + position);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Log.d("onBindViewHolder_log", "payloads  = " + payloads);
            BeanOrderList.ListDTO model = mList.get(position);
            long time = model.paymentExpiryTime - System.currentTimeMillis();
            // Uses the same unpaid and not-expired test as the full bind; otherwise the countdown
            // text is left unchanged.
            if (model.status.key.equals("unpaid") && time >= 0) {
                OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
                Log.d("time_log", "time  = " + time);
                Log.d("time_log", "bean.paymentExpiryTime  = " + model.paymentExpiryTime);
                Log.d("time_log", "System.currentTimeMillis()  = " + System.currentTimeMillis());
                orderViewHolder.tv_pay_time.setText("剩余支付时间" + UtilsTimeStamp.getHHMMSS(model.paymentExpiryTime));
            }

        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the live list, so edits through it change adapter data without any notification; the
     * null branch returns a new list not linked to the adapter.
     */
    public List<BeanOrderList.ListDTO> getAllData() {
        if (mList == null) {
            return new ArrayList<>();
        }
        return mList;
    }

    /**
     * The list is cleared before copying, so passing the adapter's own list leaves it empty.
     */
    public void refresh(Collection<BeanOrderList.ListDTO> list) {
        mList.clear();
        mList.addAll(list);
        // Both notifications are needed: the first reaches RecyclerView, the second reaches
        // ListAdapter observers.
        notifyDataSetChanged();
        notifyListDataSetChanged();
    }

    /**
     * Appends, then rebinds every row rather than only the new range.
     */
    public void loadMore(Collection<BeanOrderList.ListDTO> list) {
        mList.addAll(list);
        notifyDataSetChanged();
        notifyListDataSetChanged();
    }

    public void notifyListDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    public void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        // Defined through getCount, so it matches mList.size().
        return getCount() == 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so the ids follow positions rather than the orders they
        // show.
        return position;
    }

    /**
     * Besides the view lookups, the holder carries the countdown ticker's Disposable from one bind
     * to the next; the two panel fields are hidden here, while binding looks the panels up again
     * itself.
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
        Disposable payTimeDisposable;
        RecyclerView rv_item_goods;
        LinearLayout ll_item_close, ll_item_unpaid;

        public OrderViewHolder(View view) {
            super(view);
            tv_item_order_num = view.findViewById(R.id.tv_item_order_num);
            tv_item_order_state = view.findViewById(R.id.tv_item_order_state);
            tv_item_order_goods_num = view.findViewById(R.id.tv_item_order_goods_num);
            tv_item_order_goods_total = view.findViewById(R.id.tv_item_order_goods_total);
            tv_item_order_preferential_amount = view.findViewById(R.id.tv_item_order_preferential_amount);
            tv_item_order_tax_rate_amount = view.findViewById(R.id.tv_item_order_tax_rate_amount);
            tv_item_order_paid_amount = view.findViewById(R.id.tv_item_order_paid_amount);
            rv_item_goods = view.findViewById(R.id.rv_item_goods);
            ll_item_close = view.findViewById(R.id.ll_item_close);
            ll_item_unpaid = view.findViewById(R.id.ll_item_unpaid);
            ll_item_close.setVisibility(View.GONE);
            ll_item_unpaid.setVisibility(View.GONE);
            tv_pay_time = view.findViewById(R.id.tv_pay_time);
        }
    }

    /**
     * Every callback receives the order id; onAddRefund also gets the product-level id and
     * quantity from the nested product adapter.
     */
    public interface OnAdapterClickListener {
        void onDeleteOrder(String id);

        void onBuyAgain(String id);

        void onCloseOrder(String id);

        void onPayOrder(String id, double amount);

        void onAddRefund(String id1, String id2, String num);

        void onReceive(String id);
    }
}
