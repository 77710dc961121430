/*
 * Shows one product inside a gift activity and lets the user add it to the cart or buy it at once.
 * The activity id and product id arrive as intent extras, are read once in initDatas, and go into
 * every request: the detail load, the add-to-cart call and the buy-now call. Each request shows
 * the loading dialog first and dismisses it in both callbacks. A detail response without data
 * counts as an off-shelf product and closes the page shortly after a toast. A successful buy-now
 * opens ActivityConfirmOrder with the order number the server returns.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanGiftActivitiesDetail;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.utils.UtilsToast;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 赠品活动 商品详情：加入购物车、立即购买。
 */
public class ActivityGiftActivitiesDetail extends BaseActivity implements View.OnClickListener {
    ImageView iv_image;
    TextView tv_detail_name;
    TextView tv_memberPrice;
    TextView tv_price;
    TextView tv_activity_name;
    TextView tv_gift;
    TextView tv_inventoryQuantity;
    TextView tv_salesQuantity;
    TextView tv_productNo;
    TextView tv_oem;

    /**
     * Both ids are set only from the extras that startActivity writes. If the page is opened
     * without them they stay null and are put into every request map as null.
     */
    String activityId;
    String productId;

    public static void startActivity(Context mContext, String activityId, String productId) {
        mContext.startActivity(new Intent(mContext, ActivityGiftActivitiesDetail.class)
                .putExtra("activityId", activityId)
                .putExtra("productId", productId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_activities_detail;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(findViewById(R.id.top_view)).statusBarDarkFont(true).init();
        activityId = getIntent().getStringExtra("activityId");
        productId = getIntent().getStringExtra("productId");

        iv_image = findViewById(R.id.iv_image);
        tv_detail_name = findViewById(R.id.tv_detail_name);
        tv_memberPrice = findViewById(R.id.tv_memberPrice);
        tv_price = findViewById(R.id.tv_price);
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_gift = findViewById(R.id.tv_gift);
        tv_inventoryQuantity = findViewById(R.id.tv_inventoryQuantity);
        tv_salesQuantity = findViewById(R.id.tv_salesQuantity);
        tv_productNo = findViewById(R.id.tv_productNo);
        tv_oem = findViewById(R.id.tv_oem);
        // All three clickable views share onClick below, which dispatches by view id.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_add_to_cart).setOnClickListener(this);
        findViewById(R.id.tv_buy_now).setOnClickListener(this);

        showDialog();
        getData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_to_cart:
                addCart();
                break;
            case R.id.tv_buy_now:
                addConfirmProduct();
                break;
        }
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        params.put("productId", productId);
        CenterAPI.getInstance().getActivityDetailProduct(params, BeanGiftActivitiesDetail.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object obj) {
                dismissDialog();
                BeanGiftActivitiesDetail bean = (BeanGiftActivitiesDetail) obj;
                // The status is not checked here. Only a null data decides between showing the
                // product and treating it as removed.
                if (bean.data != null) {
                    setData(bean.data);
                } else {
                    UtilsToast.showSingleToast_Center("商品已下架");
                    // finish() is posted 200 ms later on the looper of the thread running this
                    // callback, rather than called at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 200);
                }
            }
        });
    }

    private void setData(BeanGiftActivitiesDetail.DataDTO data) {
        // The first entry of imageList wins. imageUrl is used only when that list is null or
        // empty: with imageList = [a, b] the view shows a, and with an empty list it shows
        // imageUrl.
        if (data.imageList != null && data.imageList.size() > 0) {
            UtilImageLoader.loadImg(data.imageList.get(0), iv_image);
        } else {
            UtilImageLoader.loadImg(data.imageUrl, iv_image);
        }
        tv_detail_name.setText(data.name);
        // Joining with "" makes the text a string whatever type getPrice returns, so setText takes
        // the CharSequence form and not the int resource-id form.
        tv_memberPrice.setText("" + UtilsTimeStamp.getPrice(data.memberPrice));
        tv_price.setText("零售价：" + UtilsTimeStamp.getPrice(data.price));
        // Without an activity, the activity name and the gift line both keep their layout text. A
        // null gift skips only the gift line.
        if (data.activity != null) {
            tv_activity_name.setText(data.activity.name);
            if (data.activity.gift != null) {
                tv_gift.setText("赠品：" + data.activity.gift.name);
            }
        }
        tv_inventoryQuantity.setText("库存：" + data.inventoryQuantity);
        tv_salesQuantity.setText("销量：" + data.salesVolume);
        tv_productNo.setText(data.productNo);
        tv_oem.setText(data.oemCode);
    }

    /**
     * Always adds exactly one unit. On status "200" it posts "updata_car" on the default EventBus
     * so subscribers to that string can refresh the cart. Any other status shows the server
     * message. The error callback ignores the server text and shows a fixed failure toast.
     */
    private void addCart() {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        params.put("productId", productId);
        params.put("quantity", 1);
        showDialog();
        CenterAPI.getInstance().getAddActivityProduct(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center("加入购物车失败");
            }

            @Override
            public void onSuccess(Object obj) {
                dismissDialog();
                BeanCurrency bean = (BeanCurrency) obj;
                if (bean.status.equals("200")) {
                    UtilsToast.showSingleToast_Center("已加入购物车");
                    EventBus.getDefault().post("updata_car");
                } else {
                    UtilsToast.showSingleToast_Center(bean.message);
                }
            }
        });
    }

    /**
     * Same request shape as addCart (activity id, product id and a quantity of one) but sent to
     * the buy-now endpoint. Unlike addCart, its error toast appends the server message to the
     * fixed text.
     */
    private void addConfirmProduct() {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        params.put("productId", productId);
        params.put("quantity", 1);
        showDialog();
        CenterAPI.getInstance().getAddConfirmActivityProduct(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center("立即购买失败," + msg);
            }

            @Override
            public void onSuccess(Object obj) {
                dismissDialog();
                BeanCurrency bean = (BeanCurrency) obj;
                if (bean.status.equals("200")) {
                    // data 为确认订单号
                    String orderNo = (String) bean.data;
                    // The confirm page opens on top and this detail page stays in the back stack.
                    ActivityConfirmOrder.startActivity(mContext, orderNo);
                } else {
                    UtilsToast.showSingleToast_Center(bean.message);
                }
            }
        });
    }
}
