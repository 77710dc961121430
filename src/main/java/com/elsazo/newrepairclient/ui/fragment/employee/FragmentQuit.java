/*
 * Shows a paged list of employees requested with status "quitted", loaded into an
 * AdapterAccountManagement inside a SmartRefreshLayout. Refresh sets the page index start to 0,
 * load-more adds one, and both route through getList. Its callback sends page 0 to the adapter's
 * refresh and later pages to loadMore. The nextPage flag in the response gates further load-more
 * calls. Any String event on the default EventBus containing "updateOrAdd_employee_success"
 * reloads from the first page, so one such post refreshes both this list and FragmentOnJob while
 * both are registered. ll_null replaces the list whenever the adapter is empty.
 */
package com.elsazo.newrepairclient.ui.fragment.employee;

import android.text.TextUtils;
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
import com.elsazo.newrepairclient.api.bean.BeanEmployeeList;
import com.elsazo.newrepairclient.base.BaseFragment;
import com.elsazo.newrepairclient.ui.adapter.AdapterAccountManagement;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentQuit extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    AdapterAccountManagement adapterAccountManagement;
    /**
     * Page index sent as "start", starting at 0; onError steps it back after a failed load-more so
     * the same page is asked for again.
     */
    int start = 0;
    /**
     * Mirrors the server's nextPage and blocks onLoadMore while false.
     */
    boolean isLoadMore = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in init, ending event delivery once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        // Lets onupdateOrAddLenster receive posts from the default bus.
        EventBus.getDefault().register(this);

        adapterAccountManagement = new AdapterAccountManagement(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapterAccountManagement);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 0 reported nextPage true, this bumps start to 1 and requests
                // page 1.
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
        // Starts the first load by running onRefresh.
        refreshLayout.autoRefresh();
    }

    /**
     * Called for every String posted on the default bus, and only events containing
     * "updateOrAdd_employee_success" trigger a reload through onRefresh, which resets start to 0.
     */
    @Subscribe
    public void onupdateOrAddLenster(String event) {
        if (!TextUtils.isEmpty(event)) {
            if (event.contains("updateOrAdd_employee_success")) {
                refreshLayout.autoRefresh();
            }
        }

    }

    /**
     * The status filter here is what separates this list from FragmentOnJob's, since both use the
     * same adapter and layout.
     */
    private void getList() {
        Map map = new HashMap<String, String>();
        map.put("start", "" + start);
        map.put("status", "quitted");
        CenterAPI.getInstance().getEmployeeList( map, BeanEmployeeList.class, new OnRequestListener() {
            @Override
            public void onError(int error_code, String error_message) {
                dismissDialog();
                // Restores start after a failed load-more so retrying asks for the same page, and
                // it never goes below 0.
                if (start > 0) {
                    start--;
                }
                // The views are null once unbind has cleared them, and then a late callback leaves
                // the UI alone.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // Only switches to ll_null when nothing has been loaded, so earlier pages stay
                // visible after a failed load-more.
                if (refreshLayout != null && adapterAccountManagement.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                BeanEmployeeList pojo = (BeanEmployeeList) object;
                if (pojo.data != null) {
                    // Read straight from data, so a null data leaves the previous isLoadMore in
                    // place.
                    isLoadMore = pojo.data.nextPage;
                    if (pojo.data.list != null) {
                        // A start of 0 means a fresh load or refresh, and any later page is
                        // appended.
                        if (start == 0) {
                            adapterAccountManagement.refresh(pojo.data.list);
                        } else {
                            adapterAccountManagement.loadMore(pojo.data.list);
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
                    // Signals no more data so the layout stops offering load-more.
                    if (!isLoadMore) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                // Checked after the success branch so an empty result still ends on ll_null.
                if (refreshLayout != null && adapterAccountManagement.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        // Shared with FragmentOnJob and bound with the same three ids.
        return R.layout.fragment_account_management;
    }
}
