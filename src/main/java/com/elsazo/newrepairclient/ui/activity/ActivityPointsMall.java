/*
 * Shows the credit-product list in pages with pull-to-refresh and load-more, sorted by newest or
 * by credit in either direction. start is the page index sent to the server, type picks the sort,
 * and isLoadMore follows the server's nextPage flag. A refresh resets start to 0 and replaces the
 * list; load-more increments start and appends, and a failed request steps start back. Changing
 * the sort calls autoRefresh, which reaches getList through onRefresh. When the adapter ends up
 * empty, the list is hidden and the empty placeholder is shown.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.elsazo.newrepairclient.api.bean.BeanPointsMallList;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdapterPointsMallList;
import com.elsazo.newrepairclient.utils.ActivityCollector;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分商城
 */
public class ActivityPointsMall extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_list_new)
    TextView tv_list_new;
    @BindView(R.id.tv_point_mall_sort)
    TextView tv_point_mall_sort;
    @BindView(R.id.iv_point_mall_sort)
    ImageView iv_point_mall_sort;
    @BindView(R.id.ll_point_mall_sort)
    LinearLayout ll_point_mall_sort;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    AdapterPointsMallList adapterPointsMallList;
    /**
     * Page index sent as "start". It is 0 for a refresh and is incremented for each load-more.
     */
    int start = 0;
    /**
     * Mirrors the last response's nextPage. While false, load-more requests are skipped until a
     * refresh sets it back to true.
     */
    boolean isLoadMore = true;
    /**
     * 0 sorts by "-posttime", 1 by "-credit", 2 by "+credit". Any other value sends no sort key.
     */
    int type = 0;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ActivityPointsMall.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_points_mall;
    }


    @Override
    public void initDatas() {

        mImmersionBar
                .statusBarView(top_view)
                .statusBarDarkFont(true)
                .init();

        adapterPointsMallList = new AdapterPointsMallList(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapterPointsMallList);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once the server has reported no next page, further load-more gestures do
                // nothing.
                if (!isLoadMore) return;
                // The page is advanced before the request; onError undoes this if the request
                // fails.
                start++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoadMore = true;
                start = 0;
                getList();
            }
        });
        // The tab highlight is set before the first load, so it matches type 0.
        setSelected();

        // Triggers onRefresh, which loads page 0. initDatas itself does not call getList.
        refreshLayout.autoRefresh();
    }

    private void setSelected() {
        // Both credit sorts highlight the sort label. The arrow icon is selected only for type 1,
        // so it tells "-credit" apart from "+credit".
        tv_list_new.setSelected(type == 0);

        tv_point_mall_sort.setSelected(type != 0);
        iv_point_mall_sort.setSelected(type == 1);
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("start", "" + start);
        if (type == 0) {
            map.put("sort", "-posttime");
        } else if (type == 1) {
            map.put("sort", "-credit");
        } else if (type == 2) {
            map.put("sort", "+credit");
        }
        CenterAPI.getInstance().getCreditProductList(map, BeanPointsMallList.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                BeanPointsMallList bean = (BeanPointsMallList) object;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                if (bean.data != null) {
                    isLoadMore = bean.data.nextPage;
                    if (bean.data.list != null) {
                        // start decides whether to replace or append. A refresh at 0 swaps in the
                        // list; page 2 appends to pages 0 and 1.
                        if (start == 0) {
                            adapterPointsMallList.refresh(bean.data.list);
                        } else {
                            adapterPointsMallList.loadMore(bean.data.list);
                        }

                    }
                    // Returns before the empty-state check below, so a missing layout skips every
                    // remaining view update.
                    if (refreshLayout == null) {
                        return;
                    }
                    // On the last page the footer is switched to its no-more-data state, matching
                    // the guard in onLoadMore.
                    if (!isLoadMore) {
                        refreshLayout.setNoMoreData(true);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    ll_null.setVisibility(View.GONE);
                }

                // Runs even when bean.data is null, so an empty first page or an empty response
                // shows the placeholder.
                if (refreshLayout != null && adapterPointsMallList.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                // Reverts the increment made in onLoadMore. Example: loading page 2 fails, start
                // returns to 1, and the next load-more asks for page 2 again.
                if (start > 0) {
                    start--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // A failed refresh with nothing loaded yet shows the empty placeholder instead of
                // a blank list.
                if (refreshLayout != null && adapterPointsMallList.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_list_new, R.id.iv_shop_car, R.id.ll_point_mall_sort})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_list_new:
                // Tapping "newest" while it is already selected does nothing, so no reload is
                // made.
                if (type != 0) {
                    type = 0;
                    setSelected();
                    refreshLayout.autoRefresh();
                }

                break;

            case R.id.ll_point_mall_sort:

                // The sort button toggles between the two credit orders. Coming from newest (0),
                // it always starts at type 1.
                if (type == 1) {
                    type = 2;
                } else {
                    type = 1;
                }
                setSelected();
                refreshLayout.autoRefresh();
                break;

            case R.id.iv_shop_car:
                // Posts the "Shopping_success" string on the default EventBus, then passes
                // ActivityMan's class name to ActivityCollector.finishAll.
                EventBus.getDefault().post("Shopping_success");
                ActivityCollector.finishAll(ActivityMan.class.getName());
                break;

        }
    }

}
