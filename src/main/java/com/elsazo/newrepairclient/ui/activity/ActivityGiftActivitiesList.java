/*
 * Shows the product list of one gift activity, lets the user add a product to the cart, and keeps
 * a cart-count badge up to date. initDatas reads the activity id from the launching Intent, wires
 * the adapter's add callback to addCart, sets the badge from ConstantAPI.shoppingNum and then
 * calls getList, which fills the adapter or shows the empty view instead. The activity registers
 * on the default EventBus in initDatas and unregisters in onDestroy. String events containing
 * "Shopping_num" redraw the badge, while addCart and the cart button post their own string events.
 * Pull refresh and load more are both switched off, so the list comes from the one request made at
 * start.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanGiftActivities;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.ui.adapter.AdapterGiftActivitiesList;
import com.elsazo.newrepairclient.utils.ActivityCollector;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 赠品活动 商品列表
 */
public class ActivityGiftActivitiesList extends BaseActivity {
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.tv_shopping_num)
    TextView tv_shopping_num;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    AdapterGiftActivitiesList adapterGiftActivitiesList;
    /**
     * In getList, start chooses whether returned products replace the adapter's data (0) or are
     * appended (any other value). When isLoadMore is false, getList marks the footer as having no
     * more data.
     */
    int start = 0;
    boolean isLoadMore = true;
    boolean isEdit = false;

    String activityId;
    /**
     * The extra is stored under "activityId" and read back under the same key in initDatas, so the
     * two keys must stay in step.
     */
    public static void startActivity(Context context, String activityId ) {
        context.startActivity(new Intent(context,ActivityGiftActivitiesList.class).putExtra("activityId" , activityId));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initDatas; without it the bus would keep this finished
        // activity as a subscriber and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onShoppingLenster(String responseData) {
        if (TextUtils.isEmpty(responseData)) return;
        if (responseData.contains("Shopping_num")) {
            if (ConstantAPI.shoppingNum > 0) {
                tv_shopping_num.setVisibility(View.VISIBLE);
                tv_shopping_num.setText(ConstantAPI.shoppingNum + "");
            } else {
                tv_shopping_num.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_activities_list;
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        // Null if the activity was started without the extra; the value goes unchecked to the
        // adapter and to the list request.
        activityId = getIntent().getStringExtra("activityId");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterGiftActivitiesList = new AdapterGiftActivitiesList(this, activityId);
        adapterGiftActivitiesList.setOnClickListener(new AdapterGiftActivitiesList.OnClickListener() {
            @Override
            public void OnAdd(String productId) {
                addCart(productId);
            }
        });
        recyclerView.setAdapter(adapterGiftActivitiesList);

        // With both gestures off, the list is loaded only by the getList call at the end of this
        // method.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Same badge rule as onShoppingLenster, applied once here so the count shows before any
        // event arrives.
        if (ConstantAPI.shoppingNum > 0) {
            tv_shopping_num.setVisibility(View.VISIBLE);
            tv_shopping_num.setText(ConstantAPI.shoppingNum + "");
        } else {
            tv_shopping_num.setVisibility(View.GONE);
        }
        // The progress dialog is closed by whichever getList callback runs.
        showDialog();
        getList();
    }
    /**
     * Adds one unit of the product through getAddProduct. A transport error shows a fixed failure
     * toast. A response with status "200" shows a success toast and posts "updata_car" on the bus.
     * Any other status shows the server's message. The dialog is dismissed in every callback path.
     */
    private void addCart(String productId) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("quantity",  1);
        showDialog();
        CenterAPI.getInstance().getAddProduct(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int error, String errorMsg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center("加入购物车失败");
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                BeanCurrency beanCurrency= (BeanCurrency) object;
                if (beanCurrency.status.equals("200")){
                    UtilsToast.showSingleToast_Center("已加入购物车");
                    EventBus.getDefault().post("updata_car");
                }else {
                    UtilsToast.showSingleToast_Center(beanCurrency.message);
                }
            }
        });
    }
    @OnClick({R.id.iv_back, R.id.rl_shopping})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_shopping:
                EventBus.getDefault().post("Shopping_success");
                ActivityCollector.finishAll(ActivityMan.class.getName());
                break;
        }
    }

    /**
     * Requests the product list for activityId. On error, the empty view replaces the list only
     * when the adapter holds nothing yet, so rows already shown stay visible. On success, a
     * non-null productList is passed to the adapter, the footer states are closed, and the empty
     * view is shown if the adapter is still empty.
     */
    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        CenterAPI.getInstance().getActivityDetailList(params, BeanGiftActivities.class, new OnRequestListener() {
            @Override
            public void onError(int error, String errorMsg) {
                dismissDialog();
                // The null check covers a callback that arrives after unbind has cleared the bound
                // views.
                if (refreshLayout != null && adapterGiftActivitiesList.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                BeanGiftActivities bean = (BeanGiftActivities) object;
                if (bean.data != null) {
                    if (bean.data.productList != null) {
                        if (start == 0) {
                            adapterGiftActivitiesList.refresh(bean.data.productList);
                        } else {
                            adapterGiftActivitiesList.loadMore(bean.data.productList);
                        }
                    }
                    // Shows the list whenever data is present, even though the emptiness check
                    // below may hide it again.
                    if (refreshLayout != null) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        ll_null.setVisibility(View.GONE);
                    }
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    if (!isLoadMore) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // This check runs last and decides the view. For example, data present with a null
                // or empty productList leaves the adapter empty, so the empty view ends up shown.
                if (refreshLayout != null && adapterGiftActivitiesList.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
