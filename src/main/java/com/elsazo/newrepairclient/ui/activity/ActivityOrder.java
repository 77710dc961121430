/*
 * Lists the user's orders page by page in a pull-to-refresh list and carries out the actions
 * chosen from list rows: pay, close with a reason, confirm receipt, request after-sale service,
 * reorder and delete. initDatas wires the OrderAdapter callbacks to those actions and sets refresh
 * and load-more to drive getList through the shared page and isLoadMore fields. It starts a
 * refresh only when a user is logged in. Receive, delete and close each send the order id and
 * trigger a new refresh on success; closing first fetches reason options and shows them in a
 * DialogAuditResson. getList also stores the total count in Constant.listTotalCount and broadcasts
 * "update_list_num".
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanOrderList;
import com.elsazo.newrepairclient.api.bean.BeanRefundAuditReasonList;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.base.Constant;
import com.elsazo.newrepairclient.ui.adapter.OrderAdapter;
import com.elsazo.newrepairclient.utils.ActivityCollector;
import com.elsazo.newrepairclient.utils.UtilsIME;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.utils.UtilsUser;
import com.elsazo.newrepairclient.views.dialog.DialogAuditResson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivityOrder extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.et_search_parts)
    EditText et_search_parts;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    OrderAdapter adapterOrder;
    /**
     * 1-based page number sent with each list request; load-more increments it before the call,
     * and the error path in getList steps it back.
     */
    int page = 1;
    /**
     * Replaced by the server's nextPage after each successful load, and reset to true on refresh
     * and on search.
     */
    boolean isLoadMore = true;//是否可以上拉（加载）

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityOrder.class));
    }

    public int getLayoutId() {
        return R.layout.activity_order;
    }


    @Override
    public void initDatas() {

        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();

        adapterOrder = new OrderAdapter(this);
        // Each row action goes to a local request or to another screen. Paying hands the order id
        // and amount to ActivityPayOrder, and after-sale passes the order, goods and spec ids to
        // ActivityaApplyAfterSale.
        adapterOrder.setOnAdapterClickListener(new OrderAdapter.OnAdapterClickListener() {
            @Override
            public void onPayOrder(String id, double amount) {
                //付款
                ActivityPayOrder.startActivity(mContext, id, amount);
            }

            // Closing does not cancel at once: reasons are loaded first, and the cancel request
            // goes out only when the user submits one.
            @Override
            public void onCloseOrder(String id) {
                //关闭订单
                getAuditReason(id);

            }


            @Override
            public void onReceive(String id) {
                //确认收货
                receive(id);
            }

            @Override
            public void onAddRefund(String id, String goodsId, String specId) {
                //去退换货
                ActivityaApplyAfterSale.startActivity(mContext, id, goodsId, specId);
            }

            @Override
            public void onBuyAgain(String id) {
                //再次购买
                buyAgain(id);
            }

            @Override
            public void onDeleteOrder(String id) {
                //删除订单
                delete(id);
            }

        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterOrder);

        // Refresh always restarts at page 1 and re-enables load-more; load-more advances the page
        // only while the last response reported a next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (isLoadMore) {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoadMore = true;
                page = 1;
                getList();
            }
        });

        // Logged-out users get the empty view and no request; search also sends nothing for them.
        if (UtilsUser.isLogin()) {
            refreshLayout.autoRefresh();
        } else {
            recyclerView.setVisibility(View.GONE);
            ll_null.setVisibility(View.VISIBLE);
        }

        et_search_parts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UtilsIME.hideSoftInput(et_search_parts);
                    if (UtilsUser.isLogin()) {
                        // Search shows a loading dialog because it does not go through the refresh
                        // header; it resets paging and loads page 1 of the matches.
                        isLoadMore = true;
                        page = 1;
                        showDialog();
                        getList();
                    }
                    // Returns true even when logged out, so the Search action still counts as
                    // handled and the keyboard stays hidden.
                    return true;
                }
                return false;
            }
        });
    }

    /*再次购买*/
    private void buyAgain(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", id);

        showDialog();
        CenterAPI.getInstance().getOrderReorder(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object result) {
                BeanCurrency bean = (BeanCurrency) result;
                dismissDialog();
                // On success the cart events "updata_car" and "Shopping_success" are posted and
                // ActivityMan's class name is passed to ActivityCollector.finishAll; otherwise the
                // server's message is shown.
                if (bean.status.equals("200")) {
                    EventBus.getDefault().post("updata_car");
                    EventBus.getDefault().post("Shopping_success");
                    ActivityCollector.finishAll(ActivityMan.class.getName());
                } else {
                    UtilsToast.showSingleToast_Center(bean.message);
                }
            }
        });
    }


    /*确认收货*/
    private void receive(String id) {
        // Confirms receipt of one order. On status "200" the list reloads from page 1 through
        // autoRefresh so the order's new state appears.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", id);

        showDialog();
        CenterAPI.getInstance().getOrderReceive(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object result) {
                BeanCurrency bean = (BeanCurrency) result;
                dismissDialog();
                if (bean.status.equals("200")) {
                    // Guards against the bound field being null by the time the response arrives.
                    if (null != refreshLayout) {
                        refreshLayout.autoRefresh();
                    }
                } else {
                    UtilsToast.showSingleToast_Center(bean.message);
                }
            }
        });
    }

    /*删除订单*/
    private void delete(String id) {
        // Same request-then-autoRefresh pattern as receive, using the delete endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", id);

        showDialog();
        CenterAPI.getInstance().getOrderdelete(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object result) {
                BeanCurrency bean = (BeanCurrency) result;
                dismissDialog();
                if (bean.status.equals("200")) {
                    if (null != refreshLayout) {
                        refreshLayout.autoRefresh();
                    }
                } else {
                    UtilsToast.showSingleToast_Center(bean.message);
                }
            }
        });
    }

    /*取消订单*/
    private void closeOrder(String id, String reason) {
        // Sends the order id together with the reason picked in the dialog from getAuditReason.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", id);
        params.put("reason", reason);

        showDialog();
        CenterAPI.getInstance().getOrderCancel(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object result) {
                BeanCurrency bean = (BeanCurrency) result;
                dismissDialog();
                if (bean.status.equals("200")) {
                    if (null != refreshLayout) {
                        refreshLayout.autoRefresh();
                    }
                } else {
                    UtilsToast.showSingleToast_Center(bean.message);
                }
            }
        });
    }

    /*获取关闭原因*/
    private void getAuditReason(String id) {
        // Sends size "10" for the reason list. On error the loading dialog just closes with no
        // message, and the order stays open.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("size", "10");
        CenterAPI.getInstance().getRefundAuditReasonList(params, BeanRefundAuditReasonList.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }

            @Override
            public void onSuccess(Object result) {
                dismissDialog();
                BeanRefundAuditReasonList bean = (BeanRefundAuditReasonList) result;
                // A null response or null data ends here silently and no dialog is shown.
                if (null == bean || null == bean.data) {
                    return;
                }
                // Assumes the list is present once data is; the chosen reason is forwarded to
                // closeOrder with this order id.
                final DialogAuditResson auditReasonDialog = DialogAuditResson.newInstance(bean.data.list);
                auditReasonDialog.setOnClickListener(new DialogAuditResson.OnClickListener() {
                    @Override
                    public void submit(String reason) {
                        closeOrder(id, reason);
                    }
                });
                // Shows the dialog under tag "FRAGMENT_ALL_DIALOG" only when this instance is not
                // already added, visible or being removed.
                if (!auditReasonDialog.isAdded() && !auditReasonDialog.isVisible() && !auditReasonDialog.isRemoving()) {
                    auditReasonDialog.show(getSupportFragmentManager(), "FRAGMENT_ALL_DIALOG");
                }
            }
        });

    }

    /**
     * Shows no dialog itself; the refresh header or the search path covers the wait, and
     * dismissDialog runs on both outcomes.
     */
    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page + "");
        // The keyword is sent only when the box is non-empty, so clearing the box and refreshing
        // lists all orders again.
        if (!TextUtils.isEmpty(et_search_parts.getText().toString())) {
            params.put("keyword", et_search_parts.getText().toString());
        }

        CenterAPI.getInstance().getOrderList(params, BeanOrderList.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                // For example, load-more moves page from 2 to 3; if that fails page goes back to
                // 2, so the next pull asks for page 3 again. Page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // The empty view appears only if nothing has loaded yet; a failed load-more keeps
                // the existing rows on screen.
                if (null != recyclerView && adapterOrder.getAllData().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Object result) {
                dismissDialog();
                BeanOrderList bean = (BeanOrderList) result;

                if (null != bean.data) {
                    // A false nextPage makes later load-more calls do nothing and, further down,
                    // marks the footer as having no more data.
                    isLoadMore = bean.data.nextPage;
                    // Stored in a shared static field; "update_list_num" tells subscribers to read
                    // it again.
                    Constant.listTotalCount = bean.data.totalCount;
                    EventBus.getDefault().post("update_list_num");
                    if (null != bean.data.list) {
                        // Page 1 replaces the rows (refresh or new search), and later pages are
                        // appended.
                        if (page == 1) {
                            adapterOrder.refresh(bean.data.list);
                        } else {
                            adapterOrder.loadMore(bean.data.list);
                        }
                    }
                    if (null != recyclerView) {
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_null.setVisibility(View.GONE);
                    }
                }
                // Both finish calls run so that whichever animation started the request ends.
                if (null != refreshLayout) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    if (!isLoadMore) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // An empty list after a successful response still switches to the empty view,
                // overriding the visible state set above.
                if (null != recyclerView && adapterOrder.getAllData().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @OnClick(R.id.iv_back)
    void OnClick() {
        finish();
    }
}
