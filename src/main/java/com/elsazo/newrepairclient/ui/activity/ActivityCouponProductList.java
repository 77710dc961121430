/*
 * Lists the products a single coupon can be used on. The coupon id arrives as an Intent extra set
 * by startActivity; initDatas reads it and attaches an empty adapter, and getData then asks the
 * server for the list and switches the screen between the list with a reminder line and an empty
 * view, depending on the reply.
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
import com.elsazo.newrepairclient.api.bean.BeanCouponProductList;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdapterCouponProductList;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券可用商品列表
 */
public class ActivityCouponProductList extends BaseActivity {
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    AdapterCouponProductList adapterCouponProductList;
    /**
     * Stays 0 when the Intent carries no couponId extra, and 0 is then sent as the request id.
     */
    long couponId = 0;

    public static void startActivity(Context mContext, long couponId) {
        mContext.startActivity(new Intent(mContext, ActivityCouponProductList.class)
                .putExtra("couponId", couponId));
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        couponId = getIntent().getLongExtra("couponId", 0);
        adapterCouponProductList = new AdapterCouponProductList(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterCouponProductList);
        getData();
    }

    @OnClick({R.id.iv_back})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The progress dialog shown here is dismissed at the start of both callbacks.
        showDialog();
        Map map = new HashMap();
        map.put("couponId", couponId);
        CenterAPI.getInstance().getCouponProductList(map, BeanCouponProductList.class, new OnRequestListener() {

            // Request errors hide the list and reminder, show the empty view and toast the error
            // message.
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                recyclerView.setVisibility(View.GONE);
                ll_null.setVisibility(View.VISIBLE);
                tv_name.setVisibility(View.GONE);
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object response) {
                dismissDialog();
                BeanCouponProductList bean = (BeanCouponProductList) response;
                BeanCouponProductList.DataDto dto = bean.data;
                // Only status "200" with a data body counts as success; any other reply toasts the
                // server message and shows the empty view.
                if ("200".equals(bean.status) && dto != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_null.setVisibility(View.GONE);
                    tv_name.setVisibility(View.VISIBLE);
                    if (dto.list != null) {
                        adapterCouponProductList.refresh(dto.list);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        ll_null.setVisibility(View.VISIBLE);
                    }

                    // enough 0 with amount 10 gives "无门槛立减10元"; enough 100 with amount 20 gives
                    // "满100减20元". The text is built even when the list is missing.
                    String string = dto.enough == 0 ? "无门槛立减" + dto.amount + "元" : "满" + dto.enough + "减" + dto.amount + "元";
                    tv_name.setText("温馨提醒：以下商品可使用“" + string + "”优惠券");
                } else {
                    UtilsToast.showSingleToast_Center(bean.message);
                    recyclerView.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                    tv_name.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_product_list;
    }
}
