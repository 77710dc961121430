/*
 * Shows a paged list of exchange records in a RecyclerView, with pull-to-refresh and load-more
 * driven by a SmartRefreshLayout. The refresh listener sets the page counter and calls getList,
 * and the request callbacks fill the adapter, update the no-more-data state and switch between the
 * list and the ll_null empty view. The fields start and isLoadMore are shared between the listener
 * and the callbacks, so the page a response belongs to is read from start when the callback runs.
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
import com.elsazo.newrepairclient.api.bean.BeanExchangeRecord;
import com.elsazo.newrepairclient.base.BaseFragment;
import com.elsazo.newrepairclient.ui.adapter.AdapterExchangeRecord;

import java.util.HashMap;
import java.util.Map;

public class FragmentExchangeRecord extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    AdapterExchangeRecord adapterExchangeRecord;
    /**
     * Page index sent as "start": refresh resets it to 0, each load-more adds one, and a failed
     * request takes one back so the next load-more retries the same page.
     */
    int start = 0;
    /**
     * Holds the server's nextPage flag; while false, load-more requests nothing.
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
        adapterExchangeRecord = new AdapterExchangeRecord(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapterExchangeRecord);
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
        // Triggers onRefresh, so the first page loads through the same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("start",  start + "");
        CenterAPI.getInstance().getExchangeList(map, BeanExchangeRecord.class, new OnRequestListener() {

            @Override
            public void onError(int errCode, String errMsg) {
                dismissDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Rolls back the page increment, for example start 2 fails, becomes 1, and the
                // next load-more asks for 2 again; page 0 is never taken below zero.
                if (start > 0) {
                    start--;
                }
                // The null checks cover callbacks that arrive after the view fields were cleared
                // on unbind; an empty adapter after a failure shows the empty view instead of the
                // list.
                if (refreshLayout != null && adapterExchangeRecord.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Object result) {
                dismissDialog();
                BeanExchangeRecord info = (BeanExchangeRecord) result;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

                if (info.data != null) {
                    isLoadMore = info.data.nextPage;
                    if (info.data.list != null) {
                        // Page 0 replaces the adapter contents; any later page is appended.
                        if (start == 0) {
                            adapterExchangeRecord.refresh(info.data.list);
                        } else {
                            adapterExchangeRecord.loadMore(info.data.list);
                        }
                    }
                    if (refreshLayout != null) {
                        // When the server reports no next page, the layout is marked as having no
                        // more data so further load-more gestures stop.
                        if (!isLoadMore) {
                            refreshLayout.setNoMoreData(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        refreshLayout.setVisibility(View.VISIBLE);
                        ll_null.setVisibility(View.GONE);
                    }
                }
                // Runs after the block above so that a successful but empty first page still ends
                // on the empty view, overriding the VISIBLE set there.
                if (refreshLayout != null && adapterExchangeRecord.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
