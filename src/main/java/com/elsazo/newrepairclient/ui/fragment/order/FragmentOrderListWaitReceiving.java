/*
 * Shows the user's orders in the "receiving" status as a paged list, loaded from CenterAPI through
 * SmartRefreshLayout pull-to-refresh and load-more. Paging is tracked by the shared page and
 * isLoadMore fields. Row actions from OrderAdapter either open another activity or call a
 * single-order endpoint (reorder, receive, delete, cancel with a reason). Each of these shows a
 * progress dialog and toasts the server message when it fails. A successful delete or cancel
 * reloads through autoRefresh, while a successful receive posts "updata_order" on EventBus, which
 * this fragment's own subscriber turns into a page-1 reload. EventBus registration made in init is
 * undone in onDestroyView.
 */
package com.elsazo.newrepairclient.ui.fragment.order;

import android.text.TextUtils;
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
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanOrderList;
import com.elsazo.newrepairclient.api.bean.BeanRefundAuditReasonList;
import com.elsazo.newrepairclient.base.BaseFragment;
import com.elsazo.newrepairclient.base.Constant;
import com.elsazo.newrepairclient.ui.activity.ActivityPayOrder;
import com.elsazo.newrepairclient.ui.activity.ActivityaApplyAfterSale;
import com.elsazo.newrepairclient.ui.adapter.OrderAdapter;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.utils.UtilsUser;
import com.elsazo.newrepairclient.views.dialog.DialogAuditResson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 待收货
 */
public class FragmentOrderListWaitReceiving extends BaseFragment {
    /**
     * Bound by the companion binding class, whose unbind sets these to null, which is why the
     * asynchronous callbacks below check them before use.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    /**
     * Holds every row loaded so far; its getAllData size decides whether the empty placeholder
     * replaces the list.
     */
    OrderAdapter adapterOrder;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {

        // Lets the layout extend under the status bar and requests dark status-bar icons.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Paired with the unregister in onDestroyView, so each view creation registers once and
        // the String subscriber below starts receiving events.
        EventBus.getDefault().register(this);
        adapterOrder = new OrderAdapter(getContext());
        adapterOrder.setOnAdapterClickListener(new OrderAdapter.OnAdapterClickListener() {
            @Override
            public void onPayOrder(String order_id, double order_amount) {
                ActivityPayOrder.startActivity(mContext, order_id, order_amount);
            }

            @Override
            public void onCloseOrder(String order_id) {
                getAuditReason(order_id);
            }

            @Override
            public void onReceive(String order_id) {
                receive(order_id);
            }

            @Override
            public void onAddRefund(String order_id, String goods_id, String pd_id) {
                ActivityaApplyAfterSale.startActivity(mContext, order_id, goods_id, pd_id);
            }

            @Override
            public void onBuyAgain(String order_id) {
                buyAgain(order_id);
            }

            @Override
            public void onDeleteOrder(String order_id) {
                delete(order_id);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapterOrder);
        // Load-more advances page only while the last response reported a further page; refresh
        // resets to page 1 and re-enables load-more before fetching.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isLoadMore) {
                    page = page + 1;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = true;
                page = 1;
                getList();
            }
        });
        // Logged-out users get no request at all, only the empty placeholder.
        if (UtilsUser.isLogin()) refreshLayout.autoRefresh();
        else {
            recyclerView.setVisibility(View.GONE);
            ll_null.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server to reorder the order's items; on success it only broadcasts cart events,
     * neither of which matches the keywords this fragment's subscriber listens for.
     */
    private void buyAgain(String order_id) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", order_id);
        showDialog();
        CenterAPI.getInstance().getOrderReorder(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object response_obj) {
                BeanCurrency beanCurrency_obj = (BeanCurrency) response_obj;
                dismissDialog();
                if (beanCurrency_obj.status.equals("200")) {
                    EventBus.getDefault().post("updata_car");
                    EventBus.getDefault().post("Shopping_success");
                } else {
                    UtilsToast.showSingleToast_Center(beanCurrency_obj.message);

                }
            }

            @Override
            public void onError(int code, String json) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(json);
            }
        });
    }

    /**
     * Confirms receipt of an order; success posts "updata_order", which this fragment also
     * receives and answers by reloading page 1, so the received order drops out of the list.
     */
    private void receive(String order_id) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", order_id);
        showDialog();
        CenterAPI.getInstance().getOrderReceive(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object response_obj) {
                BeanCurrency beanCurrency_obj = (BeanCurrency) response_obj;
                dismissDialog();
                if (beanCurrency_obj.status.equals("200")) {
                    EventBus.getDefault().post("updata_order");
                } else {
                    UtilsToast.showSingleToast_Center(beanCurrency_obj.message);

                }
            }

            @Override
            public void onError(int code, String json) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(json);
            }
        });
    }

    /**
     * Deletes an order and, on success, triggers autoRefresh, which runs onRefresh and so resets
     * page and isLoadMore before reloading.
     */
    private void delete(String order_id) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", order_id);
        showDialog();
        CenterAPI.getInstance().getOrderdelete(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object response_obj) {
                BeanCurrency beanCurrency_obj = (BeanCurrency) response_obj;
                dismissDialog();
                if (beanCurrency_obj.status.equals("200")) {
                    if (refreshLayout != null) refreshLayout.autoRefresh();
                } else {
                    UtilsToast.showSingleToast_Center(beanCurrency_obj.message);

                }
            }

            @Override
            public void onError(int code, String json) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(json);
            }
        });
    }


    /**
     * Cancels an order with the reason chosen in the dialog; reached only from getAuditReason's
     * submit callback.
     */
    private void closeOrder(String order_id, String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", order_id);
        params.put("reason", reason);
        showDialog();
        CenterAPI.getInstance().getOrderCancel(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object response_obj) {
                BeanCurrency beanCurrency_obj = (BeanCurrency) response_obj;
                dismissDialog();
                if (beanCurrency_obj.status.equals("200")) {
                    if (refreshLayout != null) refreshLayout.autoRefresh();
                } else {
                    UtilsToast.showSingleToast_Center(beanCurrency_obj.message);

                }
            }

            @Override
            public void onError(int code, String json) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(json);
            }
        });
    }

    /**
     * Fetches the cancel reasons (size "10" per request) and shows them in DialogAuditResson;
     * submitting a reason passes it with the captured order_id to closeOrder. On error the
     * progress dialog is dismissed with no message shown.
     */
    private void getAuditReason(String order_id) {
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("size", "10");
        CenterAPI.getInstance().getRefundAuditReasonList(params, BeanRefundAuditReasonList.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object response_obj) {
                dismissDialog();
                BeanRefundAuditReasonList List_obj = (BeanRefundAuditReasonList) response_obj;
                DialogAuditResson dialog = DialogAuditResson.newInstance(List_obj.data.list);
                dialog.setOnClickListener(new DialogAuditResson.OnClickListener() {
                    @Override
                    public void submit(String reason) {
                        closeOrder(order_id, reason);
                    }
                });
                if (!dialog.isAdded() && !dialog.isVisible() && !dialog.isRemoving())
                    dialog.show(getChildFragmentManager(), "FRAGMENT_ALL_DIALOG");
            }

            @Override
            public void onError(int code, String json) {
                dismissDialog();
            }
        });
    }


    /**
     * page is the 1-based page of the latest request; isLoadMore mirrors the server's nextPage
     * flag and gates onLoadMore.
     */
    int page = 1;
    boolean isLoadMore = true;

    /**
     * Requests the current page of "receiving" orders. Page 1 replaces the adapter's rows and
     * later pages append, with the empty placeholder and refresh state updated from the result.
     */
    private void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("status", "receiving");
        CenterAPI.getInstance().getOrderList(params, BeanOrderList.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object response_obj) {
                dismissDialog();
                BeanOrderList beanOrderList_obj = (BeanOrderList) response_obj;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if ("200".equals(beanOrderList_obj.status)) {
                    if (beanOrderList_obj.data != null) {
                        // When nextPage is false, later load-more gestures do nothing and the
                        // footer is switched to its no-more-data state below.
                        isLoadMore = beanOrderList_obj.data.nextPage;
                        // The total order count is stored in the shared Constant field and
                        // announced with "update_list_num" for other listeners.
                        Constant.listTotalCount = beanOrderList_obj.data.totalCount;
                        EventBus.getDefault().post("update_list_num");
                        if (beanOrderList_obj.data.list != null) {
                            // Example: a refresh with page 1 replaces all rows, while a load-more
                            // that moved page to 3 appends page 3's rows after the existing ones.
                            if (page == 1) adapterOrder.refresh(beanOrderList_obj.data.list);
                            else adapterOrder.loadMore(beanOrderList_obj.data.list);
                        }
                        if (recyclerView != null && ll_null != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                            ll_null.setVisibility(View.GONE);
                        }
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (!isLoadMore)
                            refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Covers a successful response that leaves no rows, such as an empty page 1,
                    // by swapping the list for the placeholder.
                    if (adapterOrder.getAllData().size() == 0 && recyclerView != null && ll_null != null) {
                        recyclerView.setVisibility(View.GONE);
                        ll_null.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a non-200 status, page 1 shows the placeholder, while a later page is
                    // rolled back (for example from 3 to 2) so the next load-more asks for page 3
                    // again.
                    if (page == 1) {
                        if (recyclerView != null && ll_null != null) {
                            recyclerView.setVisibility(View.GONE);
                            ll_null.setVisibility(View.VISIBLE);
                        }
                    } else {
                        page = page - 1;
                    }
                }
            }

            @Override
            public void onError(int code, String json) {
                dismissDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // A failed later page is requested again on the next load-more.
                if (page > 1) page = page - 1;
                // A network error keeps already loaded rows on screen; the placeholder appears
                // only when nothing has been loaded.
                if (adapterOrder.getAllData().size() == 0 && recyclerView != null && ll_null != null) {
                    recyclerView.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Matches by substring, so any message containing one of the three keywords reloads page 1
     * directly, with no refresh animation; isLoadMore is then reset from that response.
     */
    @Subscribe
    public void onLoginLenster(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (message.contains("loginout_success") || message.contains("userlogin_success") || message.contains("updata_order")) {
                page = 1;
                getList();
            }
        }
    }

}
