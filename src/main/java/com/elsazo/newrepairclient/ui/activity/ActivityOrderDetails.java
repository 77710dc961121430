/*
 * Shows one order's details and the actions on it. initDatas registers for EventBus, sets up the
 * product list adapter and fetches the order by the id taken from the Intent. setData then resets
 * every optional section and shows only the ones that match the order's status key. Each action
 * (pay, buy again, confirm receipt, cancel with a picked reason, delete) sends a CenterAPI request
 * keyed by the shared orderId field. Confirming receipt or cancelling calls getData again to
 * redraw the screen, and an "updata_order" event does the same. A Handler and runnable tick the
 * unpaid countdown from the shared time field.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanOrderDetail;
import com.elsazo.newrepairclient.api.bean.BeanRefundAuditReasonList;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdapterOrderProduct2;
import com.elsazo.newrepairclient.utils.ActivityCollector;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.views.dialog.DialogAuditResson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityOrderDetails extends BaseActivity {
    /**
     * Starts as "0" and is overwritten in initDatas from the "orderId" extra; getStringExtra
     * returns null if the extra is missing.
     */
    String orderId = "0";
    /**
     * Stays 0 until the first successful load; setData fills it and the pay button passes it to
     * ActivityPayOrder.
     */
    double amount = 0;
    /**
     * Payment expiry compared against System.currentTimeMillis in runnable, so it is read as epoch
     * milliseconds.
     */
    long time = 0;
    Handler handler = new Handler();

    /**
     * The only extra written is "orderId", the same key that initDatas reads back.
     */
    public static void startActivity(Context context, String orderId) {
        context.startActivity(new Intent(context, ActivityOrderDetails.class).putExtra("orderId", orderId));
    }

    /**
     * Receives every String posted on the default bus. It matches with contains, so any event text
     * holding "updata_order" reloads the order, while strings such as "updata_car" are ignored.
     * This reload shows no loading dialog.
     */
    @Subscribe
    public void onLoginLenster(String event) {
        if (!TextUtils.isEmpty(event)) {
            if (event.contains("updata_order")) {
                getData();
            }
        }
    }

    /**
     * Unregisters to balance the register call made in initDatas, so the bus no longer delivers
     * events to this finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @BindView(R.id.iv_order_state)
    ImageView iv_order_state;
    @BindView(R.id.tv_order_state)
    TextView tv_order_state;
    @BindView(R.id.tv_order_state_time)
    TextView tv_order_state_time;
    @BindView(R.id.tv_maintenance_shop_name)
    TextView tv_maintenance_shop_name;
    @BindView(R.id.tv_maintenance_shop_address)
    TextView tv_maintenance_shop_address;
    @BindView(R.id.tv_name_and_phoneNum)
    TextView tv_name_and_phoneNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initDatas rather than bound, and given the status later through setType in
     * setData.
     */
    AdapterOrderProduct2 adapterOrderProduct;
    @BindView(R.id.tv_order_goods_num)
    TextView tv_order_goods_num;
    @BindView(R.id.tv_order_preferential_amount)
    TextView tv_order_preferential_amount;
    @BindView(R.id.tv_order_tax_rate_amount)
    TextView tv_order_tax_rate_amount;
    @BindView(R.id.tv_order_goods_amount)
    TextView tv_order_goods_amount;
    @BindView(R.id.tv_order_paid_amount)
    TextView tv_order_paid_amount;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_remarks)
    TextView tv_order_remarks;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_pay_channel)
    TextView tv_pay_channel;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_delivery_time)
    TextView tv_delivery_time;
    @BindView(R.id.tv_receipt_time)
    TextView tv_receipt_time;
    @BindView(R.id.tv_invoice_time)
    TextView tv_invoice_time;
    @BindView(R.id.ll_pay_channel)
    LinearLayout ll_pay_channel;
    @BindView(R.id.ll_pay_time)
    LinearLayout ll_pay_time;
    @BindView(R.id.ll_delivery_time)
    LinearLayout ll_delivery_time;
    @BindView(R.id.ll_receipt_time)
    LinearLayout ll_receipt_time;
    @BindView(R.id.ll_invoice_time)
    LinearLayout ll_invoice_time;
    @BindView(R.id.ll_close)
    LinearLayout ll_close;
    @BindView(R.id.tv_close_time)
    TextView tv_close_time;
    @BindView(R.id.tv_close_reason)
    TextView tv_close_reason;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.ll_order_remarks)
    LinearLayout ll_order_remarks;
    @BindView(R.id.ll_order_btn)
    LinearLayout ll_order_btn;
    @BindView(R.id.ll_order_btn_type_1)
    LinearLayout ll_order_btn_type_1;
    @BindView(R.id.ll_order_btn_type_2)
    LinearLayout ll_order_btn_type_2;
    @BindView(R.id.tv_buy_again)
    TextView tv_buy_again;
    @BindView(R.id.tv_confirm_receipt)
    TextView tv_confirm_receipt;

    /**
     * Registering before the first request means an update event that arrives during loading is
     * not lost. The click listener reads the orderId field when it fires, so it sees the value
     * read from the Intent. showDialog is paired with the dismissDialog calls in getData's
     * callbacks.
     */
    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();

        orderId = getIntent().getStringExtra("orderId");

        // The second argument starts empty; setData supplies the real status through setType
        // before each refresh.
        adapterOrderProduct = new AdapterOrderProduct2(ActivityOrderDetails.this, "");
        recyclerView.setLayoutManager(new LinearLayoutManager(ActivityOrderDetails.this));
        adapterOrderProduct.setOnAdapterClickListener(new AdapterOrderProduct2.OnAdapterClickListener() {
            @Override
            public void onDetail() {

            }

            @Override
            public void onReceive() {
                receive(orderId);
            }

            @Override
            public void onAddRefund(String productId, String skuId) {
                ActivityaApplyAfterSale.startActivity(mContext, orderId, productId, skuId);
            }

            @Override
            public void onBuyAgain() {
                buyAgain(orderId);
            }
        });

        recyclerView.setAdapter(adapterOrderProduct);
        showDialog();
        getData();

    }

    /**
     * Sends only orderId. onError dismisses the dialog and shows the server's text. onSuccess
     * renders only when data is non-null, and any exception from the cast or from setData is
     * caught and ignored, so the screen keeps what it showed before.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        CenterAPI.getInstance().getOrderDetail(map, BeanOrderDetail.class, new OnRequestListener() {
            @Override

            public void onError(int code, String error) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(error);
            }

            @Override
            public void onSuccess(Object data) {
                dismissDialog();
                try {
                    BeanOrderDetail beanOrderList = (BeanOrderDetail) data;
                    if (beanOrderList.data != null) {
                        setData(beanOrderList.data);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Hides or defaults every optional piece first, then lets the switch turn on only what the
     * status needs. Without this reset, a reload after a status change (for example, receiving to
     * completed after a receipt) would leave the old buttons visible.
     */
    private void setData(BeanOrderDetail.DataDTO dataDTO) {
        ll_order_btn.setVisibility(View.GONE);
        tv_buy_again.setVisibility(View.GONE);
        tv_confirm_receipt.setVisibility(View.GONE);

        ll_order_btn_type_1.setVisibility(View.GONE);
        ll_order_btn_type_2.setVisibility(View.GONE);
        tv_order_state_time.setVisibility(View.INVISIBLE);
        ll_order_remarks.setVisibility(View.GONE);

        // Defaults for most states: pay channel, pay time and invoice are shown, while delivery,
        // receipt and close rows are hidden.
        ll_pay_channel.setVisibility(View.VISIBLE);
        ll_pay_time.setVisibility(View.VISIBLE);
        ll_delivery_time.setVisibility(View.GONE);
        ll_receipt_time.setVisibility(View.GONE);
        ll_invoice_time.setVisibility(View.VISIBLE);
        ll_close.setVisibility(View.GONE);

        // A missing status falls back to "unpaid". A key that matches no case keeps the defaults
        // set above, with no icon or title change.
        String type = "unpaid";
        if (dataDTO.status != null) {
            type = dataDTO.status.key;
        }

        switch (type) {
            case "unpaid"://待付款
                iv_order_state.setImageResource(R.mipmap.icon_order_state_pending_pay);
                tv_order_state.setText(getResources().getString(R.string.order_details_tip_2));
                // Stores the expiry for runnable, writes the first countdown text at once and
                // schedules the first tick one second later.
                time = dataDTO.paymentExpiryTime;
                tv_order_state_time.setVisibility(View.VISIBLE);
                tv_order_state_time.setText("剩余:" + UtilsTimeStamp.getHHMMSS(dataDTO.paymentExpiryTime));
                handler.postDelayed(runnable, 1000L);

                // Unpaid orders show button row type 1 and the remarks, and hide the payment and
                // invoice rows, since nothing has been paid yet.
                ll_order_btn.setVisibility(View.VISIBLE);
                ll_order_btn_type_1.setVisibility(View.VISIBLE);
                ll_order_remarks.setVisibility(View.VISIBLE);
                ll_pay_channel.setVisibility(View.GONE);
                ll_pay_time.setVisibility(View.GONE);
                ll_invoice_time.setVisibility(View.GONE);
                break;
            // Only the icon and title change; every row keeps the defaults.
            case "undelivered"://待发货
                iv_order_state.setImageResource(R.mipmap.icon_order_state_undelivered);
                tv_order_state.setText(getResources().getString(R.string.order_details_tip_14));

                break;
            // Adds the confirm-receipt button and the delivery time to the defaults.
            case "receiving"://待收货
                iv_order_state.setImageResource(R.mipmap.icon_order_state_receiving);
                tv_order_state.setText(getResources().getString(R.string.order_details_tip_15));

                ll_order_btn.setVisibility(View.VISIBLE);
                tv_confirm_receipt.setVisibility(View.VISIBLE);
                ll_delivery_time.setVisibility(View.VISIBLE);
                break;
            // Adds the buy-again button and both the delivery and receipt times.
            case "completed"://已完成
                iv_order_state.setImageResource(R.mipmap.icon_order_state_completed);
                tv_order_state.setText(getResources().getString(R.string.order_details_tip_17));

                ll_order_btn.setVisibility(View.VISIBLE);
                tv_buy_again.setVisibility(View.VISIBLE);
                ll_delivery_time.setVisibility(View.VISIBLE);
                ll_receipt_time.setVisibility(View.VISIBLE);
                break;
            // Shows button row type 2 and the close section, and hides the payment and invoice
            // rows.
            case "closed"://已关闭
                iv_order_state.setImageResource(R.mipmap.icon_order_state_close);
                tv_order_state.setText(getResources().getString(R.string.order_details_tip_19));

                ll_order_btn.setVisibility(View.VISIBLE);
                ll_order_btn_type_2.setVisibility(View.VISIBLE);
                ll_pay_channel.setVisibility(View.GONE);
                ll_pay_time.setVisibility(View.GONE);
                ll_invoice_time.setVisibility(View.GONE);
                ll_close.setVisibility(View.VISIBLE);
                break;
            // Reuses the undelivered icon with a literal title and otherwise keeps the defaults.
            case "portion"://部分发货
                iv_order_state.setImageResource(R.mipmap.icon_order_state_undelivered);
                tv_order_state.setText("部分发货");
                break;
        }

        tv_maintenance_shop_name.setText(dataDTO.address.name);
        // String concatenation turns each null part into the text "null", and replaceAll removes
        // it. For example, "A" + null + "B" + "C" becomes "AnullBC" and then "ABC". Any real
        // occurrence of that text in an address part is removed too.
        String address = (dataDTO.address.provinceName + dataDTO.address.cityName + dataDTO.address.countyName + dataDTO.address.detailAddress).replaceAll("null", "");
        tv_maintenance_shop_address.setText(address);
        tv_name_and_phoneNum.setText(dataDTO.address.name + "  |    " + dataDTO.address.telephone);
        // The type is set before refresh so the adapter has the current status when it binds the
        // rows.
        adapterOrderProduct.setType(type);
        adapterOrderProduct.refresh(dataDTO.commodityList);
        // Appending an empty string turns the numeric quantity into text, because setText with an
        // int would be taken as a resource id.
        tv_order_goods_num.setText(dataDTO.productQuantity + "");
        tv_order_preferential_amount.setText("¥" + dataDTO.discountAmount);
        // The tax row is always cleared and is never filled from the response.
        tv_order_tax_rate_amount.setText("");
        tv_order_goods_amount.setText("¥" + dataDTO.commodityAmount);
        // Cached so the pay button can pass the amount without another request.
        amount = dataDTO.amount;
        tv_order_paid_amount.setText("¥" + dataDTO.amount);//实际支付
        tv_order_number.setText(dataDTO.orderNo);
        tv_order_remarks.setText(dataDTO.note);


        // Each timestamp is turned into its string form with + "" before it goes to the formatter.
        tv_order_time.setText(UtilsTimeStamp.getYYYYMMDDHHmmss(dataDTO.posttime + ""));
        tv_pay_time.setText(UtilsTimeStamp.getYYYYMMDDHHmmss(dataDTO.paymentTime + ""));
        tv_delivery_time.setText(UtilsTimeStamp.getYYYYMMDDHHmmss(dataDTO.deliveryTime + ""));
        tv_receipt_time.setText(UtilsTimeStamp.getYYYYMMDDHHmmss(dataDTO.receiptTime + ""));
        // Without an invoice title the row keeps whatever text it already had.
        if (dataDTO.invoiceTitle != null) {
            tv_invoice_time.setText(dataDTO.invoiceTitle.title);
        }
        tv_close_time.setText(UtilsTimeStamp.getYYYYMMDDHHmmss(dataDTO.closeTime + ""));
        tv_close_reason.setText(dataDTO.closeReason);
        tv_pay_channel.setText(dataDTO.paymentChannel.desc);//支付方式
    }

    /**
     * Maps each bound view id to an action. Both buy-again ids share one path, and cancel first
     * fetches reasons instead of closing at once.
     */
    @OnClick({R.id.iv_back, R.id.tv_order_pay, R.id.tv_order_buy_again, R.id.tv_buy_again, R.id.tv_confirm_receipt, R.id.tv_order_close, R.id.tv_order_delete})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_order_pay:
                ActivityPayOrder.startActivity(mContext, orderId, amount);
                break;
            case R.id.tv_order_buy_again:
            case R.id.tv_buy_again:
                buyAgain(orderId);
                break;
            case R.id.tv_confirm_receipt:
                receive(orderId);
                break;
            case R.id.tv_order_close:
                getAuditReason();
                break;
            case R.id.tv_order_delete:
                delete(orderId);
                break;
        }
    }

    /**
     * Keeps the loading dialog up on success, because getData's callbacks dismiss it after the
     * redraw. Only a non-200 status dismisses it here. The status is compared as the string "200".
     */
    private void closeOrder(String reason) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("reason", reason);
        showDialog();
        CenterAPI.getInstance().getOrderCancel(map, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String error) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(error);
            }

            @Override
            public void onSuccess(Object data) {
                BeanCurrency beanCurrency = (BeanCurrency) data;
                if (beanCurrency.status.equals("200")) {
                    getData();

                } else {
                    dismissDialog();
                    UtilsToast.showSingleToast_Center(beanCurrency.message);
                }
            }
        });
    }

    /**
     * Requests the cancel reasons with size "10". onError only dismisses the dialog and shows no
     * message.
     */
    private void getAuditReason() {
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("size", "10");
        CenterAPI.getInstance().getCancelOrderReasonList(params, BeanRefundAuditReasonList.class, new OnRequestListener() {

            @Override
            public void onError(int code, String error) {
                dismissDialog();
            }

            @Override
            public void onSuccess(Object data) {
                dismissDialog();
                BeanRefundAuditReasonList bean = (BeanRefundAuditReasonList) data;
                // Builds the picker from bean.data.list; the text the user submits goes straight
                // to closeOrder as the reason.
                DialogAuditResson customDialog = DialogAuditResson.newInstance(bean.data.list);
                customDialog.setOnClickListener(new DialogAuditResson.OnClickListener() {
                    @Override
                    public void submit(String content) {
                        closeOrder(content);
                    }
                });
                // Shows the dialog only when this instance is not already attached, visible or
                // being removed, under a fixed fragment tag.
                if (!customDialog.isAdded() && !customDialog.isVisible() && !customDialog.isRemoving()) {
                    customDialog.show(getSupportFragmentManager(), "FRAGMENT_ALL_DIALOG");
                }
            }
        });
    }

    /**
     * Unlike closeOrder and receive, this dismisses the dialog before checking the status, because
     * success leads to no reload here.
     */
    private void buyAgain(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        showDialog();
        CenterAPI.getInstance().getOrderReorder(map, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String error) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(error);
            }

            @Override
            public void onSuccess(Object data) {
                BeanCurrency beanCurrency = (BeanCurrency) data;
                dismissDialog();
                if (beanCurrency.status.equals("200")) {
                    // Posts two plain strings for other subscribers on the default bus, then
                    // passes ActivityMan's class name to ActivityCollector.finishAll.
                    EventBus.getDefault().post("updata_car");
                    EventBus.getDefault().post("Shopping_success");
                    ActivityCollector.finishAll(ActivityMan.class.getName());

                } else {
                    UtilsToast.showSingleToast_Center(beanCurrency.message);
                }
            }
        });
    }

    /**
     * Follows the same pattern as closeOrder. On success, getData redraws and dismisses the
     * dialog, so the screen shows whatever status the server now reports.
     */
    private void receive(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        showDialog();
        CenterAPI.getInstance().getOrderReceive(map, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String error) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(error);
            }

            @Override
            public void onSuccess(Object data) {
                BeanCurrency beanCurrency = (BeanCurrency) data;
                if (beanCurrency.status.equals("200")) {
                    getData();

                } else {
                    dismissDialog();
                    UtilsToast.showSingleToast_Center(beanCurrency.message);
                }
            }
        });
    }

    /**
     * Success finishes this screen instead of reloading, since there is no order left to show.
     */
    private void delete(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        showDialog();
        CenterAPI.getInstance().getOrderdelete(map, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String error) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(error);
            }

            @Override
            public void onSuccess(Object data) {
                BeanCurrency beanCurrency = (BeanCurrency) data;
                dismissDialog();
                if (beanCurrency.status.equals("200")) {
                    finish();
                } else {
                    UtilsToast.showSingleToast_Center(beanCurrency.message);
                }
            }
        });
    }

    // Refreshes the payment countdown every second until the expiry time passes
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // While the expiry is still in the future, the runnable reposts itself, forming a
                // one-second loop. It passes the expiry time itself to getHHMMSS, not the
                // remaining span. Once the time has passed, or if an exception is thrown, it
                // removes its pending callbacks and the loop stops.
                if ((time - System.currentTimeMillis()) > 0) {
                    tv_order_state_time.setText("剩余:" + UtilsTimeStamp.getHHMMSS(time));
                    handler.postDelayed(this, 1000L);
                } else {
                    handler.removeCallbacks(runnable);
                }

            } catch (Exception e) {
                handler.removeCallbacks(runnable);
            }
        }
    };
}
