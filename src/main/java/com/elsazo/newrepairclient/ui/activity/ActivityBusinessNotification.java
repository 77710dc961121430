/*
 * Shows the user's business notifications as a paged list with pull to refresh and load more. page
 * and isLoadMore are shared between the refresh listener and getList: a refresh resets to page 1
 * and replaces the list, load more advances the page and appends, and the server's nextPage
 * decides whether more pages exist. Tapping a row calls readMessage, and only after it succeeds
 * does getInfo fetch that message and patch its row in place.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanBusinessNotification;
import com.elsazo.newrepairclient.api.bean.BeanBusinessNotificationDetails;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdapterBusinessNotification;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务通知：分页列表；点击一条标为已读，再取回这条消息刷新它的已读状态。
 */
public class ActivityBusinessNotification extends BaseActivity {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout ll_data_null;

    /**
     * The page last requested; it moves forward before a load-more request and back again if that
     * request fails.
     */
    int page = 1;
    /**
     * Copied from nextPage after each successful load; false stops further load-more requests.
     */
    boolean isLoadMore = true;
    AdapterBusinessNotification adapterBusinessNotification;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityBusinessNotification.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_notification;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(findViewById(R.id.top_view)).statusBarDarkFont(true).init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        ll_data_null = findViewById(R.id.ll_data_null);

        adapterBusinessNotification = new AdapterBusinessNotification(this);
        adapterBusinessNotification.setOnClickListener(new AdapterBusinessNotification.OnClickListener() {
            @Override
            public void onClick(String id) {
                // Passes only the tapped message's id; the row changes only after the read and
                // fetch calls both succeed.
                readMessage(id);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterBusinessNotification);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ignores the gesture once the server has reported the last page.
                if (!isLoadMore) {
                    return;
                }
                page = page + 1;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoadMore = true;
                page = 1;
                getList();
            }
        });
        // Triggers onRefresh, which loads the first page.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page + "");
        CenterAPI.getInstance().getMessageList(params, BeanBusinessNotification.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                // Undoes the increment from onLoadMore, e.g. a failed page 3 leaves page at 2, so
                // the next load more asks for 3 again.
                if (page > 1) {
                    page = page - 1;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // With nothing loaded, the empty view replaces the list; after a failed load more
                // the rows already shown stay.
                if (adapterBusinessNotification.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                dismissDialog();
                BeanBusinessNotification bean = (BeanBusinessNotification) obj;
                // A missing data block leaves the list and isLoadMore unchanged.
                if (bean.data != null) {
                    isLoadMore = bean.data.nextPage;
                    if (bean.data.list != null) {
                        // Page 1 replaces the rows; later pages append to them.
                        if (page == 1) {
                            adapterBusinessNotification.refresh(bean.data.list);
                        } else {
                            adapterBusinessNotification.loadMore(bean.data.list);
                        }
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    ll_data_null.setVisibility(View.GONE);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    // Marks the end of the list once the server reports no next page.
                    if (!isLoadMore) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // A page 1 with no rows shows the empty view.
                if (adapterBusinessNotification.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_data_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 标为已读，成功后取回这条消息。
     */
    private void readMessage(String messageId) {
        Map<String, Object> params = new HashMap<>();
        params.put("messageId", messageId);
        CenterAPI.getInstance().getMessageRead(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                // Shows the error text; the row is left unchanged.
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object obj) {
                BeanCurrency bean = (BeanCurrency) obj;
                // status is compared as text; any other value shows the server message, and the
                // message is not fetched.
                if ("200".equals(bean.status)) {
                    getInfo(messageId);
                } else {
                    UtilsToast.showSingleToast_Center(bean.message);
                }
            }
        });
    }

    /**
     * 用取回的消息更新列表里同一条的内容和已读状态。
     */
    private void getInfo(String messageId) {
        Map<String, Object> params = new HashMap<>();
        params.put("messageId", messageId);
        CenterAPI.getInstance().getMessageInfo(params, BeanBusinessNotificationDetails.class, new OnRequestListener() {
            // A failed fetch is dropped silently, so the row keeps its old read state on screen.
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(Object obj) {
                BeanBusinessNotificationDetails bean = (BeanBusinessNotificationDetails) obj;
                // A failed or empty lookup leaves the row as it was.
                if (!"200".equals(bean.status) || bean.data == null) {
                    return;
                }
                List<BeanBusinessNotification.ListDTO> list = adapterBusinessNotification.getAllData();
                // Finds the row by messageId, copies the new time, text and read flag into it, and
                // redraws only that row.
                for (int i = 0; i < list.size(); i++) {
                    if (messageId.equals(list.get(i).messageId)) {
                        list.get(i).posttime = bean.data.posttime;
                        list.get(i).detail = bean.data.detail;
                        list.get(i).read = bean.data.read;
                        adapterBusinessNotification.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });
    }
}
