/*
 * Pays for a membership in two server steps followed by a payment SDK. The user picks WeChat or
 * Alipay, which sets payType, and may pick an invoice title through ActivityInvoiceList. Pressing
 * pay first creates the member order with the optional invoice id. It then asks the server for
 * payment data for that order id, from WeChat or Alipay according to payType. The WeChat result
 * comes back as an EventBus string and the Alipay result through the callbacks given to
 * ActivityPayOrder.aliPay. Both results open ActivityMemberPayState, and only a success closes
 * this page.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanConfirm;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanWeixinPay;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员支付：先建会员订单，再用微信或支付宝付款，结果在 ActivityMemberPayState 显示。
 */
public class ActivityMemberPay extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout ll_wechat_pay;
    @BindView(R.id.ll_alipay_pay)
    LinearLayout ll_alipay_pay;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;

    /**
     * Read from the intent only for display; it is not sent with the order request.
     */
    double price = 0;
    /**
     * wxpay 微信、alipay 支付宝，空为未选。
     */
    String payType = "";
    /**
     * 空为不开发票。
     */
    String invoiceTitleId = "";
    /**
     * Created in initDatas and passed to ActivityPayOrder.weixinPay, which sends the payment
     * request through it.
     */
    IWXAPI iwxapi;

    public static void startActivity(Context context, double price) {
        context.startActivity(new Intent(context, ActivityMemberPay.class).putExtra("price", price));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_pay;
    }

    @Override
    public void initDatas() {
        // Registered first so the WeChat result string can reach onPayResult; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        price = getIntent().getDoubleExtra("price", 0);
        tv_price.setText("¥" + UtilsTimeStamp.getPrice(price));
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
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
        // Any other string posted on the default bus fails both checks and is ignored.
        if (TextUtils.isEmpty(msg)) return;
        if (msg.equals("pay_order_ok")) {
            ActivityMemberPayState.startActivity(mContext, true);
            finish();
        } else if (msg.equals("pay_order_error")) {
            // On failure the page stays open, so the user can choose again and pay once more.
            ActivityMemberPayState.startActivity(mContext, false);
        }
    }

    @OnClick({R.id.ll_wechat_pay, R.id.ll_alipay_pay, R.id.iv_back, R.id.ll_invoice, R.id.tv_pay})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_wechat_pay:
                payType = "wxpay";
                // Exactly one of the two rows is selected after either click, matching payType.
                ll_wechat_pay.setSelected(true);
                ll_alipay_pay.setSelected(false);
                break;
            case R.id.ll_alipay_pay:
                payType = "alipay";
                ll_wechat_pay.setSelected(false);
                ll_alipay_pay.setSelected(true);
                break;
            case R.id.ll_invoice:
                // 选择结果以请求码 2003 返回
                ActivityInvoiceList.startActivityForResult(mContext);
                break;
            case R.id.tv_pay:
                createOrder();
                break;
        }
    }

    /*创建会员订单*/
    private void createOrder() {
        // Nothing is requested until a payment method is chosen.
        if (TextUtils.isEmpty(payType)) {
            UtilsToast.showSingleToast_Center("请选择支付方式");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The invoice id is sent only when one was picked; otherwise the key is left out of the
        // map.
        if (!TextUtils.isEmpty(invoiceTitleId)) {
            params.put("invoiceTitleId", invoiceTitleId);
        }
        showDialog();
        CenterAPI.getInstance().getMemberOrder(params, BeanConfirm.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object obj) {
                // The dialog stays up on success here, because the payment-data request that
                // follows dismisses it.
                BeanConfirm bean = (BeanConfirm) obj;
                if (bean.status.equals("200") && bean.data != null) {
                    // Any payType other than "wxpay" takes the Alipay path. Only the two values
                    // set in OnClick can reach this point.
                    if (payType.equals("wxpay")) {
                        getWxpay(bean.data.orderId);
                    } else {
                        getAlipay(bean.data.orderId);
                    }
                } else {
                    dismissDialog();
                    UtilsToast.showSingleToast_Center(bean.message);
                }
            }
        });
    }

    private void getWxpay(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        CenterAPI.getInstance().getMemberOrderWxpay(params, BeanWeixinPay.class, new OnRequestListener() {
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
                    // Hands the prepay data to WeChat. The outcome arrives later through
                    // onPayResult, not through this callback.
                    ActivityPayOrder.weixinPay(iwxapi, bean.data);
                } else {
                    UtilsToast.showSingleToast_Center(bean.message);
                }
            }
        });
    }

    private void getAlipay(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        CenterAPI.getInstance().getMemberOrderAlipay(params, BeanCurrency.class, new OnRequestListener() {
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
                    ActivityPayOrder.aliPay(ActivityMemberPay.this, (String) bean.data, () -> {
                        ActivityMemberPayState.startActivity(mContext, true);
                        finish();
                    }, () -> ActivityMemberPayState.startActivity(mContext, false));
                } else {
                    UtilsToast.showSingleToast_Center(bean.message);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a result without an intent, leave the invoice choice unchanged.
        if (requestCode == 2003 && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                // type 1 为选了发票抬头，其他为不开发票
                if (bundle.getInt("type") == 1) {
                    invoiceTitleId = bundle.getString("invoiceTitleId");
                    tv_invoice.setText(bundle.getString("name"));
                } else {
                    invoiceTitleId = "";
                    tv_invoice.setText(getResources().getString(R.string.pay_tip_no_invoice));
                }
            }
        }
    }
}
