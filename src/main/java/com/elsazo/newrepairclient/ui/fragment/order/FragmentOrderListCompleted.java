/*
 * Shows the user's completed orders in a paged, pull-to-refresh list and turns each order's
 * buttons into server calls. init connects the adapter callbacks and the refresh listener, then
 * autoRefresh starts getList. The page and isLoadMore fields are shared between the load-more
 * listener and the response handlers, which step page back when a request fails. The action
 * methods show a progress dialog and then either refresh the list themselves or post EventBus
 * strings; onLoginLenster reloads from page 1 when login, logout or "updata_order" strings arrive.
 * The EventBus registration made in init is undone in onDestroyView.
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

public class FragmentOrderListCompleted extends BaseFragment {

	@BindView(R.id.refreshLayout)  SmartRefreshLayout refreshLayout;
	@BindView(R.id.recyclerView)   RecyclerView recyclerView;
	@BindView(R.id.ll_null)        LinearLayout ll_null;
	OrderAdapter adapterOrder;
	/**
	 * Page number sent with the next list request; 1 makes the response replace the adapter rows,
	 * and higher values append to them.
	 */
	int page = 1;
	/**
	 * Holds the server's last nextPage flag; while it is false, load-more gestures send no
	 * request.
	 */
	boolean isLoadMore = true;


	@Override public int getLayoutResId() {
		return R.layout.fragment_order_list;
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void init() {
		activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

		// Must stay paired with the unregister call in onDestroyView; a successful receive posts
		// "updata_order", which this same fragment's subscriber picks up.
		EventBus.getDefault().register(this);
		adapterOrder = new OrderAdapter(getContext());
		adapterOrder.setOnAdapterClickListener(new OrderAdapter.OnAdapterClickListener() {
			@Override public void onPayOrder(String orderId, double money) {
				ActivityPayOrder.startActivity(mContext, orderId, money);
			}

			@Override public void onCloseOrder(String orderId) {
				getAuditReason(orderId);
			}

			@Override public void onReceive(String orderId) {
				receive(orderId);
			}

			@Override public void onAddRefund(String orderId, String goodsId, String skuId) {
				ActivityaApplyAfterSale.startActivity(mContext, orderId, goodsId, skuId);
			}

			@Override public void onBuyAgain(String orderId) {
				buyAgain(orderId);
			}

			@Override public void onDeleteOrder(String orderId) {
				delete(orderId);
			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapterOrder);
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override public void onLoadMore(RefreshLayout refreshLayout) {
				// page is raised before the request; getList lowers it again if that page fails,
				// so the next gesture retries the same page.
				if (isLoadMore) {
					page++;
					getList();
				}
			}

			@Override public void onRefresh(RefreshLayout refreshLayout) {
				// Resetting both lets a list that had reached its end page forward again after a
				// pull-to-refresh.
				isLoadMore = true;
				page = 1;
				getList();
			}
		});
		// Logged-out users get the empty view and no request is sent.
		if (UtilsUser.isLogin()) {
			refreshLayout.autoRefresh();
		} else {
			recyclerView.setVisibility(View.GONE);
			ll_null.setVisibility(View.VISIBLE);
		}
	}


	private void buyAgain(String orderId) {
		Map<String, String> map = new HashMap<>();
		map.put("orderId", orderId);
		showDialog();
		// On success two EventBus strings are posted for other subscribers; this list itself is
		// not reloaded.
		CenterAPI.getInstance().getOrderReorder(map, BeanCurrency.class, new OnRequestListener() {
			@Override public void onSuccess(Object t) {
				BeanCurrency bean = (BeanCurrency) t;
				dismissDialog();
				if (bean.status.equals("200")) {
					EventBus.getDefault().post("updata_car");
					EventBus.getDefault().post("Shopping_success");
				} else {
					UtilsToast.showSingleToast_Center(bean.message);
				}
			}

			@Override public void onError(int status, String message) {
				dismissDialog();
				UtilsToast.showSingleToast_Center(message);
			}
		});
	}

	private void receive(String orderId) {
		Map<String, String> map = new HashMap<>();
		map.put("orderId", orderId);
		showDialog();
		CenterAPI.getInstance().getOrderReceive(map, BeanCurrency.class, new OnRequestListener() {
			@Override public void onSuccess(Object t) {
				BeanCurrency bean = (BeanCurrency) t;
				dismissDialog();
				if (bean.status.equals("200")) {
					// Rather than refreshing directly, the list reloads through onLoginLenster
					// when this event comes back, and other subscribers may react as well.
					EventBus.getDefault().post("updata_order");
				} else {
					UtilsToast.showSingleToast_Center(bean.message);
				}
			}

			@Override public void onError(int status, String message) {
				dismissDialog();
				UtilsToast.showSingleToast_Center(message);
			}
		});
	}

	private void delete(String orderId) {
		Map<String, String> map = new HashMap<>();
		map.put("orderId", orderId);
		showDialog();
		CenterAPI.getInstance().getOrderdelete(map, BeanCurrency.class, new OnRequestListener() {
			@Override public void onSuccess(Object t) {
				BeanCurrency bean = (BeanCurrency) t;
				dismissDialog();
				if (bean.status.equals("200")) {
					// The view can be unbound by the time the response arrives, hence the null
					// check before refreshing.
					if (refreshLayout != null) {
						refreshLayout.autoRefresh();
					}
				} else {
					UtilsToast.showSingleToast_Center(bean.message);
				}
			}

			@Override public void onError(int status, String message) {
				dismissDialog();
				UtilsToast.showSingleToast_Center(message);
			}
		});
	}

	private void closeOrder(String orderId, String reason) {
		Map<String, String> map = new HashMap<>();
		map.put("orderId", orderId);
		map.put("reason", reason);
		showDialog();
		CenterAPI.getInstance().getOrderCancel(map, BeanCurrency.class, new OnRequestListener() {
			@Override public void onSuccess(Object t) {
				BeanCurrency bean = (BeanCurrency) t;
				dismissDialog();
				if (bean.status.equals("200")) {
					if (refreshLayout != null) {
						refreshLayout.autoRefresh();
					}
				} else {
					UtilsToast.showSingleToast_Center(bean.message);
				}
			}

			@Override public void onError(int status, String message) {
				dismissDialog();
				UtilsToast.showSingleToast_Center(message);
			}
		});
	}

	/**
	 * First step of cancelling: fetches cancel reasons with size 10, shows them in a dialog and
	 * passes the chosen reason to closeOrder with the captured orderId; on error only the progress
	 * dialog closes and no message is shown.
	 */
	private void getAuditReason(String orderId) {
		showDialog();
		Map<String, String> map = new HashMap<>();
		map.put("size", "10");
		CenterAPI.getInstance().getCancelOrderReasonList(map, BeanRefundAuditReasonList.class, new OnRequestListener() {
			@Override public void onSuccess(Object t) {
				dismissDialog();
				BeanRefundAuditReasonList bean = (BeanRefundAuditReasonList) t;
				DialogAuditResson mDialog = DialogAuditResson.newInstance(bean.data.list);
				mDialog.setOnClickListener(new DialogAuditResson.OnClickListener() {
					@Override public void submit(String reason) {
						closeOrder(orderId, reason);
					}
				});
				if (!mDialog.isAdded() && !mDialog.isVisible() && !mDialog.isRemoving()) {
					mDialog.show(getChildFragmentManager(), "FRAGMENT_ALL_DIALOG");
				}
			}

			@Override public void onError(int status, String message) {
				dismissDialog();
			}
		});
	}

	/**
	 * Requests one page of orders with status "completed". No progress dialog is opened here, but
	 * both outcomes call dismissDialog so that any dialog already showing closes.
	 */
	private void getList() {
		Map<String, String> map = new HashMap<>();
		map.put("page", page + "");
		map.put("status", "completed");
		CenterAPI.getInstance().getOrderList(map, BeanOrderList.class, new OnRequestListener() {
			@Override public void onSuccess(Object t) {
				dismissDialog();
				BeanOrderList bean = (BeanOrderList) t;

				if (refreshLayout != null) {
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadMore();
				}

				if ("200".equals(bean.status)) {
					if (bean.data != null) {
						// Records whether another page exists, and publishes the total count
						// through Constant.listTotalCount and an "update_list_num" event.
						isLoadMore = bean.data.nextPage;
						Constant.listTotalCount = bean.data.totalCount;
						EventBus.getDefault().post("update_list_num");
						if (bean.data.list != null) {
							// Page 1 replaces the adapter rows, so the refresh after a delete or
							// cancel drops removed orders; later pages append.
							if (page == 1) {
								adapterOrder.refresh(bean.data.list);
							} else {
								adapterOrder.loadMore(bean.data.list);
							}
						}
						if (recyclerView != null) {
							recyclerView.setVisibility(View.VISIBLE);
							ll_null.setVisibility(View.GONE);
						}
					}
					if (refreshLayout != null) {
						refreshLayout.finishLoadMore();
						refreshLayout.finishRefresh();
						// With no next page, the footer is switched to its no-more-data state.
						if (!isLoadMore) {
							refreshLayout.finishLoadMoreWithNoMoreData();
						}
					}
					// The empty view depends on the adapter's total row count, not on the size of
					// this page.
					if (adapterOrder.getAllData().size() == 0 && recyclerView != null) {
						recyclerView.setVisibility(View.GONE);
						ll_null.setVisibility(View.VISIBLE);
					}
				} else {
					// A non-200 status on page 1 shows the empty view; on later pages page is
					// stepped back, so a failed request for page 3 leaves page at 2 and the next
					// load-more asks for 3 again.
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

			@Override public void onError(int status, String message) {
				dismissDialog();
				// Same rollback as the non-200 branch, guarded so page never drops below 1.
				if (page > 1) {
					page--;
				}
				if (refreshLayout != null) {
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadMore();
				}

				// Already loaded rows stay visible after a failure; the empty view appears only
				// when the adapter holds nothing.
				if (adapterOrder.getAllData().size() == 0 && recyclerView != null) {
					recyclerView.setVisibility(View.GONE);
					ll_null.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Runs for every posted String, on the posting thread; the match uses contains, so longer
	 * strings that carry a marker also reload. isLoadMore is left unchanged here, unlike in
	 * onRefresh.
	 */
	@Subscribe
	public void onLoginLenster(String message) {
		if (!TextUtils.isEmpty(message) && (message.contains("loginout_success") || message.contains("userlogin_success") || message.contains("updata_order"))) {
			page = 1;
			getList();
		}
	}
}
