/*
 * Shows the user's unpaid orders in a paged, pull-to-refresh list and turns the adapter's
 * per-order buttons into server calls. init wires the adapter callbacks and the refresh listener,
 * then either starts a refresh when logged in or shows the empty view. getList fetches the page
 * held in page with status unpaid, replacing the adapter contents on page 1 and appending
 * otherwise, while isLoadMore records whether another page exists. Order actions show a progress
 * dialog, call the server and on success either post EventBus strings or reload the list. String
 * events for login, logout or order updates reload from page 1.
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
 * Uses activity, mContext, showDialog and dismissDialog supplied by BaseFragment.
 */
public class FragmentOrderListPendPay extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    /**
     * Holds every loaded order; getList checks its getAllData size to decide whether the empty
     * view replaces the list.
     */
    OrderAdapter adapterOrder;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_list;
    }

    /**
     * 1-based number of the page last requested: onRefresh and the bus events reset it to 1,
     * onLoadMore increments it, and failures above page 1 step it back so the same page is asked
     * for again.
     */
    int page = 1;
    /**
     * Copied from the server's nextPage flag after each successful list response; while false,
     * onLoadMore requests nothing.
     */
    boolean isLoadMore = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in init; without it the bus would keep delivering events to
        // this fragment after its views are cleared.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        // Lays content out behind the status bar and asks for dark status bar icons, on the host
        // activity's whole window.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Registers for the String events handled by onLoginLenster.
        EventBus.getDefault().register(this);

        adapterOrder = new OrderAdapter(getContext());
        adapterOrder.setOnAdapterClickListener(new OrderAdapter.OnAdapterClickListener() {
            @Override
            public void onPayOrder(String orderId, double payPrice) {
                // 订单支付
                ActivityPayOrder.startActivity(mContext, orderId, payPrice);
            }

            @Override
            public void onCloseOrder(String orderId) {
                // 关闭订单
                getAuditReason(orderId);
            }

            @Override
            public void onReceive(String orderId) {
                // 确认收货
                receive(orderId);
            }

            @Override
            public void onAddRefund(String orderId, String goodsId, String skuId) {
                // 申请售后
                ActivityaApplyAfterSale.startActivity(mContext, orderId, goodsId, skuId);
            }

            @Override
            public void onBuyAgain(String orderId) {
                // 再次购买
                buyAgain(orderId);
            }

            @Override
            public void onDeleteOrder(String orderId) {
                // 删除订单
                delete(orderId);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapterOrder);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the last response said there is no next page, nothing is requested and page
                // stays unchanged.
                if (isLoadMore) {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging so getList fetches page 1 and the adapter contents are replaced
                // rather than appended.
                isLoadMore = true;
                page = 1;
                getList();
            }
        });

        /**
         * 判断是否登录
         */
        if (UtilsUser.isLogin()) {
            // autoRefresh fires onRefresh, so the first load takes the same page-1 path as a
            // manual pull.
            refreshLayout.autoRefresh();
        } else {
            // Logged out: no request is made and the empty view stays until a login event reaches
            // onLoginLenster.
            recyclerView.setVisibility(View.GONE);
            ll_null.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 再次购买
     *
     * @param orderId
     */
    private void buyAgain(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // The progress dialog is dismissed first in both callbacks, before any message or event.
        showDialog();
        CenterAPI.getInstance().getOrderReorder(
                params,
                BeanCurrency.class,
                new OnRequestListener() {
                    @Override
                    public void onError(int code, String msg) {
                        dismissDialog();
                        UtilsToast.showSingleToast_Center(msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        BeanCurrency o = (BeanCurrency) data;
                        dismissDialog();
                        // Status "200" marks success; any other status shows the server's message
                        // and posts nothing.
                        if (o.status.equals("200")) {
                            // Both strings go to every subscriber; this fragment's own handler
                            // ignores them because neither contains one of its keywords.
                            EventBus.getDefault().post("updata_car"); // 更新购物车
                            EventBus.getDefault().post("Shopping_success");
                        } else {
                            UtilsToast.showSingleToast_Center(o.message);
                        }
                    }
                });
    }

    /**
     * 确认收货
     *
     * @param orderId
     */
    private void receive(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        showDialog();
        CenterAPI.getInstance().getOrderReceive(
                params,
                BeanCurrency.class,
                new OnRequestListener() {
                    @Override
                    public void onError(int code, String msg) {
                        dismissDialog();
                        UtilsToast.showSingleToast_Center(msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        BeanCurrency o = (BeanCurrency) data;
                        dismissDialog();
                        if (o.status.equals("200")) {
                            // This fragment receives its own post: onLoginLenster matches
                            // "updata_order" and reloads page 1 from the server.
                            EventBus.getDefault().post("updata_order");
                        } else {
                            UtilsToast.showSingleToast_Center(o.message);
                        }
                    }
                });
    }

    /**
     * 删除订单
     *
     * @param orderId
     */
    private void delete(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        showDialog();
        CenterAPI.getInstance().getOrderdelete(
                params,
                BeanCurrency.class,
                new OnRequestListener() {
                    @Override
                    public void onError(int code, String msg) {
                        dismissDialog();
                        UtilsToast.showSingleToast_Center(msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        BeanCurrency o = (BeanCurrency) data;
                        dismissDialog();
                        if (o.status.equals("200")) {
                            // Views are set to null on unbind, so a response arriving after the
                            // view is destroyed must not touch them.
                            if (refreshLayout != null) {
                                refreshLayout.autoRefresh();
                            }
                        } else {
                            UtilsToast.showSingleToast_Center(o.message);
                        }
                    }
                });
    }

    /**
     * 关闭订单
     *
     * @param orderId
     */
    private void closeOrder(String orderId, String reasonId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // The reason sent is whatever string the reason dialog passed to submit.
        params.put("reason", reasonId);
        showDialog();
        CenterAPI.getInstance().getOrderCancel(
                params,
                BeanCurrency.class,
                new OnRequestListener() {
                    @Override
                    public void onError(int code, String msg) {
                        dismissDialog();
                        UtilsToast.showSingleToast_Center(msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        BeanCurrency o = (BeanCurrency) data;
                        dismissDialog();
                        if (o.status.equals("200")) {
                            if (refreshLayout != null) {
                                refreshLayout.autoRefresh();
                            }
                        } else {
                            UtilsToast.showSingleToast_Center(o.message);
                        }
                    }
                });
    }


    /**
     * 获取得到原因列表
     */
    private void getAuditReason(String orderId) {
        showDialog();
        Map<String, String> params = new HashMap<>();
        // Sends size 10 and fetches no further pages of reasons.
        params.put("size", "10");
        CenterAPI.getInstance().getRefundAuditReasonList(
                params,
                BeanRefundAuditReasonList.class,
                new OnRequestListener() {
                    @Override
                    public void onError(int code, String msg) {
                        // On failure only the progress dialog closes: no message is shown and the
                        // order is not closed.
                        dismissDialog();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        dismissDialog();
                        BeanRefundAuditReasonList obj = (BeanRefundAuditReasonList) data;
                        // The fetched list goes straight to the dialog and forms the choices the
                        // user picks from.
                        DialogAuditResson dialog = DialogAuditResson.newInstance(obj.data.list);
                        dialog.setOnClickListener(new DialogAuditResson.OnClickListener() {
                            @Override
                            public void submit(String resson) {
                                // orderId comes from getAuditReason's argument, so the chosen
                                // reason is applied to the order whose close button was tapped.
                                closeOrder(orderId, resson);
                            }
                        });

                        // The guard skips show when the dialog is already added, visible or being
                        // removed; it is shown under the child fragment manager with a fixed tag.
                        if (!dialog.isAdded() && !dialog.isVisible() && !dialog.isRemoving()) {
                            dialog.show(getChildFragmentManager(), "FRAGMENT_ALL_DIALOG");
                        }
                    }
                });
    }


    /**
     * Requests the current page of unpaid orders; it opens no progress dialog itself, but both
     * callbacks dismiss one, closing any dialog a caller opened.
     */
    private void getList() {
        Map<String, String> params = new HashMap<>();
        // page is sent as decimal text, e.g. page 3 becomes "3".
        params.put("page", page + "");
        params.put("status", "unpaid");
        CenterAPI.getInstance().getOrderList(
                params,
                BeanOrderList.class,
                new OnRequestListener() {
                    @Override
                    public void onError(int code, String msg) {
                        dismissDialog();
                        // Undoes the increment from onLoadMore: if page 2 fails, page returns to 1
                        // and the next load-more asks for 2 again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        // Both indicators are stopped, since either a refresh or a load-more may
                        // have started this request.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }

                        // The empty view replaces the list only when nothing is loaded at all; a
                        // failed later page keeps the orders already shown.
                        if (recyclerView != null && ll_null != null && adapterOrder.getAllData().size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            ll_null.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        dismissDialog();
                        BeanOrderList o = (BeanOrderList) data;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }

                        if ("200".equals(o.status)) {
                            if (o.data != null) {
                                // Decides whether onLoadMore may fetch again and whether the
                                // footer is marked as having no more data below.
                                isLoadMore = o.data.nextPage;
                                // Stored in the shared Constant field before the post, so
                                // subscribers to "update_list_num" read the new count.
                                Constant.listTotalCount = o.data.totalCount; // 待支付订单数量
                                EventBus.getDefault().post("update_list_num"); // 更新数量

                                if (o.data.list != null) {
                                    // Page 1 replaces the adapter's orders; later pages append,
                                    // e.g. page 3 adds to the orders of pages 1 and 2.
                                    if (page == 1) {
                                        adapterOrder.refresh(o.data.list);
                                    } else {
                                        adapterOrder.loadMore(o.data.list);
                                    }
                                }

                                // Shows the list once data arrives; the size check below switches
                                // back to the empty view if the adapter is still empty.
                                if (recyclerView != null && ll_null != null) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    ll_null.setVisibility(View.GONE);
                                }
                            }

                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                                // Marks the footer as having no more data when the server's
                                // nextPage is false.
                                if (!isLoadMore) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            if (recyclerView != null && ll_null != null && adapterOrder.getAllData().size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                ll_null.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Non-200 status: on page 1 the empty view is shown; on later pages
                            // page steps back by one so that page is retried, as in onError.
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
                });

    }

    @Subscribe
    public void onLoginLenster(String event) {
        // Events are plain strings; null or empty ones are ignored.
        if (!TextUtils.isEmpty(event)) {
            // Matching uses contains, so any event string that includes one of these keywords
            // reloads the list.
            if (event.contains("loginout_success") || event.contains("userlogin_success") || event.contains("updata_order")) {
                // Resets to page 1 so the response replaces the adapter contents; isLoadMore keeps
                // its last value until that response sets it.
                page = 1;
                getList();
            }
        }
    }
}
