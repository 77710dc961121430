/*
 * Lists announcements page by page in a pull-to-refresh list, opening with an automatic refresh.
 * Refresh resets to page 1 and replaces the adapter's items, while load-more advances the page and
 * appends. Both go through getList, which sends the current page number. The shared fields page
 * and isLoadMore carry state between requests: the server's nextPage flag decides whether another
 * load-more is sent, and a failed request rolls page back. When the adapter holds no items, the
 * list is hidden and an empty-data layout is shown instead.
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
import com.elsazo.newrepairclient.api.bean.BeanAnnouncementNoticeList;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdapterAnnouncementNotice;

import java.util.HashMap;
import java.util.Map;

public class ActivityAnnouncementNotice extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_data_null)
    LinearLayout ll_data_null;
    public static void startActivity(Context context){
        Intent intent = new Intent(context,ActivityAnnouncementNotice.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_announcement_notice;
    }

    /**
     * A 1-based page number sent with each request; it is incremented before load-more sends its
     * request, so it always names the page being fetched.
     */
    int page = 1;
    /**
     * Holds the nextPage flag from the last response that had data; it starts true so that the
     * first load-more is allowed.
     */
    boolean isLoadMore = true;
    AdapterAnnouncementNotice adapterAnnouncementNotice;
    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        adapterAnnouncementNotice=new AdapterAnnouncementNotice(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterAnnouncementNotice);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once the server has reported no further page, load-more sends nothing.
                if (!isLoadMore) {
                    return;
                }
                page = page + 1;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh re-enables paging, because an earlier end of list no longer applies to
                // freshly loaded data.
                isLoadMore = true;
                page = 1;
                getList();
            }
        });
        // Triggers onRefresh, so the first page is loaded through the same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    private void getList(){
        Map<String, String> params = new HashMap<>();
        params.put("page", page+"");
        CenterAPI.getInstance().getNoticeList(params, BeanAnnouncementNoticeList.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                // Rolls back the increment made by onLoadMore so the next attempt asks for the
                // same page: a failed request for page 3 leaves page at 2, and the next load-more
                // tries 3 again. Page 1 is never decremented.
                if (page > 1) {
                    page = page - 1;
                }
                // These null checks cover a callback that arrives after the binding's unbind has
                // cleared the view fields.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // An empty adapter after a failure shows the empty layout, while pages already
                // loaded stay visible.
                if (refreshLayout != null && adapterAnnouncementNotice.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                dismissDialog();
                BeanAnnouncementNoticeList bean = (BeanAnnouncementNoticeList) obj;
                if (bean.data != null) {
                    // A response without data leaves isLoadMore and the list unchanged.
                    isLoadMore = bean.data.nextPage;
                    if (bean.data.list != null) {
                        // Page 1 replaces the items, so a refresh discards earlier pages; later
                        // pages are appended.
                        if (page == 1) {
                            adapterAnnouncementNotice.refresh(bean.data.list);
                        } else {
                            adapterAnnouncementNotice.loadMore(bean.data.list);
                        }
                    }
                    if (refreshLayout != null) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        ll_data_null.setVisibility(View.GONE);
                    }
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    if (!isLoadMore) {
                        // Marks the end of the list so the layout stops offering load-more.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                // Checked after the visibility set above, so a successful but empty first page
                // still ends on the empty layout.
                if (refreshLayout != null && adapterAnnouncementNotice.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_data_null.setVisibility(View.VISIBLE);
                }
            }

        });
    }
    @OnClick({R.id.iv_back})
    void OnClick(View view) {
        //获取点击的id
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        }
    }
}
