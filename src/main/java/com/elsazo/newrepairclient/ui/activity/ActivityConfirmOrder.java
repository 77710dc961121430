/*
 * Runs the order confirmation screen. It loads the default delivery address first, then the
 * confirm-order totals and product list for the id passed in the intent, and shows them. Coupon
 * choice, invoice choice and debounced quantity edits each call the server again with the shared
 * orderId, couponId and invoiceTitleId, and each reply goes back through setData. Paying checks
 * the membership expiry, may show a renewal dialog first, and then posts the order. A successful
 * post broadcasts refresh events, opens the payment screen and closes this one.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanAddressDefault;
import com.elsazo.newrepairclient.api.bean.BeanConfirm;
import com.elsazo.newrepairclient.api.bean.BeanConfirmOrder;
import com.elsazo.newrepairclient.api.bean.BeanConfirmOrderCoupon;
import com.elsazo.newrepairclient.api.bean.BeanCouponList;
import com.elsazo.newrepairclient.api.bean.BeanMemberInfo;
import com.elsazo.newrepairclient.api.post.BeanChangePacketQuantityPost;
import com.elsazo.newrepairclient.api.post.BeanChangePacketQuantityPost1;
import com.elsazo.newrepairclient.api.post.BeanConfirmOrderPost;
import com.elsazo.newrepairclient.api.post.BeanConfirmOrderPost1;
import com.elsazo.newrepairclient.api.post.BeanOrderChangeActivityQuantityPost;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.ui.adapter.AdapterConfirmOrderProduct;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.views.dialog.DialogConfirmOrderCoupon;
import com.elsazo.newrepairclient.views.dialog.DialogRenew;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Fields hold the state every request rebuilds from: couponId of 0 means no coupon, an empty
 * invoiceTitleId means no invoice, and amount is the last payable total the server returned.
 */
public class ActivityConfirmOrder extends BaseActivity {

    /**
     * The "orderId" extra is read back in initDatas and sent as "confirmId" in every request this
     * screen makes.
     */
    public static void startActivity(Context context, String orderId) {
        context.startActivity(new Intent(context, ActivityConfirmOrder.class)
                .putExtra("orderId", orderId));
    }

    @BindView(R.id.top_view)
    View top_view;

    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_confirm_order_maintenance_shop)
    TextView tv_confirm_order_maintenance_shop;
    @BindView(R.id.tv_confirm_order_address)
    TextView tv_confirm_order_address;
    @BindView(R.id.tv_confirm_order_phone)
    TextView tv_confirm_order_phone;

    @BindView(R.id.tv_address_null)
    TextView tv_address_null;


    @BindView(R.id.tv_order_goods_amount)
    TextView tv_order_goods_amount;//商品总计
    @BindView(R.id.tv_order_preferential_amount)
    TextView tv_order_preferential_amount;//优惠金额
    @BindView(R.id.tv_order_tax_rate_amount)
    TextView tv_order_tax_rate_amount;//税额
    @BindView(R.id.tv_order_paid_amount)
    TextView tv_order_paid_amount;//实付金额

    String orderId;
    String invoiceTitleId = "";
    /**
     * Zero is the "no coupon" marker; the confirm, packet and activity requests choose their post
     * shape by testing it against 0, and getConfirmOrder leaves the key out when it is 0.
     */
    long couponId = 0;//优惠券id
    /**
     * Overwritten by each setData call with the server's paymentAmount, so confirm and the coupon
     * dialog always use the latest server-computed total rather than a local sum.
     */
    double amount = 0.00;//应付金额

    @BindView(R.id.tv_order_goods_num)
    TextView tv_order_goods_num;

    @BindView(R.id.et_remarks)
    EditText et_remarks;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;

    /**
     * Filled from the default-address call or from the address picker result, and sent unchanged
     * as the order address in confirm.
     */
    BeanAddressDefault.DataDTO addressDefault;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    AdapterConfirmOrderProduct adapterConfirmOrderProduct;

    boolean isPost = true;
    /**
     * One handler per kind of quantity change, so a pending product update is never cancelled by a
     * packet or activity edit, and the reverse.
     */
    Handler productHandler = new Handler();
    Handler packetHandler = new Handler();
    Handler activityHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    /**
     * Sets up the list and its quantity callbacks, then starts the load chain: address first, and
     * only on its success the order itself.
     */
    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view)
                .statusBarDarkFont(true)
                .init();
        // A null extra here would reach the server as a null confirmId in every later request.
        orderId = getIntent().getStringExtra("orderId");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterConfirmOrderProduct = new AdapterConfirmOrderProduct(this);
        // Each callback uses the same debounce: for example, taps at 0 s, 0.4 s and 0.9 s send one
        // request at 1.9 s carrying the quantity from the last tap.
        adapterConfirmOrderProduct.setOnClickListener(new AdapterConfirmOrderProduct.OnClickListener() {
            @Override
            public void changeProductQuantity(long id, int quantity) {//修改商品数量
                // Debounce: only the last change within one second is sent
                productHandler.removeCallbacksAndMessages(null);

                // The old handler has just been emptied, so after this swap each kind has at most
                // one delayed send pending.
                productHandler = new Handler();
                productHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        confirmOrderChangeProductQuantity(id, quantity);
                    }
                }, 1000);

            }

            @Override
            public void changePacketQuantity(long packetId, int quantity, List<BeanConfirmOrder.GroupDTO> groupList) {
                // Same one-second debounce as for products; the group list captured by the last
                // call is the one sent.
                packetHandler.removeCallbacksAndMessages(null);

                packetHandler = new Handler();
                packetHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        confirmOrderChangePacketQuantity(packetId, quantity, groupList);
                    }
                }, 1000);
            }

            @Override
            public void changeActivityQuantity(long activityId, int quantity, List<BeanConfirmOrder.GiftProductDTO> productList) {
                // Same one-second debounce, keyed separately so activity edits do not cancel
                // product or packet sends.
                activityHandler.removeCallbacksAndMessages(null);

                activityHandler = new Handler();
                activityHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        confirmOrderChangeActivityQuantity(activityId, quantity, productList);
                    }
                }, 1000);
            }
        });
        recyclerView.setAdapter(adapterConfirmOrderProduct);

        // This loading dialog stays up across both chained requests and is dismissed by
        // getConfirmOrder's callbacks or by the address error path.
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        CenterAPI.getInstance().getAddressDefault(map, BeanAddressDefault.class, new OnRequestListener() {
            @Override
            public void onError(int code, String message) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(message);
            }

            @Override
            public void onSuccess(Object o) {
                BeanAddressDefault beanAddressDefault = (BeanAddressDefault) o;
                addressDefault = beanAddressDefault.data;
                setAddressDefault();
                // Order loading is started only from here, so when the address call fails the
                // error path hides the dialog and the order totals are not requested.
                getConfirmOrder();
            }
        });

    }


    /**
     * Builds the query from the shared state and replaces the displayed totals and list on
     * success. Coupon changes and invoice results call it again, so it always reflects the current
     * couponId and invoiceTitleId.
     */
    private void getConfirmOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("confirmId", orderId);
        // Optional keys are left out instead of sent as 0 or empty, so the server computes the
        // order without a coupon or invoice.
        if (couponId != 0) {
            map.put("couponId", couponId);
        }
        if (!TextUtils.isEmpty(invoiceTitleId)) {
            map.put("invoiceTitleId", invoiceTitleId);
        }

        CenterAPI.getInstance().getConfirmOrder(map, BeanConfirmOrder.class, new OnRequestListener() {
            @Override
            public void onError(int code, String message) {
                dismissDialog();
                // A fixed message is shown here instead of the server's text.
                UtilsToast.showSingleToast_Center("获取订单失败");
            }

            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanConfirmOrder beanConfirmOrder = (BeanConfirmOrder) o;

                // A reply without data still hides the dialog but leaves the previous figures on
                // screen.
                if (beanConfirmOrder.data != null) {
                    setData(beanConfirmOrder.data);
                }
            }
        });

    }

    /**
     * Single place where server totals reach the view; every order and quantity request ends here
     * on success.
     */
    private void setData(BeanConfirmOrder.DataDTO beanData) {

        tv_order_goods_num.setText(beanData.totalQuantity + "");
        tv_order_preferential_amount.setText(UtilsTimeStamp.getPrice(beanData.discountAmount) + "");
        tv_order_tax_rate_amount.setText(UtilsTimeStamp.getPrice(beanData.taxAmount) + "");
        tv_order_goods_amount.setText(UtilsTimeStamp.getPrice(beanData.commodityAmount) + "");
        tv_order_paid_amount.setText(UtilsTimeStamp.getPrice(beanData.paymentAmount) + "");
        adapterConfirmOrderProduct.refresh(beanData.commodityList);
        // Stored raw, not the formatted text, because confirm sends it and the coupon dialog
        // receives it as a number.
        amount = beanData.paymentAmount;

    }

    /**
     * Toggles between the filled address block and the empty-address hint depending on whether a
     * default address came back.
     */
    private void setAddressDefault() {

        if (addressDefault != null) {
            tv_address_null.setVisibility(View.GONE);
            ll_address.setVisibility(View.VISIBLE);

            String address = addressDefault.provinceName + addressDefault.cityName + addressDefault.countyName + addressDefault.streetName + addressDefault.detailAddress;
            // String concatenation turns each null part into the text "null"; for example
            // provinceName "A", cityName null and the rest "B", "C", "D" gives "AnullBCD", and
            // this step turns it into "ABCD".
            address = address.replaceAll("null", "");
            tv_confirm_order_address.setText(address);
            tv_confirm_order_phone.setText(addressDefault.name + " | " + addressDefault.telephone);
        } else {
            ll_address.setVisibility(View.GONE);
            tv_address_null.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All clickable views share this handler; the pay button goes through the membership check
     * before confirm.
     */
    @OnClick({R.id.iv_back, R.id.layout, R.id.ll_coupon, R.id.tv_order_pay, R.id.ll_invoice})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout:
                ActivityAddressManagement.startActivityForResult(this);
                break;
            case R.id.ll_invoice:
                ActivityInvoiceList.startActivityForResult(mContext);
                break;
            case R.id.ll_coupon:
                getConfirmOrderCoupon();
                break;
            case R.id.tv_order_pay:
                Log.d("login_log","ConstantAPI.expiryTime   = "+ConstantAPI.expiryTime);
                // Expired membership: offer renewal once, then allow ordering anyway
                if (ConstantAPI.expiryTime == 0 || UtilsTimeStamp.isMonth(ConstantAPI.expiryTime)) {
                    confirm();
                } else {
                    // The flag is per screen instance, so the renewal dialog is offered on the
                    // first pay tap only and later taps post the order directly.
                    if (!isshowDialogRenew) {
                        isshowDialogRenew = true;
                        showDialogRenew();
                    } else {
                        confirm();
                    }
                }

                break;
        }
    }

    /**
     * Set before the dialog is shown, so dismissing the dialog without choosing still lets the
     * next pay tap go straight to confirm.
     */
    boolean isshowDialogRenew = false;

    /**
     * Builds a fresh renewal dialog whose two choices either fetch membership pricing or go on to
     * post the order.
     */
    private void showDialogRenew() {
        DialogRenew dialogRenew = DialogRenew.newInstance();
        dialogRenew.setOnClickListener(new DialogRenew.OnClickListener() {
            @Override
            public void close() {
                showDialog();
                // Loads the membership price and opens the membership payment screen with it when
                // status is "200"; otherwise shows the server message.
                CenterAPI.getInstance().getMember(BeanMemberInfo.class, new OnRequestListener() {
                    @Override
                    public void onError(int code, String message) {
                        dismissDialog();
                        UtilsToast.showSingleToast_Center(message);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        dismissDialog();
                        BeanMemberInfo bean = (BeanMemberInfo) o;
                        if (bean.status.equals("200")) {
                            ActivityMemberPay.startActivity(mContext, bean.data.price);
                        } else {
                            UtilsToast.showSingleToast_Center(bean.message);
                        }
                    }
                });
            }

            @Override
            public void confirm() {
                // Qualified with the outer class because an unqualified confirm() here would call
                // this listener method itself.
                ActivityConfirmOrder.this.confirm();
            }
        });

        if (!dialogRenew.isAdded() && !dialogRenew.isVisible() && !dialogRenew.isRemoving()) {
            dialogRenew.show(getSupportFragmentManager(), "FRAGMENT_ALL_DIALOG");
        }
    }

    /**
     * Posts the order with the current address, amount, invoice and remark. Both branches handle
     * the reply the same way; only the post type differs, and only the coupon branch sets
     * couponId.
     */
    private void confirm() {
        // With no coupon the second post type is used, so no couponId is set on the request at
        // all.
        if (couponId != 0) {
            BeanConfirmOrderPost post = new BeanConfirmOrderPost();
            post.confirmId = orderId;
            post.address = addressDefault;
            post.amount = amount;
            post.invoiceTitleId = invoiceTitleId;
            post.couponId = couponId;
            // An empty remark is sent as "" and any other text is sent as typed.
            post.remark = TextUtils.isEmpty(et_remarks.getText().toString()) ? "" : et_remarks.getText().toString();
            showDialog();

            CenterAPI.getInstance().confirmOrderConfirm(post, BeanConfirm.class, new OnRequestListener() {
                @Override
                public void onError(int code, String message) {
                    dismissDialog();
                    UtilsToast.showSingleToast_Center(message);
                }

                @Override
                public void onSuccess(Object o) {
                    dismissDialog();
                    BeanConfirm beanConfirm = (BeanConfirm) o;
                    if (beanConfirm.status.equals("200")) {
                        // The two string events let other screens that listen on the default bus
                        // reload their order and cart data; they are posted before this screen
                        // finishes.
                        EventBus.getDefault().post("updata_order");
                        EventBus.getDefault().post("updata_car");
                        ActivityPayOrder.startActivity(mContext, beanConfirm.data.orderId, amount);
                        finish();
                    } else {
                        UtilsToast.showSingleToast_Center(beanConfirm.message);
                    }
                }
            });

        } else {
            // Same fields as the coupon branch minus couponId.
            BeanConfirmOrderPost1 post = new BeanConfirmOrderPost1();
            post.confirmId = orderId;
            post.address = addressDefault;
            post.amount = amount;
            post.invoiceTitleId = invoiceTitleId;
            post.remark = TextUtils.isEmpty(et_remarks.getText().toString()) ? "" : et_remarks.getText().toString();
            showDialog();

            CenterAPI.getInstance().confirmOrderConfirm(post, BeanConfirm.class, new OnRequestListener() {
                @Override
                public void onError(int code, String message) {
                    dismissDialog();
                    UtilsToast.showSingleToast_Center(message);
                }

                @Override
                public void onSuccess(Object o) {
                    dismissDialog();
                    BeanConfirm beanConfirm = (BeanConfirm) o;
                    if (beanConfirm.status.equals("200")) {
                        EventBus.getDefault().post("updata_order");
                        EventBus.getDefault().post("updata_car");
                        ActivityPayOrder.startActivity(mContext, beanConfirm.data.orderId, amount);
                        finish();
                    } else {
                        UtilsToast.showSingleToast_Center(beanConfirm.message);
                    }
                }
            });
        }

    }


    /**
     * Requests the coupons usable for this confirm id and opens the chooser; a reply without data
     * counts as a failure.
     */
    private void getConfirmOrderCoupon() {
        Map<String, Object> map = new HashMap<>();
        map.put("confirmId", orderId);
        showDialog();
        CenterAPI.getInstance().getConfirmOrderCoupon(map, BeanConfirmOrderCoupon.class, new OnRequestListener() {
            @Override
            public void onError(int code, String message) {
                dismissDialog();
                UtilsToast.showSingleToast_Center("获取优惠券列表失败");
            }

            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanConfirmOrderCoupon bean = (BeanConfirmOrderCoupon) o;
                if (bean.data != null) {
                    showDialogConfirmOrderCoupon(bean.data);
                } else {
                    UtilsToast.showSingleToast_Center("获取优惠券列表失败");
                }
            }
        });
    }


    private void showDialogConfirmOrderCoupon(List<BeanCouponList.ListItemDTO> list) {
        // The chooser receives the current payable amount alongside the list.
        DialogConfirmOrderCoupon dialogPayOrderCoupon = DialogConfirmOrderCoupon.newInstance(list, amount);
        dialogPayOrderCoupon.setOnClickListener(new DialogConfirmOrderCoupon.OnClickListener() {
            @Override
            public void OnNoUsed() {//不使用优惠券
                // Clearing to 0 makes getConfirmOrder omit the couponId key, so the totals come
                // back without a discount.
                couponId = 0;
                tv_coupon.setText("");
                getConfirmOrder();
            }

            @Override
            public void OnUsed(long id, String price) {//使用了优惠券
                // The label is built from the dialog's price string, for example "5" shows as
                // "-5元"; the totals themselves come from the refetch that follows.
                couponId = id;
                tv_coupon.setText("-" + price + "元");
                getConfirmOrder();
            }
        });

        if (!dialogPayOrderCoupon.isAdded() && !dialogPayOrderCoupon.isVisible() && !dialogPayOrderCoupon.isRemoving()) {
            dialogPayOrderCoupon.show(getSupportFragmentManager(), "FRAGMENT_ALL_DIALOG");
        }
    }

    /**
     * Called by the product debounce; runs without the loading dialog, and on success applies the
     * reply through setData without checking its status.
     */
    private void confirmOrderChangeProductQuantity(long id, int quantity) {
        Map<String, Object> map = new HashMap<>();
        map.put("confirmId", orderId);
        // Unlike getConfirmOrder, this always sends couponId and invoiceTitleId, even when they
        // are 0 or empty.
        map.put("invoiceTitleId", invoiceTitleId);
        map.put("couponId", couponId);
        map.put("productId", id);
        map.put("quantity", quantity);
        CenterAPI.getInstance().confirmOrderChangeProductQuantity(map, BeanConfirmOrder.class, new OnRequestListener() {
            @Override
            public void onError(int code, String message) {
                UtilsToast.showSingleToast_Center("修改商品数量失败");
            }

            @Override
            public void onSuccess(Object o) {
                BeanConfirmOrder beanConfirmOrder = (BeanConfirmOrder) o;
                if (beanConfirmOrder.data != null) {
                    setData(beanConfirmOrder.data);
                }
            }
        });
    }

    /**
     * Called by the packet debounce; the post type again depends on whether a coupon is chosen,
     * and only a status of "200" with data updates the screen.
     */
    private void confirmOrderChangePacketQuantity(long packetId, int quantity, List<BeanConfirmOrder.GroupDTO> groupList) {

        if (couponId != 0) {
            BeanChangePacketQuantityPost post = new BeanChangePacketQuantityPost();
            post.confirmId = orderId;
            post.invoiceTitleId = invoiceTitleId;
            post.couponId = couponId;
            post.packetId = packetId;
            post.quantity = quantity;
            post.groupList = groupList;
            CenterAPI.getInstance().confirmOrderChangePacketQuantity(post, BeanConfirmOrder.class, new OnRequestListener() {
                @Override
                public void onError(int code, String message) {
                    UtilsToast.showSingleToast_Center("修改商品数量失败");
                }

                @Override
                public void onSuccess(Object o) {
                    BeanConfirmOrder beanConfirmOrder = (BeanConfirmOrder) o;
                    // A non-"200" status shows the server's message and leaves the old totals and
                    // list in place.
                    if (beanConfirmOrder.status.equals("200")) {
                        if (beanConfirmOrder.data != null) {
                            setData(beanConfirmOrder.data);
                        }
                    } else {
                        UtilsToast.showSingleToast_Center(beanConfirmOrder.message);
                    }
                }
            });
        } else {
            // No-coupon variant: same fields minus couponId.
            BeanChangePacketQuantityPost1 post = new BeanChangePacketQuantityPost1();
            post.confirmId = orderId;
            post.invoiceTitleId = invoiceTitleId;
            post.packetId = packetId;
            post.quantity = quantity;
            post.groupList = groupList;
            CenterAPI.getInstance().confirmOrderChangePacketQuantity(post, BeanConfirmOrder.class, new OnRequestListener() {
                @Override
                public void onError(int code, String message) {
                    UtilsToast.showSingleToast_Center("修改商品数量失败");
                }

                @Override
                public void onSuccess(Object o) {
                    BeanConfirmOrder beanConfirmOrder = (BeanConfirmOrder) o;
                    if (beanConfirmOrder.status.equals("200")) {
                        if (beanConfirmOrder.data != null) {
                            setData(beanConfirmOrder.data);
                        }
                    } else {
                        UtilsToast.showSingleToast_Center(beanConfirmOrder.message);
                    }
                }
            });
        }
    }

    /**
     * Called by the activity debounce; both branches build the same post type and differ only in
     * whether couponId is set.
     */
    private void confirmOrderChangeActivityQuantity(long activityId, int quantity, List<BeanConfirmOrder.GiftProductDTO> productList) {

        if (couponId != 0) {
            BeanOrderChangeActivityQuantityPost post = new BeanOrderChangeActivityQuantityPost();
            post.confirmId = orderId;
            post.invoiceTitleId = invoiceTitleId;
            post.couponId = couponId;
            post.activityId = activityId;
            post.quantity = quantity;
            post.productList = productList;
            CenterAPI.getInstance().confirmOrderChangeActivityQuantity(post, BeanConfirmOrder.class, new OnRequestListener() {
                @Override
                public void onError(int code, String message) {
                    UtilsToast.showSingleToast_Center("修改商品数量失败");
                }

                @Override
                public void onSuccess(Object o) {
                    BeanConfirmOrder beanConfirmOrder = (BeanConfirmOrder) o;
                    if (beanConfirmOrder.status.equals("200")) {
                        if (beanConfirmOrder.data != null) {
                            setData(beanConfirmOrder.data);
                        }
                    } else {
                        UtilsToast.showSingleToast_Center(beanConfirmOrder.message);
                    }
                }
            });
        } else {
            // couponId is not assigned here, so the request carries whatever the post type holds
            // by default.
            BeanOrderChangeActivityQuantityPost post = new BeanOrderChangeActivityQuantityPost();
            post.confirmId = orderId;
            post.invoiceTitleId = invoiceTitleId;
            post.activityId = activityId;
            post.quantity = quantity;
            post.productList = productList;
            CenterAPI.getInstance().confirmOrderChangeActivityQuantity(post, BeanConfirmOrder.class, new OnRequestListener() {
                @Override
                public void onError(int code, String message) {
                    UtilsToast.showSingleToast_Center("修改商品数量失败");
                }

                @Override
                public void onSuccess(Object o) {
                    BeanConfirmOrder beanConfirmOrder = (BeanConfirmOrder) o;
                    if (beanConfirmOrder.status.equals("200")) {
                        if (beanConfirmOrder.data != null) {
                            setData(beanConfirmOrder.data);
                        }
                    } else {
                        UtilsToast.showSingleToast_Center(beanConfirmOrder.message);
                    }
                }
            });
        }
    }


    /**
     * Applies results from the address picker and the invoice list. Any exception inside a branch,
     * including a missing bundle, is caught, so the screen keeps its previous state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This branch reads address fields from the returned "bundle" extra; it updates only
            // the address display and does not refetch the order.
            case 2002:
                if (data != null) {
                    try {
                        Bundle bundle = data.getBundleExtra("bundle");
                        if (!bundle.isEmpty()) {
                            // A new object is built instead of editing the old one; streetName is
                            // not read from the bundle, so the new object keeps its default for
                            // it.
                            addressDefault = new BeanAddressDefault.DataDTO();
                            addressDefault.addressId = bundle.getString("addressId");
                            addressDefault.name = bundle.getString("name");
                            addressDefault.provinceName = bundle.getString("provinceName");
                            addressDefault.cityName = bundle.getString("cityName");
                            addressDefault.countyName = bundle.getString("countyName");
                            addressDefault.telephone = bundle.getString("telephone");
                            addressDefault.detailAddress = bundle.getString("detailAddress");

                            tv_address_null.setVisibility(View.GONE);
                            ll_address.setVisibility(View.VISIBLE);

                            tv_confirm_order_maintenance_shop.setText("没有字段");

                            String address = addressDefault.provinceName + addressDefault.cityName + addressDefault.countyName + addressDefault.streetName + addressDefault.detailAddress;
                            // Same "null" stripping as setAddressDefault.
                            address = address.replaceAll("null", "");
                            tv_confirm_order_address.setText(address);
                            tv_confirm_order_phone.setText(addressDefault.name + " | " + addressDefault.telephone);


                        }
                    } catch (Exception e) {
                        // Errors on the address path are logged; the invoice path swallows them
                        // without a trace.
                        Log.d("login_log","e  = "+e.toString());
                    }
                }
                break;
            // This branch reads an invoice choice; only a non-empty bundle changes state and
            // triggers a refetch.
            case 2003:
                if (data != null) {
                    try {
                        Bundle bundle = data.getBundleExtra("bundle");
                        if (!bundle.isEmpty()) {
                            // Type 1 selects an invoice title by id and shows its name; any other
                            // type clears the selection and shows the resource text.
                            if (bundle.getInt("type") == 1) {
                                invoiceTitleId = bundle.getString("invoiceTitleId");
                                String name = bundle.getString("name");
                                tv_invoice.setText(name);
                            } else {
                                // Resetting to "" makes getConfirmOrder leave the invoiceTitleId
                                // key out.
                                invoiceTitleId = "";
                                tv_invoice.setText(getResources().getString(R.string.confirm_order_tip_6));
                            }
                            // Refetching makes the tax and payable totals match the new invoice
                            // choice, and it also updates amount before any later confirm.
                            getConfirmOrder();
                        }
                    } catch (Exception e) {

                    }
                }
                break;
        }
    }
}
