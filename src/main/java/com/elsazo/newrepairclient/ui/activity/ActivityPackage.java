/*
 * Shows a paged list of the user's packages with pull-to-refresh and load-more. initDatas sets up
 * the status bar, the adapter and the refresh/load-more listener, then autoRefresh fires
 * onRefresh. That resets paging and calls getList. getList sends the current page index. On
 * success it replaces the list when the index is 0 and appends otherwise, and the server's
 * nextPage flag decides whether further loads run. The listener and the response callbacks share
 * the start and isLoadMore fields.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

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
import com.elsazo.newrepairclient.api.bean.BeanPackageList;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdapterPackage;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的套餐list
 */
public class ActivityPackage extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    AdapterPackage adapterPackage;

    /**
     * start is the page index sent to the server, with 0 meaning the first page. isLoadMore
     * mirrors the nextPage flag from the last successful response.
     */
    int start = 0;
    boolean isLoadMore=true;


    /**
     * Opens this screen from any Context with no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ActivityPackage.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_package;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        adapterPackage = new AdapterPackage(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterPackage);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once a response reports no next page, load-more requests do nothing until a
                // refresh sets the flag again.
                if (isLoadMore) {
                    // start is increased before the request and is rolled back in onError.
                    // After a failed load-more, the next attempt asks for that page again.
                    start++;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting both fields makes the next success take the replace branch and allows
                // paging again.
                isLoadMore = true;
                start = 0;
                getList();
            }
        });
        // The first page is loaded through the same onRefresh path as a manual pull.
        refreshLayout.autoRefresh();
    }


    private void getList() {
        Map<String, String> map = new HashMap<>();
        // The index is sent as a decimal string, for example "2" for the third page.
        map.put("start", "" + start);
        CenterAPI.getInstance().getPacketList(map, BeanPackageList.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                // The guard keeps start from going below 0. A failed refresh at page 0 stays at 0.
                if (start > 0) {
                    start--;
                }
                // The null check skips finishing the indicators if the bound layout field has been
                // cleared by the time the response arrives.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanPackageList packageList = (BeanPackageList) o;

                // The response's data object is read without a null check, so the server must
                // always send it.
                isLoadMore = packageList.data.nextPage;
                // A null list leaves the adapter unchanged, but the indicators below are still
                // finished.
                if (packageList.data.list != null) {
                    // When start is 0 the list is replaced. When start is 2 that page's items are
                    // appended after pages 0 and 1.
                    if (start == 0) {
                        adapterPackage.refresh(packageList.data.list);
                    } else {
                        adapterPackage.loadMore(packageList.data.list);
                    }
                }

                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    // With no next page, the footer switches to its no-more-data state.
                    if (!isLoadMore) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void OnClick(View v) {
        // Only the back button is handled here. It closes the screen.
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        }
    }
}
