/*
 * Loads one points-mall order by its id and shows its state, address, goods list, totals and
 * timestamps, and lets the user confirm receipt. initDatas registers with EventBus, sets up the
 * goods RecyclerView and calls getData. getData runs again when a String event containing
 * "updata_order" arrives and after a receipt is confirmed, so setData has to work when called
 * repeatedly on the same views. setData first resets the views that depend on the state, then
 * switches on the status key to choose the icon, the text, and which time rows and buttons appear.
 * onDestroy unregisters from EventBus to match the registration in initDatas.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.elsazo.newrepairclient.api.bean.BeanPointsMallOrderDetails;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdapterPointsMallOrderProduct;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityPointsMallOrderDetails extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.iv_order_state)// 状态（已取消，）
            ImageView iv_order_state;
    @BindView(R.id.tv_order_state)// 状态文本（已取消，待配送，配送中,已完成）
            TextView tv_order_state;
    @BindView(R.id.tv_order_state_time)// 状态文本右侧时间部门
            TextView tv_order_state_time;
    @BindView(R.id.tv_maintenance_shop_name)// 维修店名称
            TextView tv_maintenance_shop_name;
    @BindView(R.id.tv_maintenance_shop_address)// 维修店地址
            TextView tv_maintenance_shop_address;
    @BindView(R.id.tv_name_and_phoneNum)// 收货/联系人信息
            TextView tv_name_and_phoneNum;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.tv_order_goods_num)// 商品数量
            TextView tv_order_goods_num;
    @BindView(R.id.tv_order_paid_amount)// 实付款
            TextView tv_order_paid_amount;
    @BindView(R.id.tv_order_number)// 订单编号
            TextView tv_order_number;
    @BindView(R.id.tv_order_time)// 提交订单时间
            TextView tv_order_time;
    @BindView(R.id.ll_delivery_time)
    LinearLayout ll_delivery_time;
    @BindView(R.id.tv_delivery_time)// 发货时间
            TextView tv_delivery_time;

    @BindView(R.id.ll_receiving_time)
    LinearLayout ll_receiving_time;
    @BindView(R.id.tv_receiving_time)// 收货时间
            TextView tv_receiving_time;

    @BindView(R.id.ll_order_btn)
    LinearLayout ll_order_btn;
    @BindView(R.id.tv_confirm_receipt)// 确认收货
            TextView tv_confirm_receipt;
    /**
     * Starts as "0" and is replaced by the "orderId" intent extra. It is sent with both the detail
     * request and the receipt request.
     */
    String orderId = "0";
    AdapterPointsMallOrderProduct adapterOrderProduct;
    long time = 0;

    /**
     * Callers pass the order id as a String, which initDatas reads back from the "orderId" extra.
     */
    public static void startActivity(Context context, String orderId) {
        context.startActivity(new Intent(context, ActivityPointsMallOrderDetails.class)
                .putExtra("orderId", orderId)
        );
    }

    /**
     * EventBus delivers every posted String to this method. Only strings containing "updata_order"
     * trigger a reload.
     */
    @Subscribe
    public void onLoginLenster(String string) {

        if (!TextUtils.isEmpty(string) && string.contains("updata_order")) {

            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_points_mall_order_details;
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        orderId = getIntent().getStringExtra("orderId");
        adapterOrderProduct = new AdapterPointsMallOrderProduct(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterOrderProduct);
        // The dialog is closed by getData's callbacks, whether the request succeeds or fails.
        showDialog();
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        CenterAPI.getInstance().getCreditOrderDetail(map, BeanPointsMallOrderDetails.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object bean) {
                dismissDialog();
                // Any exception from the cast or from setData is caught and dropped, so the screen
                // keeps whatever it showed before.
                try {
                    BeanPointsMallOrderDetails beanPointsMallOrderDetails = (BeanPointsMallOrderDetails) bean;
                    if (beanPointsMallOrderDetails.data != null) {
                        setData(beanPointsMallOrderDetails.data);

                    }
                } catch (Exception e) {

                }
            }
        });
    }

    private void setData(BeanPointsMallOrderDetails.DataDTO dataDTO) {

        // These resets are needed because setData can run more than once. For example, without
        // them the confirm button shown for "receiving" would stay visible after a reload returns
        // "completed".
        ll_order_btn.setVisibility(View.GONE);
        tv_confirm_receipt.setVisibility(View.GONE);
        tv_order_state_time.setVisibility(View.INVISIBLE);
        // 状态
        ll_delivery_time.setVisibility(View.GONE);
        // A null status goes to "unpaid", and so does any unlisted key. Both leave only the resets
        // above in effect.
        switch (dataDTO.status != null ? dataDTO.status.key : "unpaid") {
//                    unpaid;    未支付      未支付
//                    undelivered; 待发货  待发货
//                    receiving; 待收货  待付款   tv_confirm_receipt
//                    completed;  已完成
//                    closed;  已关闭
            case "unpaid":
                break;
            case "undelivered":
                iv_order_state.setImageResource(R.mipmap.icon_order_state_undelivered);
                tv_order_state.setText(getResources().getString(R.string.order_details_tip_14));
                break;
            case "receiving":
                iv_order_state.setImageResource(R.mipmap.icon_order_state_receiving);
                tv_order_state.setText(getResources().getString(R.string.order_details_tip_15));
                ll_order_btn.setVisibility(View.VISIBLE);
                tv_confirm_receipt.setVisibility(View.VISIBLE);
                ll_delivery_time.setVisibility(View.VISIBLE);
                break;
            case "completed":
                iv_order_state.setImageResource(R.mipmap.icon_order_state_completed);
                tv_order_state.setText(getResources().getString(R.string.order_details_tip_17));
                ll_order_btn.setVisibility(View.VISIBLE);
                ll_delivery_time.setVisibility(View.VISIBLE);
                ll_receiving_time.setVisibility(View.VISIBLE);
                break;
            case "closed":
                iv_order_state.setImageResource(R.mipmap.icon_order_state_close);
                tv_order_state.setText(getResources().getString(R.string.order_details_tip_19));
                ll_order_btn.setVisibility(View.VISIBLE);
                break;
        }

        // 地址信息
        tv_maintenance_shop_name.setText(dataDTO.address.name);

        // The street is not part of this text. Null parts become "null" when concatenated and are
        // then stripped, as in the order screen.
        String add = ((dataDTO.address.provinceName + dataDTO.address.cityName + dataDTO.address.countyName + dataDTO.address.detailAddress));
        String newAdd = add.replaceAll("null", "");
        tv_maintenance_shop_address.setText(newAdd);
        tv_name_and_phoneNum.setText(dataDTO.address.name + "  |    " + dataDTO.address.telephone);


        // 商品列表
        long count = 0;
        if (dataDTO.goodsList != null) {
            adapterOrderProduct.refresh(dataDTO.goodsList);
            for (int i = 0; i < dataDTO.goodsList.size(); i++) {
                count += dataDTO.goodsList.get(i).quantity;
            }
        }
        tv_order_goods_num.setText(count + "");
        tv_order_paid_amount.setText("" + UtilsTimeStamp.getPrice2(dataDTO.amount));
        tv_order_number.setText(dataDTO.orderNo);
        // Each timestamp is turned into a string with + "" before formatting, so a null value
        // reaches the formatter as the text "null".
        tv_order_time.setText(UtilsTimeStamp.getYYYYMMDDHHmmss(dataDTO.posttime + ""));
        tv_delivery_time.setText(UtilsTimeStamp.getYYYYMMDDHHmmss(dataDTO.deliveryTime + ""));
        tv_receiving_time.setText(UtilsTimeStamp.getYYYYMMDDHHmmss(dataDTO.receiptTime + ""));

    }


    @OnClick({R.id.iv_back,R.id.tv_confirm_receipt})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm_receipt:
                receive(orderId);
                break;


        }
    }

    /**
     * On success the dialog is left open. The getData call that follows closes it, so a single
     * dialog covers both the confirmation and the reload.
     */
    private void receive(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);

        showDialog();
        CenterAPI.getInstance().getCreditOrderReceive(map, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object bean) {
                BeanCurrency beanCurrency = (BeanCurrency) bean;
                if (beanCurrency.status.equals("200")) {
                    getData();
                } else {
                    dismissDialog();
                    UtilsToast.showSingleToast_Center(beanCurrency.message);
                }
            }
        });
    }
}
