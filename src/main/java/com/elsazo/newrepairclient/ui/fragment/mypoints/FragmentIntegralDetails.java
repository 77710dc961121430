/*
 * Shows a paged list of points detail entries from getCreditList in a RecyclerView, with
 * pull-to-refresh and load-more on a SmartRefreshLayout. Refresh resets the page counter to 0 and
 * load-more advances it, then getList sends the counter as "start". The callbacks fill or extend
 * the adapter, record whether a next page exists and toggle between the list and the ll_null empty
 * view. start and isLoadMore are shared between the listener and the callbacks.
 */
package com.elsazo.newrepairclient.ui.fragment.mypoints;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanIntegralDetailList;
import com.elsazo.newrepairclient.base.BaseFragment;
import com.elsazo.newrepairclient.ui.adapter.AdapterIntegralDetailList;

import java.util.HashMap;
import java.util.Map;

public class FragmentIntegralDetails extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    AdapterIntegralDetailList adapterIntegralDetailList;
    /**
     * Current page index: 0 after refresh, one more per load-more, and one less after a failed
     * request so the same page is retried.
     */
    int start = 0;
    /**
     * Copied from the response's nextPage; while false, onLoadMore does not request anything.
     */
    boolean isLoadMore = true;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_integral;
    }

    @Override
    protected void init() {
        adapterIntegralDetailList = new AdapterIntegralDetailList();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapterIntegralDetailList);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (isLoadMore) {
                    start++;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoadMore = true;
                start = 0;
                getList();
            }
        });
        // Fires onRefresh, which loads page 0 the same way a manual pull does.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("start",  start + "");
        CenterAPI.getInstance().getCreditList(map, BeanIntegralDetailList.class, new OnRequestListener() {

            @Override
            public void onError(int errCode, String errMsg) {
                dismissDialog();
                // Undoes the load-more increment, for example start 3 fails, becomes 2, and the
                // next load-more asks for 3 again; 0 is left as is.
                if (start > 0) {
                    start--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Null checks guard against responses arriving after unbind cleared the views;
                // with no rows at all the empty view replaces the list.
                if (refreshLayout != null && adapterIntegralDetailList.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Object result) {
                dismissDialog();
                BeanIntegralDetailList info = (BeanIntegralDetailList) result;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

                if (info.data != null) {
                    isLoadMore = info.data.nextPage;
                    if (info.data.list != null) {
                        // A response for page 0 replaces the adapter data, and a later page is
                        // appended to it.
                        if (start == 0) {
                            adapterIntegralDetailList.refresh(info.data.list);
                        } else {
                            adapterIntegralDetailList.loadMore(info.data.list);
                        }
                    }
                    if (refreshLayout != null) {
                        // No next page: the layout stops offering load-more and shows its
                        // no-more-data state.
                        if (!isLoadMore) {
                            refreshLayout.setNoMoreData(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        refreshLayout.setVisibility(View.VISIBLE);
                        ll_null.setVisibility(View.GONE);
                    }
                }
                // Checked after the success block so that an empty result on the first page still
                // shows the empty view, even though the block above just made the list visible.
                if (refreshLayout != null && adapterIntegralDetailList.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
