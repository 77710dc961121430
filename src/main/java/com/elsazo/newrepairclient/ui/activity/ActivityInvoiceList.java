/*
 * Shows a paged list of invoice titles with pull-to-refresh and load-more, in one of two modes set
 * by the "type" extra. In mode 0 a tapped title opens its detail screen; in mode 1 the tapped
 * title's id and name go back to the caller with result code 2003. The page index start and the
 * flag isLoadMore are shared: the refresh listener resets both, load-more advances start, and the
 * callbacks in getInvoiceList set isLoadMore from the server and replace or append rows depending
 * on whether start is 0. A posted EventBus string containing "updata_Invoice" starts a fresh
 * reload. The bus registration made in initDatas is undone in onDestroy.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.elsazo.newrepairclient.api.bean.BeanInvoiceList;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdapterInvoice;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityInvoiceList extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_invoice)
    RecyclerView rv_invoice;

    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_back)
    TextView tv_back;

    AdapterInvoice adapterInvoice;
    /**
     * Zero-based page index sent as the "start" parameter. Page 0 replaces the adapter contents,
     * and every later page is appended.
     */
    int start = 0;
    /**
     * Holds the server's nextPage answer from the last successful load. While it is false,
     * load-more sends no request; a refresh sets it back to true.
     */
    boolean isLoadMore = true;


    /**
     * Mode read from the launching intent: 0 to browse, 1 to pick a title for the caller. It also
     * decides whether tv_back is shown.
     */
    int type = 0;

    public static void startActivity(Context context) {
        // Opens the list in browse mode, so a tap shows a title's details rather than returning a
        // result.
        context.startActivity(new Intent(context, ActivityInvoiceList.class).putExtra("type", 0));
    }


    /**
     * The context is cast to Activity, so it must be one. The pick comes back to it with request
     * code 2003.
     */
    public static void startActivityForResult(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, ActivityInvoiceList.class).putExtra("type", 1), 2003);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initDatas, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe()
    public void onLoginLenster(String key) {
        // Strings without the marker are ignored. A match goes through onRefresh, which resets
        // paging to page 0.
        if (!TextUtils.isEmpty(key) && key.contains("updata_Invoice")) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
        mImmersionBar
                .statusBarView(top_view)
                .statusBarDarkFont(true)
                .init();
        // Read before the listeners are set up. The click listener checks type each time an item
        // is tapped.
        type = getIntent().getIntExtra("type", 0);
        adapterInvoice = new AdapterInvoice(this);
        rv_invoice.setLayoutManager(new LinearLayoutManager(this));
        tv_back.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        adapterInvoice.setOnItemClickListener(new AdapterInvoice.OnItemClickListener() {
            @Override
            public void OnClick(BeanInvoiceList.ListDTO data) {
                if (type == 0) {
                    ActivityNewInvoiceInfo.startActivity(mContext, data.invoiceTitleId);
                } else {
                    // Pick mode returns a bundle under "bundle" with type 1. tv_back returns the
                    // same result code with type 0, so the caller can tell a picked title from a
                    // plain return by reading the bundle's type.
                    Bundle bundle = new Bundle();
                    bundle.putString("invoiceTitleId", data.invoiceTitleId);
                    bundle.putString("name", data.title);
                    bundle.putInt("type", 1);
                    setResult(2003, new Intent().putExtra("bundle", bundle));
                    finish();
                }
            }
        });
        rv_invoice.setAdapter(adapterInvoice);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isLoadMore) {
                    // Advances before the request; onError steps it back, so a failed page is
                    // retried by the next load-more.
                    start++;
                    getInvoiceList();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Paging is reset before the request so that onSuccess sees start == 0 and
                // replaces the list instead of appending to it.
                isLoadMore = true;
                start = 0;
                getInvoiceList();
            }
        });
        // Runs onRefresh, which performs the first load. No separate initial request is needed.
        refreshLayout.autoRefresh();
    }

    private void getInvoiceList() {
        Map<String, String> serviceParam = new HashMap<>();
        // Sent as a string. For example, after a refresh and two load-mores, start is 2 and "2" is
        // sent.
        serviceParam.put("start", start + "");
        CenterAPI.getInstance().getInvoiceList(serviceParam, BeanInvoiceList.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanInvoiceList bean = (BeanInvoiceList) o;
                if (bean.data != null) {
                    // A response without data leaves isLoadMore unchanged, and the list is left as
                    // it was.
                    isLoadMore = bean.data.nextPage;
                    if (bean.data.list != null) {
                        if (start == 0) {
                            adapterInvoice.refresh(bean.data.list);
                        } else {
                            adapterInvoice.loadMore(bean.data.list);
                        }
                    }
                    // unbind in the binding class sets the views to null. The checks stop a
                    // response that arrives after destruction from touching them.
                    if (rv_invoice != null) {
                        rv_invoice.setVisibility(View.VISIBLE);
                        ll_null.setVisibility(View.GONE);
                    }
                }
                if (refreshLayout != null) {
                    // Both are finished because the same callback serves refresh and load-more,
                    // and only one of them is running.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    if (!isLoadMore) {
                        // Switches the footer to its no-more-data state, so no further load-more
                        // fires until a refresh.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Checked after the update, so an empty first page or a cleared list shows the
                // empty view in place of the list.
                if (rv_invoice != null && adapterInvoice.getAllData().size() == 0) {
                    rv_invoice.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int statusCode, String error) {
                dismissDialog();
                // The step-back never goes below 0, so a failed refresh leaves the index at the
                // first page.
                if (start > 0) {
                    start--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Rows already loaded stay visible after a failure. The empty view appears only
                // when nothing has been loaded.
                if (rv_invoice != null && adapterInvoice.getAllData().size() == 0) {
                    rv_invoice.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_back, R.id.tv_newly_build})
    void OnClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.iv_back:
                // Finishes without setting a result, so a caller waiting on 2003 gets the default
                // cancelled result.
                finish();
                break;
            case R.id.tv_back:
                bundle = new Bundle();
                bundle.putInt("type", 0);
                setResult(2003, new Intent().putExtra("bundle", bundle));
                finish();
                break;
            case R.id.tv_newly_build:
                // Passes "-1" rather than an existing title id.
                ActivityNewInvoiceInfo.startActivity(mContext, "-1");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_list;
    }
}
