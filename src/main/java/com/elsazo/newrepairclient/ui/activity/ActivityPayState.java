/*
 * Shows the outcome of an order payment and lets the user open the order list or reorder.
 * startActivity packs the result, order id and amount into the Intent, and initDatas reads them
 * back with the same keys to set the icon state and the status line. The click handler either
 * finishes, opens the order list or calls buyAgain. buyAgain posts the order id to the reorder
 * endpoint behind a progress dialog; on a "200" status it broadcasts two EventBus strings and then
 * hands ActivityMan's class name to ActivityCollector.finishAll.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.utils.ActivityCollector;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.utils.UtilsToast;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单支付结果：成功或失败及金额；查看订单进入订单列表，再来一单把该订单的商品重新加入购物车。
 */
public class ActivityPayState extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.iv_pay_state)
    ImageView iv_pay_state;
    @BindView(R.id.tv_pay_state)
    TextView tv_pay_state;
    @BindView(R.id.tv_reorder)
    TextView tv_reorder;
    @BindView(R.id.tv_view_order)
    TextView tv_view_order;

    /**
     * Filled only by initDatas from the launching Intent; until then the payment counts as failed,
     * with a zero amount and no order id.
     */
    boolean payState = false;
    String orderId;
    double amount = 0;

    /**
     * The extra keys here must match the getXxxExtra calls in initDatas, or the screen falls back
     * to their defaults.
     */
    public static void startActivity(Context mContext, boolean payState, String orderId, double amount) {
        mContext.startActivity(new Intent(mContext, ActivityPayState.class)
                .putExtra("payState", payState)
                .putExtra("orderId", orderId)
                .putExtra("amount", amount));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_state;
    }

    @Override
    public void initDatas() {
        mImmersionBar
                .statusBarView(top_view)
                .statusBarDarkFont(true)
                .init();
        // A missing extra gives false, so a launch without it shows a failed payment.
        payState = getIntent().getBooleanExtra("payState", false);
        orderId = getIntent().getStringExtra("orderId");
        amount = getIntent().getDoubleExtra("amount", 0);
        // The selected state carries success into the icon, so the image resource decides how each
        // state looks.
        iv_pay_state.setSelected(payState);
        // Two spaces separate the status word from the yen sign; the number after it is whatever
        // UtilsTimeStamp.getPrice returns for amount.
        tv_pay_state.setText((payState ? "支付成功" : "支付失败") + "  ¥" + UtilsTimeStamp.getPrice(amount));
    }

    @OnClick({R.id.tv_reorder, R.id.tv_view_order, R.id.iv_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_view_order:
                ActivityOrder.startActivity(mContext);
                // Finishing after launching the order list keeps back navigation from returning to
                // this result page.
                finish();
                break;
            case R.id.tv_reorder:
                buyAgain();
                break;
        }
    }

    /*再来一单*/
    private void buyAgain() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        // Both callbacks dismiss the dialog, so every finished request closes it.
        showDialog();
        CenterAPI.getInstance().getOrderReorder(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object result) {
                BeanCurrency bean = (BeanCurrency) result;
                dismissDialog();
                // Only the exact string "200" counts as success; any other status shows the
                // server's message and leaves this screen open.
                if (bean.status.equals("200")) {
                    EventBus.getDefault().post("updata_car");
                    EventBus.getDefault().post("Shopping_success");
                    ActivityCollector.finishAll(ActivityMan.class.getName());
                } else {
                    UtilsToast.showSingleToast_Center(bean.message);
                }
            }
        });
    }
}
