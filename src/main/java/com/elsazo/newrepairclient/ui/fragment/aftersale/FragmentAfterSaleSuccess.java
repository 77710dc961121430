/*
 * Shows a paged list of after-sale records with status "succeeded", driven by pull-to-refresh and
 * load-more gestures. init builds the adapter and gesture listener, then starts an automatic
 * refresh. Each gesture adjusts page and calls getList. Its callback either replaces or appends
 * adapter rows, stores the server's total in the shared Constant.listTotalCount, and posts
 * "update_list_num" on EventBus. page and isLoadMore are shared between the gesture callbacks and
 * the response handlers. An empty adapter swaps the list for the ll_null placeholder.
 */
package com.elsazo.newrepairclient.ui.fragment.aftersale;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanAfterSaleList;
import com.elsazo.newrepairclient.base.BaseFragment;
import com.elsazo.newrepairclient.base.Constant;
import com.elsazo.newrepairclient.ui.adapter.AdapterAfterSale;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FragmentAfterSaleSuccess extends BaseFragment {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    AdapterAfterSale adapterAfterSale;

    /**
     * One-based page number sent to the server. At 1 the response replaces the list; higher values
     * append to it.
     */
    int page = 1;
    /**
     * Copied from the server's nextPage flag. While it is false, load-more gestures send no
     * request.
     */
    boolean isLoadMore = true;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void init() {
        // Lets content draw under the status bar and asks for dark status-bar icons.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        adapterAfterSale = new AdapterAfterSale(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapterAfterSale);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isLoadMore) {
                    // Example: after the first page, a load-more gesture raises page to 2. If that
                    // request fails, onError lowers it back to 1, so the next gesture asks for
                    // page 2 again.
                    page++;
                    getList();
                }
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables paging and restarts at page 1, so the answer refreshes rather than
                // appends.
                isLoadMore = true;
                page = 1;
                getList();
            }
        });
        // Triggers onRefresh, so the first page loads without a user gesture.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("status", "succeeded");
        CenterAPI.getInstance().getRefundList(map, BeanAfterSaleList.class, new OnRequestListener() {
            @Override
            public void onError(int code, String message) {
                dismissDialog();
                // Undoes the increment from onLoadMore. Page 1 is never lowered, so the counter
                // stays at least 1.
                if (page > 1) {
                    page--;
                }
                // unbind sets the view fields to null, so a response arriving after that skips all
                // view updates.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // The placeholder appears only when nothing was loaded before. A failed load-more
                // keeps the rows already shown.
                if (recyclerView != null && adapterAfterSale.getAllData().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Object beans) {
                dismissDialog();
                BeanAfterSaleList afterSaleList = (BeanAfterSaleList) beans;

                if (afterSaleList.data != null){
                    // When data is null, isLoadMore keeps its old value, and neither the count nor
                    // the event is sent.
                    isLoadMore = afterSaleList.data.nextPage;
                    Constant.listTotalCount = afterSaleList.data.totalCount;
                    EventBus.getDefault().post("update_list_num");
                    if (afterSaleList.data.list != null) {
                        if (page == 1) {
                            adapterAfterSale.refresh(afterSaleList.data.list);
                        } else {
                            adapterAfterSale.loadMore(afterSaleList.data.list);
                        }
                    }
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_null.setVisibility(View.GONE);
                    }
                }

                if (refreshLayout != null){
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    // Once the server reports no next page, the footer is marked as having no more
                    // data.
                    if (!isLoadMore) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                // This runs after the visibility change above, so an empty result still ends with
                // the placeholder showing.
                if (recyclerView != null && adapterAfterSale.getAllData().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
