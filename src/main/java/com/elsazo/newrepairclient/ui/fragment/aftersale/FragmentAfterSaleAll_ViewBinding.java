/*
 * Binds the refresh layout, list and empty view of FragmentAfterSaleAll from its inflated layout,
 * and unbind clears those three fields once. A second unbind throws IllegalStateException.
 */
package com.elsazo.newrepairclient.ui.fragment.aftersale;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsazo.newrepairclient.R;

public class FragmentAfterSaleAll_ViewBinding implements Unbinder {
  private FragmentAfterSaleAll target;

  public FragmentAfterSaleAll_ViewBinding(FragmentAfterSaleAll target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from the
    // layout or the view is of another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentAfterSaleAll target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ll_null = null;
  }
}
