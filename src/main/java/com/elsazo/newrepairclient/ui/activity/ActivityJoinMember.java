/*
 * Loads the membership offer once at start and fills the price, trial, coupon, discount and
 * product views from it. A progress dialog is shown before the request and dismissed in both
 * callbacks. A status other than "200", or a failed request, shows a toast instead. setData also
 * stores the discount text, coupon text, trial count and price in fields. The trial button later
 * passes these to ActivityTrialMember, so tapping it before a successful load passes the initial
 * empty strings and 0.0. For a current member, setData shows the expiry date and renewal text and
 * hides the trial button.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanMemberInfo;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdapterJoinMember;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.List;

public class ActivityJoinMember extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.tv_discountRate)
    TextView tv_discountRate;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_join_member_price)
    TextView tv_join_member_price;
    @BindView(R.id.tv_join_member_trial)
    TextView tv_join_member_trial;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    AdapterJoinMember adapterJoinMember;
    /**
     * Filled by setData and read by OnClick. They stay at these defaults until a response with
     * status "200" arrives.
     */
    String discountRate = "", couponStr = "", trial = "";
    double price = 0.00;

    String bannerId="";

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityJoinMember.class));
    }

    @Override
    public void initDatas() {
        mImmersionBar
                .statusBarView(top_view)
                .statusBarDarkFont(true)
                .init();
        bannerId=getIntent().getStringExtra("id");
        adapterJoinMember = new AdapterJoinMember(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterJoinMember);
        showDialog();
        getInfo();
    }

    private void getInfo() {
        CenterAPI.getInstance().getMember(BeanMemberInfo.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanMemberInfo bean = (BeanMemberInfo) o;
                // The status is compared as the string "200". Any other value shows the server's
                // message and leaves the views unchanged.
                if (bean.status.equals("200")) {
                    setData(bean.data);
                } else {
                    UtilsToast.showSingleToast_Center(bean.message);
                }

            }

            @Override
            public void onError(int statusCode, String error) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(error);
            }
        });
    }

    private void setData(BeanMemberInfo.DataDTO data) {
        // The coupon text is built first and kept in couponStr for the trial screen.
        couponStr = getCouponLis(data.couponList);
        tv_coupon.setText(couponStr);
        price = data.price;
        // The double is concatenated directly, so a price of 99 shows as "(¥99.0/年)".
        tv_join_member_price.setText("(¥" + data.price + "/年)");
        trial = "" + data.freeOrderCount;
        tv_join_member_trial.setText("免费试用前" + trial + "单");
        if (data.member) {
            // expiryTime is turned into a string and formatted by UtilsTimeStamp for the validity
            // line.
            String date = UtilsTimeStamp.getYYYYMMDD("" + data.expiryTime);
            tv_tip.setText("有效日期：" + date);
            tv_open.setText("立即续费");
            tv_join_member_trial.setVisibility(View.GONE);
        }
        // Default discount text. If discountType is present, its desc replaces the fixed
        // parenthesised note.
        discountRate = "享有" + data.discountRate + "折折扣价(指定商品不可用)";
        if (data.discountType != null) {
            discountRate = "享有" + data.discountRate + "折折扣价(" + data.discountType.desc + ")";
            // Products are listed unless the discount type's key is "unavailable". With no
            // discountType at all, any product list that is present is shown.
            if (!"unavailable".equals(data.discountType.key)) {
                if (data.productList != null) {
                    adapterJoinMember.refresh(data.productList);
                }
            }
        } else {
            if (data.productList != null) {
                adapterJoinMember.refresh(data.productList);
            }
        }
        tv_discountRate.setText(discountRate);
    }

    /**
     * Joins each coupon as name then quantity then "张" after a fixed prefix, with commas between
     * entries. For example, coupons A×2 and B×1 give prefix + "A2张,B1张". An empty list returns
     * just the prefix.
     */
    private String getCouponLis(List<BeanMemberInfo.CouponDTO> couponList) {
        String tip = "每个月赠送";
        for (int i = 0; i < couponList.size(); i++) {
            if (i > 0) {
                tip = tip + ",";
            }
            tip = tip + couponList.get(i).name + couponList.get(i).quantity + "张";
        }
        return tip;
    }

    @OnClick({R.id.iv_back, R.id.tv_join_member_trial, R.id.cv_join_member_join})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_join_member_trial:
                // Passes the values last stored by setData rather than reading them back from the
                // views.
                ActivityTrialMember.startActivity(mContext, discountRate, couponStr, trial, price);
                break;
            case R.id.cv_join_member_join:
                ActivityMemberPurchase.startActivity(mContext);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_member;
    }
}
