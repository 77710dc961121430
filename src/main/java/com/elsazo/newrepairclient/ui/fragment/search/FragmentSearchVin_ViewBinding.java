/*
 * Binds a FragmentSearchVin's search input, history list and refresh layout into its fields and
 * routes taps on three views to its OnClick method; unbind reverses both. Each lookup is required,
 * so a missing id, or a view of another class, makes the constructor throw.
 */
package com.elsazo.newrepairclient.ui.fragment.search;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class FragmentSearchVin_ViewBinding implements Unbinder {
  private FragmentSearchVin target;

  private View ivHistoryDeleteView;

  private View llSearchScanVinView;

  private View tvQueryView;

  /**
   * source is the root view searched for every id; the fragment's fields are assigned directly, so
   * they cannot be private.
   */
  public FragmentSearchVin_ViewBinding(final FragmentSearchVin target, View source) {
    this.target = target;

    View view;
    target.et_search_parts = Utils.findRequiredViewAsType(source, R.id.et_search_parts, "field 'et_search_parts'", EditText.class);
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    // SmartRefreshLayout comes from the scwang refresh library; the type check fails if the layout
    // uses a different class for this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_history_delete, "method 'OnClick'");
    ivHistoryDeleteView = view;
    // iv_history_delete, ll_search_scan_vin and tv_query all reach the same OnClick, each passing
    // the tapped view, and repeat taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_scan_vin, "method 'OnClick'");
    llSearchScanVinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "method 'OnClick'");
    tvQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSearchVin target = this.target;
    // A second call throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_parts = null;
    target.rv_history = null;
    target.refreshLayout = null;

    ivHistoryDeleteView.setOnClickListener(null);
    ivHistoryDeleteView = null;
    llSearchScanVinView.setOnClickListener(null);
    llSearchScanVinView = null;
    tvQueryView.setOnClickListener(null);
    tvQueryView = null;
  }
}
