/*
 * Shows purchase records as a paged list with pull-to-refresh and load-more. Each request sends
 * the page counter start through CenterAPI. A refresh resets the counter and replaces the
 * adapter's rows; a load-more increments it and appends. The counter and the isLoadMore flag are
 * shared between the refresh listener and the response callbacks; a failed request rolls the
 * counter back. Whenever the adapter ends up empty, the list is hidden and the empty placeholder
 * shown.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanPurchaseRecord;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdapterPurchaseRecord;

import java.util.HashMap;
import java.util.Map;

public class ActivityPurchaseRecord extends BaseActivity {


    /**
     * Starts the screen with no extras, since getList needs only the page counter.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ActivityPurchaseRecord.class);
        context.startActivity(intent);
    }

    @BindView(R.id.top_view)
    View top_view;
    AdapterPurchaseRecord adapterPurchaseRecord;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_data_null)
    LinearLayout ll_data_null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_record;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        adapterPurchaseRecord = new AdapterPurchaseRecord();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterPurchaseRecord);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Skipped once the last response reported nextPage as false.
                if (isLoadMore) {
                    start++;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh re-enables paging and returns to the first page, so the response takes
                // the replace branch where start is 0.
                isLoadMore = true;
                start = 0;
                getList();
            }
        });
        // autoRefresh runs onRefresh, so the first load goes through the same path as a manual
        // pull.
        refreshLayout.autoRefresh();//刚进入页面就加载数据
    }

    @OnClick({R.id.iv_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();//返回
                break;
        }
    }

    /**
     * Page counter sent as "start": 0 after a refresh, then 2 after two load-mores; a failed third
     * load-more goes to 3 and the error callback restores 2.
     */
    int start = 0;
    boolean isLoadMore = true;

    /**
     * 功能：获取采购记录
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("start", "" + start);

        CenterAPI.getInstance().getMemberOrderList(map, BeanPurchaseRecord.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                // 关闭加载框
                dismissDialog();
                // Undoing the increment makes the next load-more ask for the same page again; the
                // guard keeps a failed refresh at 0.
                if (start > 0) {
                    start--;
                }
                // The null checks cover the bound view fields having been cleared, as the
                // binding's unbind does, before the response arrives.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // The placeholder is shown only when no rows exist, so a failed load-more keeps
                // the rows already on screen.
                if (refreshLayout != null && adapterPurchaseRecord.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Object o) {
                dismissDialog();  // 请求成功时关闭加载框
                BeanPurchaseRecord bean = (BeanPurchaseRecord) o;
                if (bean.data != null) {
                    // nextPage decides whether later load-more gestures send requests.
                    isLoadMore = bean.data.nextPage;
                    if (bean.data.list != null) {
                        // start 0 means a refresh, so the first page replaces the old rows; any
                        // later page is appended.
                        if (start == 0) {
                            adapterPurchaseRecord.refresh(bean.data.list);
                        } else {
                            adapterPurchaseRecord.loadMore(bean.data.list);
                        }
                    }
                    if (refreshLayout != null) {
                        // The list is shown even if the page was empty; the emptiness check at the
                        // end corrects that.
                        refreshLayout.setVisibility(View.VISIBLE);
                        ll_data_null.setVisibility(View.GONE);
                    }
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    if (!isLoadMore) {
                        // Tells the footer there is no more data, so it stops offering load-more.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                // Run after every update, so a refresh that returns no rows or null data still
                // ends on the placeholder.
                if (refreshLayout != null && adapterPurchaseRecord.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_data_null.setVisibility(View.VISIBLE);
                }

            }
        });
    }
}
