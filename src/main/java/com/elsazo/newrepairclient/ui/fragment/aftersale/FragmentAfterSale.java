/*
 * Shows a paged list of refund records that the server filters with status "default", driven by a
 * SmartRefreshLayout's pull-to-refresh and load-more gestures. init sets up the adapter and the
 * listener, then calls autoRefresh, so the first page loads through the same onRefresh path as a
 * manual pull. getList's callback replaces the adapter's rows when page is 1 and appends them
 * otherwise. It takes isLoadMore from the response and publishes the total count for other
 * screens. On failure the page counter is rolled back, and the empty view is shown if the adapter
 * holds no rows.
 */
package com.elsazo.newrepairclient.ui.fragment.aftersale;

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
import com.elsazo.newrepairclient.api.bean.BeanAfterSaleList;
import com.elsazo.newrepairclient.base.BaseFragment;
import com.elsazo.newrepairclient.base.Constant;
import com.elsazo.newrepairclient.ui.adapter.AdapterAfterSale;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//待审核
public class FragmentAfterSale extends BaseFragment {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.ll_null)
  LinearLayout ll_null;               //空视图
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;    //刷新控件


  /**
   * One-based page number sent to the server; load-more increments it before the request and a
   * failed request rolls it back.
   */
  int page = 1;
  /**
   * Copied from the response's nextPage flag; a refresh resets it to true so paging can start
   * again.
   */
  boolean isLoadMore = true;
  AdapterAfterSale adapterAfterSale;

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_order_list;
  }

  @Override
  protected void init() {
    // Lays the content out behind the status bar and asks for dark status-bar icons.
    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    adapterAfterSale = new AdapterAfterSale(mContext);
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    recyclerView.setAdapter(adapterAfterSale);

    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Once the server reports no next page, a load-more gesture sends no request and page
        // stays unchanged.
        if (isLoadMore) {
          page++;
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

    refreshLayout.autoRefresh();
  }

  private void getList() {
    Map<String, String> map = new HashMap<>();
    map.put("page", page + "");
    map.put("status", "default");    //默认是待审核
    CenterAPI.getInstance().getRefundList(map, BeanAfterSaleList.class, new OnRequestListener() {
      @Override
      public void onSuccess(Object responseBody) {
        dismissDialog();
        BeanAfterSaleList bean = (BeanAfterSaleList) responseBody;
        // When data is null, isLoadMore, the total count and the adapter are left as they were,
        // and only the refresh indicators below are finished.
        if (bean.data != null) {
          isLoadMore = bean.data.nextPage;
          Constant.listTotalCount = bean.data.totalCount;      //设置返回退货列表数量
          // The total is published through a shared static and a string event. Listeners read
          // Constant.listTotalCount after receiving "update_list_num".
          EventBus.getDefault().post("update_list_num");  //发送更新列表数量事件
          if (bean.data.list != null) {
            // Page 1 replaces the rows and later pages append them; for example, a pull-to-refresh
            // after reaching page 3 resets page to 1, so the old rows are dropped.
            if (page == 1) {
              adapterAfterSale.refresh(bean.data.list);
            } else {
              adapterAfterSale.loadMore(bean.data.list);
            }
          }
          // A null recyclerView means the view fields have already been cleared when the response
          // arrives, so the view updates are skipped.
          if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_null.setVisibility(View.GONE);
          }
        }
        if (refreshLayout != null) {
          refreshLayout.finishLoadMore();
          refreshLayout.finishRefresh();
          // Switches the footer to its no-more-data state so further load-more gestures stop.
          if (!isLoadMore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
          }
        }
        // Runs after the branch above, so an empty adapter overrides the list being made visible
        // there and shows the empty view instead.
        if (recyclerView != null && adapterAfterSale.getAllData().size() == 0) {
          recyclerView.setVisibility(View.GONE);
          ll_null.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onError(int code, String msg) {
        dismissDialog();
        // Undoes the increment from onLoadMore; if page 2 fails, page returns to 1 and the next
        // load-more asks for page 2 again, while a failed first page stays at 1.
        if (page > 1) {
          page--;
        }
        if (refreshLayout != null) {
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadMore();
        }
        if (recyclerView != null && adapterAfterSale.getAllData().size() == 0) {
          recyclerView.setVisibility(View.GONE);
          ll_null.setVisibility(View.VISIBLE);
        }
      }
    });
  }

}
