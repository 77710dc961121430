/*
 * Shows a paged list of coupons requested with status "used", loaded into an AdapterCouponList
 * inside a SmartRefreshLayout. Pull-to-refresh sets the page index start to 0, and load-more
 * increments it. Both go through getList, whose callback hands page 0 to the adapter's refresh and
 * later pages to loadMore. The server's nextPage sets isLoadMore, which gates further load-more
 * calls. Each successful response with data also stores the total count in Constant.usedCoupon and
 * posts "update_list_num" on the default EventBus. The empty view ll_null takes the list's place
 * whenever the adapter ends up with no items.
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

public class FragmentCouponUsed extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    AdapterCouponList adapterCouponList;
    /**
     * Page index sent as "start", where 0 is the first page; getList's callbacks read it to choose
     * refresh or loadMore.
     */
    int start = 0;
    /**
     * Becomes false once the server reports no next page, and onLoadMore then does nothing until a
     * refresh sets it back to true.
     */
    boolean isLoadMore = true;

    @Override
    protected void init() {
        // Lets the content lay out behind the status bar and asks for dark status-bar icons.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        adapterCouponList = new AdapterCouponList(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapterCouponList);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with start at 2 and isLoadMore true this requests page 3, and if that
                // request fails onError puts start back to 2.
                if (isLoadMore) {
                    start++;
                    getList();
                }
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                start = 0;
                getList();
            }
        });
        // Runs onRefresh, so the first page loads as soon as the fragment is set up.
        refreshLayout.autoRefresh();
    }

    /**
     * Sends the current start and the status filter, and the callback decides from start whether
     * the result replaces or extends the list.
     */
    private void getList() {
        Map map = new HashMap<String, String>();
        map.put("start", "" + start);
        map.put("status", "used");
        CenterAPI.getInstance().getCouponList(map, BeanCouponList.class, new OnRequestListener() {
            @Override
            public void onError(int error_code, String error_message) {
                dismissDialog();
                // Undoes the increment from onLoadMore so the next load-more retries the same
                // page, and start never drops below 0.
                if (start > 0) {
                    start--;
                }
                // The bound views are null after the binding's unbind clears them, so a response
                // that arrives late skips the UI work.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Only an empty adapter switches to ll_null, so a failed load-more keeps the items
                // already shown.
                if (refreshLayout != null && adapterCouponList.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                BeanCouponList pojo = (BeanCouponList) object;
                if (pojo.data != null) {
                    // A missing list counts as having no next page.
                    isLoadMore = pojo.data.list != null && pojo.data.list.nextPage;

                    if (pojo.data.list != null) {
                        // The event is posted even when list is null, so listeners may see an
                        // unchanged count.
                        Constant.usedCoupon = pojo.data.list.totalCount;
                    }
                    EventBus.getDefault().post("update_list_num");

                    if (pojo.data.list != null) {
                        // A start of 0 means a fresh load or refresh, and any later page is
                        // appended.
                        if (start == 0) {
                            adapterCouponList.refresh(pojo.data.list.list);
                        } else {
                            adapterCouponList.loadMore(pojo.data.list.list);
                        }
                    }

                    if (refreshLayout != null) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        ll_null.setVisibility(View.GONE);
                    }
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    // Tells the layout there is no more data so it stops offering load-more.
                    if (!isLoadMore) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Runs after the success branch has shown the list, so an empty first page still
                // ends with ll_null visible.
                if (refreshLayout != null && adapterCouponList.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_coupon_list;
    }
}
