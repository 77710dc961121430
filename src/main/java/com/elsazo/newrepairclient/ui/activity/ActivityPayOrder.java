/*
 * Pays an existing order whose id and amount arrive as intent extras. On start it asks the server
 * which channels are allowed and makes only the matching rows visible. The suspend row also shows
 * the remaining credit. The user picks one row, and pay sends the order id to that channel's
 * endpoint. WeChat data goes to the WeChat SDK, the Alipay order string goes to the Alipay SDK on
 * a worker thread, and suspend and local share settleListener. A successful payment ends in
 * paySuccess, which closes the page, and a failed SDK payment ends in payFail, which keeps it
 * open. System back and the back arrow both go through DialogLeavePayment before closing.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanPayType;
import com.elsazo.newrepairclient.api.bean.BeanWeixinPay;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.views.dialog.DialogLeavePayment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单支付：支付方式由服务端给出（wxpay 微信、alipay 支付宝、suspend 挂账、local 线下）。
 * 挂账和线下由服务端直接结算；微信的结果由 WXPayEntryActivity 以 "pay_order_ok"/"pay_order_error" 送回。
 */
public class ActivityPayOrder extends BaseActivity implements View.OnClickListener {
    TextView tv_amount;
    LinearLayout ll_wechat_pay;
    LinearLayout ll_alipay_pay;
    LinearLayout ll_suspend_pay;
    LinearLayout ll_local_pay;
    TextView tv_wechat_pay;
    TextView tv_alipay_pay;
    TextView tv_suspend_pay;
    TextView tv_suspend_amount;
    TextView tv_local_pay;

    String orderId;
    /**
     * Used only for display and for passing on to ActivityPayState; it is not sent with any
     * payment request.
     */
    double amount = 0;
    /**
     * 选中的支付方式 key，空为未选。
     */
    String payType = "";
    /**
     * Passed to weixinPay for each WeChat payment made from this page.
     */
    IWXAPI iwxapi;

    public static void startActivity(Context context, String orderId, double amount) {
        context.startActivity(new Intent(context, ActivityPayOrder.class)
                .putExtra("orderId", orderId)
                .putExtra("amount", amount));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void initDatas() {
        // Registered first so WeChat results posted while this page is alive reach onPayResult;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mImmersionBar.statusBarView(findViewById(R.id.top_view)).statusBarDarkFont(true).init();
        orderId = getIntent().getStringExtra("orderId");
        amount = getIntent().getDoubleExtra("amount", 0);

        tv_amount = findViewById(R.id.tv_amount);
        ll_wechat_pay = findViewById(R.id.ll_wechat_pay);
        ll_alipay_pay = findViewById(R.id.ll_alipay_pay);
        ll_suspend_pay = findViewById(R.id.ll_suspend_pay);
        ll_local_pay = findViewById(R.id.ll_local_pay);
        tv_wechat_pay = findViewById(R.id.tv_wechat_pay);
        tv_alipay_pay = findViewById(R.id.tv_alipay_pay);
        tv_suspend_pay = findViewById(R.id.tv_suspend_pay);
        tv_suspend_amount = findViewById(R.id.tv_suspend_amount);
        tv_local_pay = findViewById(R.id.tv_local_pay);
        ll_wechat_pay.setOnClickListener(this);
        ll_alipay_pay.setOnClickListener(this);
        ll_suspend_pay.setOnClickListener(this);
        ll_local_pay.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_pay).setOnClickListener(this);

        tv_amount.setText("¥" + UtilsTimeStamp.getPrice(amount));
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        showDialog();
        getPayType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 微信支付结果，由 WXPayEntryActivity 发出。
     */
    @Subscribe
    public void onPayResult(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        if (msg.equals("pay_order_ok")) {
            paySuccess();
        } else if (msg.equals("pay_order_error")) {
            payFail();
        }
    }

    @Override
    public void onBackPressed() {
        showDialogLeavePayment();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                showDialogLeavePayment();
                break;
            case R.id.ll_wechat_pay:
                selectPayType("wxpay");
                break;
            case R.id.ll_alipay_pay:
                selectPayType("alipay");
                break;
            case R.id.ll_suspend_pay:
                selectPayType("suspend");
                break;
            case R.id.ll_local_pay:
                selectPayType("local");
                break;
            case R.id.tv_pay:
                pay();
                break;
        }
    }

    private void showDialogLeavePayment() {
        DialogLeavePayment dialog = DialogLeavePayment.newInstance();
        dialog.setOnClickListener(new DialogLeavePayment.OnClickListener() {
            @Override
            public void close() {
                finish();
            }
        });
        if (!dialog.isAdded() && !dialog.isVisible() && !dialog.isRemoving()) {
            dialog.show(getSupportFragmentManager(), "FRAGMENT_ALL_DIALOG");
        }
    }

    private void selectPayType(String type) {
        // Keeps payType and the four rows in step: only the row whose key matches is selected. For
        // example, "suspend" selects ll_suspend_pay alone. onClick passes only the four known
        // keys.
        payType = type;
        ll_wechat_pay.setSelected("wxpay".equals(type));
        ll_alipay_pay.setSelected("alipay".equals(type));
        ll_suspend_pay.setSelected("suspend".equals(type));
        ll_local_pay.setSelected("local".equals(type));
    }

    /*支付方式*/
    private void getPayType() {
        CenterAPI.getInstance().getPayMentInfo(BeanPayType.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object obj) {
                dismissDialog();
                BeanPayType bean = (BeanPayType) obj;
                if (bean.status.equals("200")) {
                    if (bean.data != null && bean.data.channelList != null) {
                        // Only rows whose key appears in the channel list are made visible, and
                        // unknown keys are skipped. This method never hides a row.
                        for (BeanPayType.ChannelDto channel : bean.data.channelList) {
                            switch (channel.key) {
                                case "wxpay":
                                    ll_wechat_pay.setVisibility(View.VISIBLE);
                                    tv_wechat_pay.setText(channel.desc);
                                    break;
                                case "alipay":
                                    ll_alipay_pay.setVisibility(View.VISIBLE);
                                    tv_alipay_pay.setText(channel.desc);
                                    break;
                                case "suspend":
                                    ll_suspend_pay.setVisibility(View.VISIBLE);
                                    tv_suspend_pay.setText(channel.desc);
                                    // The credit shown is the top-level suspendAmount of the
                                    // response, not a field of the channel.
                                    tv_suspend_amount.setText("可用额度：¥" + UtilsTimeStamp.getPrice(bean.data.suspendAmount));
                                    break;
                                case "local":
                                    ll_local_pay.setVisibility(View.VISIBLE);
                                    tv_local_pay.setText(channel.desc);
                                    break;
                            }
                        }
                    }
                } else {
                    UtilsToast.showSingleToast_Center(bean.message);
                }
            }
        });
    }

    private void pay() {
        // No request is sent until a channel has been chosen.
        if (TextUtils.isEmpty(payType)) {
            UtilsToast.showSingleToast_Center("请选择支付方式");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // The dialog is shown once here, and each branch's callbacks dismiss it.
        showDialog();
        switch (payType) {
            case "wxpay":
                CenterAPI.getInstance().getPayMentInfoWeixxin(params, BeanWeixinPay.class, new OnRequestListener() {
                    @Override
                    public void onError(int code, String msg) {
                        dismissDialog();
                        UtilsToast.showSingleToast_Center(msg);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        dismissDialog();
                        BeanWeixinPay bean = (BeanWeixinPay) obj;
                        if (bean.status.equals("200") && bean.data != null) {
                            weixinPay(iwxapi, bean.data);
                        } else {
                            UtilsToast.showSingleToast_Center(bean.message);
                        }
                    }
                });
                break;
            case "alipay":
                CenterAPI.getInstance().getPayOrderAliPay(params, BeanCurrency.class, new OnRequestListener() {
                    @Override
                    public void onError(int code, String msg) {
                        dismissDialog();
                        UtilsToast.showSingleToast_Center(msg);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        dismissDialog();
                        BeanCurrency bean = (BeanCurrency) obj;
                        if (bean.status.equals("200")) {
                            // data 为支付宝的订单串
                            aliPay(ActivityPayOrder.this, (String) bean.data, () -> paySuccess(), () -> payFail());
                        } else {
                            UtilsToast.showSingleToast_Center(bean.message);
                        }
                    }
                });
                break;
            case "suspend":
                // suspend and local need no SDK step: a "200" reply means the server has already
                // settled the order.
                CenterAPI.getInstance().getPayMentInfoSuspend(params, BeanCurrency.class, settleListener);
                break;
            case "local":
                CenterAPI.getInstance().getPayMentInfoLocal(params, BeanCurrency.class, settleListener);
                break;
        }
    }

    /**
     * 挂账和线下支付由服务器直接结算
     */
    private final OnRequestListener settleListener = new OnRequestListener() {
        @Override
        public void onError(int code, String msg) {
            dismissDialog();
            UtilsToast.showSingleToast_Center(msg);
        }

        @Override
        public void onSuccess(Object obj) {
            dismissDialog();
            BeanCurrency bean = (BeanCurrency) obj;
            if (bean.status.equals("200")) {
                paySuccess();
            } else {
                UtilsToast.showSingleToast_Center(bean.message);
            }
        }
    };

    /**
     * 交给微信客户端；未装微信时不会有结果回来。
     */
    static void weixinPay(IWXAPI iwxapi, BeanWeixinPay.DataDto data) {
        PayReq req = new PayReq();
        req.appId = data.appId;
        req.partnerId = data.mchId;
        req.prepayId = data.prepayId;
        req.nonceStr = data.nonceStr;
        req.timeStamp = data.timeStamp;
        // Fixed package value for WeChat app payment. The other fields are copied from the
        // server's prepay data, with mchId going into partnerId.
        req.packageValue = "Sign=WXPay";
        req.sign = data.paySign;
        iwxapi.sendReq(req);
    }

    /**
     * 支付宝要求在子线程调用 payV2，结果 resultStatus 为 "9000" 才是支付成功。
     */
    static void aliPay(Activity activity, String orderInfo, Runnable onPaid, Runnable onFailed) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on a new thread.
                // Passing true asks the SDK to show its own loading view.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Any other resultStatus, or a missing one, runs onFailed.
                activity.runOnUiThread("9000".equals(result.get("resultStatus")) ? onPaid : onFailed);
            }
        }).start();
    }

    private void paySuccess() {
        // Posts "updata_order" so subscribers to that string can reload orders. It then opens the
        // success page and closes this one.
        EventBus.getDefault().post("updata_order");
        ActivityPayState.startActivity(mContext, true, orderId, amount);
        finish();
    }

    /**
     * 失败时留在本页，可以换一种方式再付。
     */
    private void payFail() {
        ActivityPayState.startActivity(mContext, false, orderId, amount);
    }
}
