/*
 * Shows the user's paged order list in a pull-to-refresh list and runs the per-order actions the
 * adapter reports: pay, cancel with a reason, confirm receipt, request after-sale service, reorder
 * and delete. init registers with EventBus, wires the adapter and refresh listener, and starts an
 * automatic refresh only for a logged-in user; onDestroyView unregisters. Every refresh or
 * load-more goes through getList, which uses the shared page counter and isLoadMore flag to
 * replace or append rows and to switch between the list and the empty view. Action results come
 * back either as a direct refresh or as posted string events. The "updata_order" event that
 * receive posts is caught by this fragment's own subscriber, which reloads page one. Cancelling
 * takes two requests: getAuditReason fetches the reasons, and the dialog's submit then calls
 * closeOrder.
 */
package com.elsazo.newrepairclient.ui.fragment.order;

import android.os.Handler;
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
import com.elsazo.newrepairclient.ui.adapter.OrderAdapterAll;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.utils.UtilsUser;
import com.elsazo.newrepairclient.views.dialog.DialogAuditResson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentOrderListAll extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    /**
     * Holds every row loaded so far; its getAllData size decides whether the empty view replaces
     * the list.
     */
    OrderAdapterAll adapterOrder;
    /**
     * One-based page number sent with each list request. Load-more increments it before
     * requesting, and a failed request rolls it back, so a failed page 3 leaves it at 2 and the
     * next load-more asks for 3 again.
     */
    int page = 1;
    /**
     * Copy of the server's nextPage flag from the last successful response; while false, the
     * load-more gesture sends nothing, and only a pull-to-refresh sets it back to true.
     */
    boolean isLoadMore = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in init, so string events stop reaching this fragment once
        // its view is gone.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void init() {
        // Lets content lay out under the status bar and asks for dark status-bar icons.
        activity .getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Needed before any event can arrive, because onLoginLenster is an EventBus subscriber.
        EventBus.getDefault().register(this);
        adapterOrder = new OrderAdapterAll(getContext());
        adapterOrder.setOnAdapterClickListener(new OrderAdapterAll.OnAdapterClickListener() {
            @Override
            public void onPayOrder(String id, double fee) {
                ActivityPayOrder.startActivity(mContext, id, fee);
            }

            @Override
            public void onCloseOrder(String id) {

                // Cancelling does not call the server at once; the user first picks a reason in a
                // dialog.
                getAuditReason(id);
            }

            @Override
            public void onReceive(String id) {
                receive(id);
            }

            @Override
            public void onAddRefund(String orderId, String orderStatus, String orderItemId) {
                ActivityaApplyAfterSale.startActivity(mContext, orderId, orderStatus, orderItemId);
            }

            @Override
            public void onBuyAgain(String orderId) {
                buyAgain(orderId);
            }

            @Override
            public void onDeleteOrder(String id) {
                delete(id);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapterOrder);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the server has reported no further page, nothing is requested and page is
                // left unchanged.
                if (isLoadMore) {
                    page = page + 1;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both paging fields are reset before fetching, so the page-1 response replaces
                // the adapter contents instead of appending to them.
                isLoadMore = true;
                page = 1;
                getList();
            }
        });
        // A logged-out user gets no request at all, just the empty view.
        if (UtilsUser.isLogin()) {
            refreshLayout.autoRefresh();
        } else {
            recyclerView.setVisibility(View.GONE);
            ll_null.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A successful reorder posts "updata_car" and "Shopping_success" for other subscribers and
     * leaves this list as it is; any other status shows the server message.
     */
    private void buyAgain(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        showDialog();
        CenterAPI.getInstance().getOrderReorder(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int total, String message) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(message);
            }

            @Override
            public void onSuccess(Object o) {
                BeanCurrency carList = (BeanCurrency) o;
                dismissDialog();
                if (carList.status.equals("200")) {
                    EventBus.getDefault().post("updata_car");
                    EventBus.getDefault().post("Shopping_success");
                } else {
                    UtilsToast.showSingleToast_Center(carList.message);
                }

            }
        });
    }

    /**
     * On status "200" this posts "updata_order", which this fragment's own subscriber receives and
     * answers by reloading page 1.
     */
    private void receive(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        showDialog();
        CenterAPI.getInstance().getOrderReceive(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int total, String message) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(message);
            }

            @Override
            public void onSuccess(Object o) {
                BeanCurrency carList = (BeanCurrency) o;
                dismissDialog();
                if (carList.status.equals("200")) {
                    EventBus.getDefault().post("updata_order");

                } else {
                    UtilsToast.showSingleToast_Center(carList.message);
                }

            }
        });
    }

    /**
     * On success it triggers autoRefresh, which goes through onRefresh and reloads page 1. The
     * null check covers a response that arrives after the view bindings were cleared.
     */
    private void delete(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        showDialog();
        CenterAPI.getInstance().getOrderdelete(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int total, String message) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(message);
            }

            @Override
            public void onSuccess(Object o) {
                BeanCurrency carList = (BeanCurrency) o;
                dismissDialog();
                if (carList.status.equals("200")) {
                    if (refreshLayout != null) {
                        refreshLayout.autoRefresh();
                    }

                } else {
                    UtilsToast.showSingleToast_Center(carList.message);
                }

            }
        });
    }

    /**
     * Sends the order id together with the reason chosen in the dialog; on success it refreshes
     * the list the same way delete does.
     */
    private void closeOrder(String orderId, String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("reason", reason);
        showDialog();
        CenterAPI.getInstance().getOrderCancel(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int total, String message) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(message);
            }

            @Override
            public void onSuccess(Object o) {
                BeanCurrency carList = (BeanCurrency) o;
                dismissDialog();
                if (carList.status.equals("200")) {
                    if (refreshLayout != null) {
                        refreshLayout.autoRefresh();
                    }

                } else {
                    UtilsToast.showSingleToast_Center(carList.message);
                }

            }
        });
    }

    /**
     * Asks for a size of "10" reasons. A failed request only closes the progress dialog, and a
     * null result or null data shows nothing, so the order stays uncancelled.
     */
    private void getAuditReason(String orderId) {
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("size", "10");
        CenterAPI.getInstance().getRefundAuditReasonList(params, BeanRefundAuditReasonList.class, new OnRequestListener() {
            @Override
            public void onError(int total, String message) {
                dismissDialog();
            }

            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanRefundAuditReasonList result = (BeanRefundAuditReasonList) o;
                if (result == null || result.data == null) {
                    return;
                }

                DialogAuditResson dialog = DialogAuditResson.newInstance(result.data.list);
                dialog.setOnClickListener(new DialogAuditResson.OnClickListener() {
                    @Override
                    public void submit(String reason) {
                        // orderId is captured from the enclosing call, so the reason is applied to
                        // the order whose cancel button was tapped.
                        closeOrder(orderId,reason);
                    }
                });
                // Keeps a second tap from showing another copy while a reason dialog is already
                // attached or being removed.
                if (!dialog.isAdded() && !dialog.isVisible() && !dialog.isRemoving()) {
                    dialog.show(getChildFragmentManager(), "FRAGMENT_ALL_DIALOG");
                }

            }
        });
    }


    /**
     * Requests the current value of page and either replaces the rows (page 1) or appends them;
     * the refresh and load-more indicators are finished in every outcome.
     */
    private void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        CenterAPI.getInstance().getOrderList(params, BeanOrderList.class, new OnRequestListener() {
            @Override
            public void onError(int total, String message) {
                dismissDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Undoes the increment made by onLoadMore. Page 1 is never decremented, so a
                // failed refresh stays at 1.
                if (page > 1) {
                    page = page - 1;
                }
                // The empty view appears only when nothing is loaded, so a failed load-more keeps
                // the existing rows visible.
                if (recyclerView != null && adapterOrder.getAllData().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Object o) {

                dismissDialog();
                BeanOrderList data = (BeanOrderList) o;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if ("200".equals(data.status)) {
                    if (data.data != null) {
                        // Records the server's nextPage, stores totalCount in the shared Constant
                        // field and posts "update_list_num" so other subscribers can read the new
                        // count.
                        isLoadMore = data.data.nextPage;
                        Constant.listTotalCount = data.data.totalCount;
                        EventBus.getDefault().post("update_list_num");
                        if (data.data.list != null) {
                            if (page == 1) {
                               // 更新
                                adapterOrder.refresh(data.data.list);
                                try {
                                    recyclerView.scrollToPosition(1);
                                    Thread.sleep(200);
                                    recyclerView.scrollToPosition(data.data.list.size() - 1);
                                    Thread.sleep(200);
                                    recyclerView.scrollToPosition(0);
                                } catch (Exception e) {

                                }
                                // With more than one row, this smooth-scrolls to the last row and,
                                // 100 ms later, back to the top. The runnable checks recyclerView
                                // again because the bindings may be cleared within that delay.
                                if (recyclerView != null && data.data.list.size()>1){
                                    recyclerView.scrollToPosition(0);
                                    recyclerView.smoothScrollToPosition(data.data.list.size() - 1);
                                    new Handler().postDelayed(new Runnable(){
                                        public void run() {
                                            if (recyclerView != null) {
                                                recyclerView.smoothScrollToPosition(0);
                                            }

                                        }
                                    }, 100);
                                }


                            }else{
                                adapterOrder.loadMore(data.data.list);
                            }
                        }
                        // Any "200" response with non-null data shows the list first; the size
                        // check below switches back to the empty view if the adapter holds no
                        // rows, for example when page 1 returns an empty list.
                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                            ll_null.setVisibility(View.GONE);
                        }
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // Once the server reports no next page, the load-more footer switches to
                        // its no-more-data state.
                        if (!isLoadMore) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    if (recyclerView != null && adapterOrder.getAllData().size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        ll_null.setVisibility(View.VISIBLE);
                    }

                } else {
                    // On a non-200 status, page 1 hides the list behind the empty view, while a
                    // later page only rolls back the counter and leaves the loaded rows showing.
                    if (page == 1) {
                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.GONE);
                            ll_null.setVisibility(View.VISIBLE);
                        }
                    } else {
                        page = page - 1;
                    }

                }

            }
        });
    }

    /**
     * Handles string events by substring match, so any string containing "loginout_success",
     * "userlogin_success" or "updata_order" reloads page 1. isLoadMore is not reset here; it is
     * overwritten from the response.
     */
    @Subscribe
    public void onLoginLenster(String isSuccess) {
        if (!TextUtils.isEmpty(isSuccess)) {
            if (isSuccess.contains("loginout_success") || isSuccess.contains("userlogin_success") || isSuccess.contains("updata_order")) {
                page = 1;
                getList();
            }
        }
    }
}
