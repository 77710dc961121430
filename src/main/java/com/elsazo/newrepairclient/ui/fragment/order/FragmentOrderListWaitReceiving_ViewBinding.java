/*
 * Attaches the fragment's refresh layout, list and empty placeholder to the views with the
 * matching ids in its inflated view, and detaches them again on unbind.
 */
package com.elsazo.newrepairclient.ui.fragment.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsazo.newrepairclient.R;

public class FragmentOrderListWaitReceiving_ViewBinding implements Unbinder {
  private FragmentOrderListWaitReceiving target;

  /**
   * Each lookup is required: a missing id or a view of another type fails here instead of leaving
   * a null field.
   */
  public FragmentOrderListWaitReceiving_ViewBinding(FragmentOrderListWaitReceiving target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentOrderListWaitReceiving target = this.target;
    // Unbinding is one-time; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ll_null = null;
  }
}
