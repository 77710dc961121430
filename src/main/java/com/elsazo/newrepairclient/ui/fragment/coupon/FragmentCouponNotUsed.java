/*
 * Shows a paged list of coupons with status "unused", loaded through pull-to-refresh and load-more
 * gestures. init wires the adapter and gesture listener, then starts an automatic refresh. Each
 * gesture moves the start counter and calls getList, whose callback replaces or appends rows. It
 * also keeps the server's total in the shared Constant.unusedCoupon and posts "update_list_num" on
 * EventBus. start and isLoadMore are shared by the gestures and the response handlers. With an
 * empty adapter, the refresh layout is hidden in favour of ll_null.
 */
package com.elsazo.newrepairclient.ui.fragment.coupon;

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
import com.elsazo.newrepairclient.api.bean.BeanCouponList;
import com.elsazo.newrepairclient.base.BaseFragment;
import com.elsazo.newrepairclient.base.Constant;
import com.elsazo.newrepairclient.ui.adapter.AdapterCouponList;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FragmentCouponNotUsed extends BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_coupon_list;
    }


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    AdapterCouponList adapterCouponList;
    /**
     * Zero-based counter sent as "start", raised by one per load-more. At 0 the response replaces
     * the rows; otherwise it appends them.
     */
    int start = 0;
    /**
     * Taken from data.list.nextPage. While it is false, load-more gestures send no request.
     */
    boolean isLoadMore = true;

    @Override
    protected void init() {
        // Lets content draw under the status bar with dark status-bar icons.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        adapterCouponList = new AdapterCouponList(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapterCouponList);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isLoadMore) {
                    // Example: after the first batch, start becomes 1. A failed request sets it
                    // back to 0, so the following gesture requests 1 again.
                    start++;
                    getList();
                }
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Turns paging back on and restarts at 0, so the response replaces the list.
                isLoadMore = true;
                start = 0;
                getList();
            }
        });
        // Triggers onRefresh, so the first batch loads without a gesture.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("start", start + "");
        map.put("status", "unused");
        CenterAPI.getInstance().getCouponList(map, BeanCouponList.class, new OnRequestListener() {
            @Override
            public void onError(int code, String message) {
                dismissDialog();
                // Undoes the load-more increment. The zero check keeps start from going negative.
                if (start > 0) {
                    start--;
                }
                // unbind nulls the view fields, so a late response skips the view updates.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // The placeholder shows only when no coupons were loaded before; an earlier page
                // stays visible after a failure.
                if (refreshLayout != null && adapterCouponList.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Object beans) {
                dismissDialog();
                BeanCouponList beanInfo = (BeanCouponList) beans;

                if (beanInfo.data != null){
                    if (beanInfo.data.list != null) {
                        // Only read when the nested list object exists. Otherwise both keep their
                        // previous values, while the event is still posted.
                        isLoadMore = beanInfo.data.list.nextPage;
                        Constant.unusedCoupon = beanInfo.data.list.totalCount;
                    }
                    EventBus.getDefault().post("update_list_num");
                    if (beanInfo.data.list != null) {
                        // start alone chooses between replacing and appending the rows.
                        if (start == 0) {
                            adapterCouponList.refresh(beanInfo.data.list.list);
                        } else {
                            adapterCouponList.loadMore(beanInfo.data.list.list);
                        }
                    }
                    if (refreshLayout != null) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        ll_null.setVisibility(View.GONE);
                    }
                }

                if (refreshLayout != null){
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    // Once the server reports no next page, the footer switches to its
                    // no-more-data state.
                    if (!isLoadMore) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                // This runs after the visibility set above, so an empty result ends with the
                // placeholder shown.
                if (refreshLayout != null && adapterCouponList.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
