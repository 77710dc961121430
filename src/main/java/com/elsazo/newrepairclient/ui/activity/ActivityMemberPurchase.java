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
import com.elsazo.newrepairclient.api.bean.BeanMemberInfo;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.List;

/**
 * Shows membership benefits loaded from the server and passes the yearly price on to the pay
 * screen.
 */
public class ActivityMemberPurchase extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.tv_discountRate)
    TextView tv_discountRate;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_join_member_price)
    TextView tv_join_member_price;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    @BindView(R.id.tv_tip_2)
    TextView tv_tip_2;
    @BindView(R.id.tv_open)
    TextView tv_open;


    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, ActivityMemberPurchase.class));
    }

    /**
     * Stays 0 until the member info loads, so tapping join before then passes a price of 0.
     */
    double price = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_purchase;
    }

    @Override
    public void initDatas() {
        mImmersionBar
                .statusBarView(top_view)
                .statusBarDarkFont(true)
                .init();
        // The loading dialog is dismissed in both callbacks of getInfo.
        showDialog();
        getInfo();
    }

    private void getInfo() {
        CenterAPI.getInstance().getMember(BeanMemberInfo.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object result) {
                dismissDialog();
                BeanMemberInfo bean = (BeanMemberInfo) result;
                // Only status "200" counts as success; any other status shows a generic data error
                // toast.
                if (bean.status.equals("200")) {
                    setData(bean.data);
                } else {
                    UtilsToast.showSingleToast_Center("数据异常");
                }
            }
        });
    }

    /**
     * Expects data and its couponList to be non-null; an empty list leaves just the lead text.
     */
    private void setData(BeanMemberInfo.DataDTO data) {
        // Example: a discountRate of 8.5 reads as an 8.5-fold discount price line.
        String discount = "享有" + data.discountRate + "折折扣价(指定商品不可用)";
        tv_discountRate.setText(discount);
        String couponStr = getCouponLis(data.couponList);
        tv_coupon.setText(couponStr);
        price = data.price;
        // Example: a price of 99.0 shows as "(¥99.0/年)", because a double prints with its decimal.
        tv_join_member_price.setText("(¥" + data.price + "/年)");
        if (data.member) {
            // expiryTime is turned into a string before formatting as a date.
            String validDate = UtilsTimeStamp.getYYYYMMDD("" + data.expiryTime);
            String tip = "有效日期：" + validDate;
            tv_tip.setText(tip);
            iv_tip.setSelected(true);
            // For members the second tip is hidden and the button reads renew; non-members keep
            // the layout's button text.
            tv_tip_2.setVisibility(View.GONE);
            tv_open.setText("立即续费");

        } else {
            iv_tip.setSelected(false);
            tv_tip_2.setVisibility(View.VISIBLE);
        }
    }

    private String getCouponLis(List<BeanMemberInfo.CouponDTO> couponList) {
        String couponStr = "每个月赠送";
        // Entries are joined by commas with none before the first, e.g. A1张,B2张 after the lead
        // text.
        for (int i = 0; i < couponList.size(); i++) {
            if (i > 0) {
                couponStr += ",";
            }
            couponStr += (couponList.get(i).name + couponList.get(i).quantity + "张");
        }
        return couponStr;
    }

    @OnClick({R.id.tv_purchase_record, R.id.iv_back, R.id.cv_join_member_join})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_purchase_record:
                ActivityPurchaseRecord.startActivity(mContext);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.cv_join_member_join:
                // Sends the price stored by setData, not a fresh value from the server.
                ActivityMemberPay.startActivity(mContext, price);
                break;
        }
    }
}
