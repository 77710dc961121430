package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.base.BaseActivity;

/**
 * Shows the result of a membership payment; the outcome arrives only through the "payState" extra.
 */
public class ActivityMemberPayState extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;

    @BindView(R.id.iv_pay_state)
    ImageView iv_pay_state;
    @BindView(R.id.tv_pay_state)
    TextView tv_pay_state;

    boolean payState = false;

    /**
     * The extra key must match the one read in initDatas, or every launch shows failure.
     */
    public static void startActivity(Context mContext, boolean payState) {
        mContext.startActivity(new Intent(mContext, ActivityMemberPayState.class).putExtra("payState", payState));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_pay_state;
    }

    @Override
    public void initDatas() {
        mImmersionBar
                .statusBarView(top_view)
                .statusBarDarkFont(true)
                .init();
        // A missing extra reads as false, so an unknown outcome is shown as a failed payment.
        payState = getIntent().getBooleanExtra("payState", false);
        // The selected state picks the success or failure image, keeping it in step with the text.
        iv_pay_state.setSelected(payState);
        tv_pay_state.setText(payState ? "支付成功" : "支付失败");
    }


    @OnClick({R.id.iv_back, R.id.tv_view_order})
    void OnClick(View view) {
        switch (view.getId()) {
            // Both the back arrow and the view-order button only close this screen.
            case R.id.iv_back:
            case R.id.tv_view_order:
                finish();
                break;
        }
    }
}
