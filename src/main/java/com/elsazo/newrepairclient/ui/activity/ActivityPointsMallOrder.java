/*
 * Shows a points-mall item picked on an earlier screen, together with the buyer's default delivery
 * address and remaining point balance, and submits an exchange order for it. initDatas reads the
 * goods bundle, computes totalAmount as unit points times quantity, then chains two requests: the
 * default-address request, whose success starts the credit-account request. One loading dialog
 * covers both requests, and it is dismissed by either error or by the account result. The address
 * can be replaced through the address management screen, and that result is applied in
 * onActivityResult. exchange depends on the fields both requests fill in: it needs a visible
 * address and a loaded account, checks the balance against totalAmount, posts the order, and on a
 * "200" status opens the exchange order screen and finishes this one.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanAddressDefault;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanMyCreditAccount;
import com.elsazo.newrepairclient.api.post.BeanConfirmOrderPointsMallPost;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.HashMap;
import java.util.Map;

public class ActivityPointsMallOrder extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_goodsNo)
    TextView tv_goodsNo;
    @BindView(R.id.tv_guaranteePeriod)
    TextView tv_guaranteePeriod;
    @BindView(R.id.tv_credit)
    TextView tv_credit;
    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.ll_address)
    LinearLayout ll_address;

    @BindView(R.id.tv_sku)
    TextView tv_sku;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.et_remarks)// 备注
    EditText et_remarks;
    @BindView(R.id.tv_confirm_order_maintenance_shop)// 默认地址：维修店名称
            TextView tv_confirm_order_maintenance_shop;
    @BindView(R.id.tv_confirm_order_address)// 地址
            TextView tv_confirm_order_address;
    @BindView(R.id.tv_confirm_order_phone)// 姓名和电话
            TextView tv_confirm_order_phone;
    @BindView(R.id.tv_surplus)// 剩余积分
            TextView tv_surplus;
    @BindView(R.id.tv_address_null)
    TextView tv_address_null;
    /**
     * Used only to build the 规格 and 单位 labels in initDatas.
     */
    String sku;
    String unit;
    /**
     * Read from the goods bundle and copied unchanged into the order post in exchange.
     */
    String goodsId;
    String goodsSkuId;
    /**
     * Points for the whole order. It is set once in initDatas, compared with the account balance,
     * and sent as the post amount.
     */
    double totalAmount = 0;

    /**
     * Stays null until the default-address response carries data or an address is picked in
     * onActivityResult. exchange sends this same object as the order address.
     */
    BeanAddressDefault.DataDTO addressDefault;
    /**
     * Stays null until getCreditAccount succeeds. While it is null, exchange returns without any
     * message.
     */
    BeanMyCreditAccount beanMyCreditAccount;

    /**
     * The caller's bundle is nested under the "goods" extra. initDatas reads it back with the keys
     * "imgurl", "name", "goodsNo", "guaranteePeriod", "amount", "goodsNum", "unit", "sku",
     * "goodsId" and "goodsSkuId", so callers must use exactly these keys.
     */
    public static void startActivity(Context context, Bundle bundle) {
        context.startActivity(new Intent(context, ActivityPointsMallOrder.class).putExtra("goods", bundle));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_points_mall_order;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();

        Bundle bundle = getIntent().getBundleExtra("goods");
        String imgUrl = bundle.getString("imgurl");
        String name = bundle.getString("name");
        String goodsNo = bundle.getString("goodsNo");
        // A missing guarantee period reads as 0, which is shown as 不质保. A missing quantity reads
        // as 1.
        int guaranteePeriod = bundle.getInt("guaranteePeriod", 0);
        double amount = bundle.getDouble("amount", 0);// 积分
        int goodsNum = bundle.getInt("goodsNum", 1);// 商品数量
        unit = bundle.getString("unit");// 单位
        sku = bundle.getString("sku");// 多对多的参数集合(用作展示)
        tv_sku.setText("规格:" + sku);
        tv_unit.setText("单位:" + unit);

        goodsId = bundle.getString("goodsId");
        goodsSkuId = bundle.getString("goodsSkuId");


        UtilImageLoader.loadImg(imgUrl, iv_img);
        tv_name.setText(name);
        tv_goodsNo.setText("编码：" + goodsNo);
        // For example, 30 is shown as "30天" and 0 is shown as "不质保".
        String guaranteePeriodStr = (guaranteePeriod == 0) ? "不质保" : guaranteePeriod + "天";
        tv_guaranteePeriod.setText("质保期：" + guaranteePeriodStr);

        tv_credit.setText(UtilsTimeStamp.getPrice2(amount) + "积分");
        tv_num.setText("x" + goodsNum);

        // For example, 12.5 points × 3 items gives 37.5. That value is shown in tv_amount and
        // later compared with the balance.
        totalAmount = amount * goodsNum;

        tv_amount.setText(UtilsTimeStamp.getPrice2(totalAmount) + "积分");


        // The dialog stays open through both chained requests. Only an error or getAccount's
        // success closes it.
        showDialog();
        Map<String, String> map = new HashMap<>();
        CenterAPI.getInstance().getAddressDefault(map, BeanAddressDefault.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object bean) {
                BeanAddressDefault beanAddressDefault = (BeanAddressDefault) bean;
                addressDefault = beanAddressDefault.data;

                // The account is fetched only after the address succeeds. If the address request
                // fails, beanMyCreditAccount stays null and tapping exchange does nothing.
                setAddressDefault();
                getAccount();
            }
        });
    }

    /**
     * Loads the point balance. It closes the dialog opened in initDatas and fills in
     * beanMyCreditAccount, which exchange needs.
     */
    private void getAccount() {
        Map<String, String> map = new HashMap<>();
        CenterAPI.getInstance().getCreditAccount(map, BeanMyCreditAccount.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object bean) {
                dismissDialog();
                beanMyCreditAccount = (BeanMyCreditAccount) bean;
                // The balance is formatted with getPrice2, the same formatter used for the item
                // and total points.
                tv_surplus.setText("剩余积分：" + UtilsTimeStamp.getPrice2(beanMyCreditAccount.data.balance));

            }
        });
    }


    /**
     * Shows the address block only when the response had data and that address is flagged as
     * default. Every other case shows the tv_address_null placeholder, and exchange treats the
     * hidden block as no address.
     */
    private void setAddressDefault() {
        if (addressDefault != null) {
            tv_address_null.setVisibility(View.GONE);
            ll_address.setVisibility(View.VISIBLE);
            if (addressDefault.defaultAddress) {
                tv_confirm_order_maintenance_shop.setText("");
                // Concatenation turns null parts into the text "null", which replaceAll then
                // removes. For example, province "P" with a null city gives "Pnull…" and is shown
                // as "P…".
                String add = ((addressDefault.provinceName + addressDefault.cityName + addressDefault.countyName + addressDefault.streetName + addressDefault.detailAddress));
                String newAdd = add.replaceAll("null", "");
                tv_confirm_order_address.setText(newAdd);
                tv_confirm_order_phone.setText(addressDefault.name + " | " + addressDefault.telephone);
            } else {// 没有默认地址
                ll_address.setVisibility(View.GONE);
                tv_address_null.setVisibility(View.VISIBLE);
            }
        } else {// 没有默认地址
            ll_address.setVisibility(View.GONE);
            tv_address_null.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping the layout view opens address management for a result. Tapping tv_exchange runs the
     * checks in exchange.
     */
    @OnClick({R.id.iv_back, R.id.tv_exchange, R.id.layout})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout:
                ActivityAddressManagement.startActivityForResult(ActivityPointsMallOrder.this);
                break;
            case R.id.tv_exchange:
                exchange();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 2002 that carry data are applied. The picked address
        // arrives as a bundle under the "bundle" extra.
        if (requestCode == 2002 && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (!bundle.isEmpty()) {
                // A new object is created when no default address was loaded, so a picked address
                // still works. Fields that the bundle does not set keep their earlier values.
                if (addressDefault == null) {
                    addressDefault = new BeanAddressDefault.DataDTO();
                }
                addressDefault.addressId = bundle.getString("addressId");
                addressDefault.name = bundle.getString("name");
                addressDefault.provinceName = bundle.getString("provinceName");
                addressDefault.cityName = bundle.getString("cityName");
                addressDefault.countyName = bundle.getString("countyName");
                addressDefault.telephone = bundle.getString("telephone");
                addressDefault.detailAddress = bundle.getString("detailAddress");
                addressDefault.streetName = null;

                // Making the block visible here is what lets exchange accept the picked address,
                // even though it is not flagged as default.
                tv_address_null.setVisibility(View.GONE);
                ll_address.setVisibility(View.VISIBLE);
                tv_confirm_order_maintenance_shop.setText("没有字段");
                // streetName is not in the returned bundle, so it is cleared above and left out of
                // this text.
                String add = ((addressDefault.provinceName + addressDefault.cityName + addressDefault.countyName + addressDefault.streetName + addressDefault.detailAddress));
                String newAdd = add.replaceAll("null", "");
                tv_confirm_order_address.setText(newAdd);
                tv_confirm_order_phone.setText(addressDefault.name + " | " + addressDefault.telephone);
            }

        }
    }

    private void exchange() {
        // 判断积分够不够


        if (addressDefault == null || ll_address.getVisibility() != View.VISIBLE) {
            UtilsToast.showSingleToast_Center("请选择收货地址");
            return;
        }
        if (beanMyCreditAccount == null || beanMyCreditAccount.data == null) {
            return;
        }
        // A balance equal to the total is enough. Only a strictly larger total shows 积分不足.
        if (totalAmount > beanMyCreditAccount.data.balance) {
            UtilsToast.showSingleToast_Center("积分不足");
            return;
        }

        BeanConfirmOrderPointsMallPost post = new BeanConfirmOrderPointsMallPost();
        post.goodsId = goodsId;
        post.goodsSkuId = goodsSkuId;
        post.amount = totalAmount;
        post.address = addressDefault;
        // The remark is set only when the text is non-empty. Otherwise the post keeps its default
        // remark.
        if (!TextUtils.isEmpty(et_remarks.getText().toString())) {
            post.remark = et_remarks.getText().toString();
        }

        showDialog();
        CenterAPI.getInstance().getCreditProductOrder(post, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object bean) {
                dismissDialog();
                BeanCurrency beanCurrency = (BeanCurrency) bean;
                // The status is compared as the string "200". On success, data is cast to String
                // and handed to ActivityExchangeOrder before this screen finishes.
                if (beanCurrency.status.equals("200")) {
                    ActivityExchangeOrder.startActivity(ActivityPointsMallOrder.this.mContext, (String) beanCurrency.data);
                    finish();
                } else {
                    UtilsToast.showSingleToast_Center(beanCurrency.message);
                }

            }
        });


    }
}
