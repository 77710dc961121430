/*
 * Binds ActivityPointsMall's views and clicks through ButterKnife's Unbinder contract. Each
 * required id is found under the source root and stored on the activity. Four views get debounced
 * listeners that forward to the activity's OnClick, and two of them, tv_list_new and
 * ll_point_mall_sort, are both fields and click targets. unbind nulls the eight fields, detaches
 * the four listeners and may be called only once.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityPointsMall_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ActivityPointsMall target;

  private View tvListNewView;

  private View llPointMallSortView;

  private View ivBackView;

  private View ivShopCarView;

  public ActivityPointsMall_ViewBinding(ActivityPointsMall target) {
    // Searching the decor view means the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPointsMall_ViewBinding(final ActivityPointsMall target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is found once and serves both as the field, after the cast check, and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_list_new, "field 'tv_list_new' and method 'OnClick'");
    // castView throws, naming the field, if the found view is not a TextView.
    target.tv_list_new = Utils.castView(view, R.id.tv_list_new, "field 'tv_list_new'", TextView.class);
    tvListNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_point_mall_sort = Utils.findRequiredViewAsType(source, R.id.tv_point_mall_sort, "field 'tv_point_mall_sort'", TextView.class);
    target.iv_point_mall_sort = Utils.findRequiredViewAsType(source, R.id.iv_point_mall_sort, "field 'iv_point_mall_sort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_point_mall_sort, "field 'll_point_mall_sort' and method 'OnClick'");
    // The same single lookup backs both the LinearLayout field and its click listener.
    target.ll_point_mall_sort = Utils.castView(view, R.id.ll_point_mall_sort, "field 'll_point_mall_sort'", LinearLayout.class);
    llPointMallSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The layout must use SmartRefreshLayout for this id, or the type check throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    // The back and cart icons are click-only; no activity field refers to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    // After one click on any debounced view, others are dropped until the main thread runs the
    // re-enable step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_car, "method 'OnClick'");
    ivShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPointsMall target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.recyclerView = null;
    target.tv_list_new = null;
    target.tv_point_mall_sort = null;
    target.iv_point_mall_sort = null;
    target.ll_point_mall_sort = null;
    target.refreshLayout = null;
    target.ll_null = null;

    // Listeners are detached in the order they were attached, and each reference is then nulled so
    // the binding holds no views.
    tvListNewView.setOnClickListener(null);
    tvListNewView = null;
    llPointMallSortView.setOnClickListener(null);
    llPointMallSortView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShopCarView.setOnClickListener(null);
    ivShopCarView = null;
  }
}
