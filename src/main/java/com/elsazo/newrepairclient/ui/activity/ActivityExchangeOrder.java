/*
 * Confirmation screen shown after an exchange succeeds, carrying the new order's id. initDatas
 * reads orderId from the intent. The back and cancel buttons close the screen, while the
 * view-order button opens ActivityPointsMallOrderDetails with that id and leaves this screen on
 * the stack.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.base.BaseActivity;

public class ActivityExchangeOrder extends BaseActivity {
    /*
    * 兑换中心 -兑换成功
    * */
    @BindView(R.id.top_view)
    View top_view;
    String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_order;
    }

    public static void startActivity(Context context, String orderId) {
        context.startActivity(new Intent(context, ActivityExchangeOrder.class).putExtra("orderId", orderId));
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        orderId = getIntent().getStringExtra("orderId");
    }

    @OnClick({R.id.iv_back,R.id.tv_cancel, R.id.tv_view_order})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_view_order:
                // orderId is passed on as read, and it is null when the activity was started
                // without the extra.
                ActivityPointsMallOrderDetails.startActivity(mContext, orderId);
                break;
        }
    }
}
