/*
 * Shows trial membership terms received as intent extras and links to the purchase and payment
 * screens. startActivity packs a discount rate, coupon text, trial count and yearly price.
 * initDatas reads them back and writes them into four text views. OnClick passes the same price on
 * to ActivityMemberPay.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.base.BaseActivity;

public class ActivityTrialMember extends BaseActivity {


    /**
     * Extras must use exactly these keys, because initDatas reads them back by name.
     */
    public static void startActivity(Context context, String discountRate,String couponStr,String trial,double price) {
        Intent intent = new Intent(context, ActivityTrialMember.class);
        intent.putExtra("discountRate", discountRate);
        intent.putExtra("couponStr", couponStr);
        intent.putExtra("trial", trial);
        intent.putExtra("price", price);
        context.startActivity(intent);

    }

    String discountRate,couponStr,trial;
    double price ;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.tv_discountRate)
    TextView tv_discountRate;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_trial)
    TextView tv_trial;
    @BindView(R.id.tv_join_member_price)
    TextView tv_join_member_price;
    @Override
    public void initDatas(){
        mImmersionBar
                .statusBarView(top_view)
                .statusBarDarkFont(true)
                .init();

        discountRate = getIntent().getStringExtra("discountRate");
        couponStr = getIntent().getStringExtra("couponStr");
        trial = getIntent().getStringExtra("trial");
        // A missing price extra falls back to 0.
        price = getIntent().getDoubleExtra("price",0);

        tv_discountRate.setText(discountRate);
        tv_coupon.setText(couponStr);
        // The trial value is wrapped in fixed text. For example, trial "3" displays as "(前3单可试用)",
        // and a missing extra shows "null" in its place.
        tv_trial.setText("(前"+trial+"单可试用)");
        // The double is joined as text, so a price of 199 displays as "(¥199.0/年)".
        tv_join_member_price.setText("(¥"+price+"/年)");
    }

    @OnClick({R.id.iv_back,R.id.tv_open,R.id.ll_join_member_price})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
              finish();
                break;
            case R.id.tv_open:
                // The purchase screen opens without any of the values shown here.
                ActivityMemberPurchase.startActivity(mContext);
                break;
            case R.id.ll_join_member_price:
                // The payment screen receives the same price read from the intent, which is 0 if
                // the extra was absent.
                ActivityMemberPay.startActivity(mContext,price);
                break;

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_trial_member;
    }




}
