/*
 * Shows a paged list of refund records that the server filters with status "defeated", with a
 * SmartRefreshLayout driving refresh and load-more. init wires the adapter and listener, then
 * calls autoRefresh, so onRefresh resets to page 1 and loads the first page. Each response
 * replaces or appends the adapter rows, and it updates isLoadMore from the server's nextPage flag.
 * It also stores the total in Constant.listTotalCount before posting the "update_list_num" event.
 * An error undoes the page increment and shows the empty view if nothing is loaded.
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

//退货不通过
public class FragmentAfterSaleFail extends BaseFragment {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.ll_null)
  LinearLayout ll_null;               //空视图
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;    //刷新控件


  /**
   * One-based page counter shared by refresh, load-more and the error rollback.
   */
  int                 page      = 1;
  /**
   * Set from the server's nextPage flag after each successful response with data; a refresh
   * restores it to true.
   */
  boolean             isLoadMore = true;
  AdapterAfterSale adapterAfterSale;

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_order_list;
  }

  @Override
  protected void init() {
    // Lays the content out under the status bar and requests dark status-bar icons.
    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    adapterAfterSale = new AdapterAfterSale(mContext);
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    recyclerView.setAdapter(adapterAfterSale);

    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // No request is made once the last page has been reached.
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
    // The status value selects which refund records the server returns for this tab.
    map.put("status", "defeated");
    CenterAPI.getInstance().getRefundList(map, BeanAfterSaleList.class, new OnRequestListener() {
      @Override
      public void onSuccess(Object responseBody) {
        dismissDialog();
        BeanAfterSaleList bean = (BeanAfterSaleList) responseBody;
        // Without data, the paging flag, total and rows are kept and only the indicators are
        // finished.
        if (bean.data != null) {
          isLoadMore = bean.data.nextPage;
          Constant.listTotalCount = bean.data.totalCount;      //设置返回退货列表数量
          // Listeners read Constant.listTotalCount on this event, so the static is set just before
          // posting.
          EventBus.getDefault().post("update_list_num");  //发送更新列表数量事件
          if (bean.data.list != null) {
            // Page 1 replaces rows and later pages append; a refresh therefore discards everything
            // loaded so far.
            if (page == 1) {
              adapterAfterSale.refresh(bean.data.list);
            } else {
              adapterAfterSale.loadMore(bean.data.list);
            }
          }
          // The bound views are null once the binding has been cleared, so a late response skips
          // these updates.
          if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_null.setVisibility(View.GONE);
          }
        }
        if (refreshLayout != null) {
          refreshLayout.finishLoadMore();
          refreshLayout.finishRefresh();
          // Marks the footer as having no more data, so it stops offering load-more.
          if (!isLoadMore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
          }
        }
        // Placed after the visibility change above, so an empty result still ends on the empty
        // view.
        if (recyclerView != null && adapterAfterSale.getAllData().size() == 0) {
          recyclerView.setVisibility(View.GONE);
          ll_null.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onError(int code, String msg) {
        dismissDialog();
        // If page 3 fails, page returns to 2, so the next load-more requests page 3 again.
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
