/*
 * Connects a FragmentAfterSaleSuccess to its refresh layout, list and empty placeholder, then
 * releases them on unbind. The view fields are null again once unbind returns.
 */
package com.elsazo.newrepairclient.ui.fragment.aftersale;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsazo.newrepairclient.R;

public class FragmentAfterSaleSuccess_ViewBinding implements Unbinder {
  private FragmentAfterSaleSuccess target;

  @UiThread
  public FragmentAfterSaleSuccess_ViewBinding(FragmentAfterSaleSuccess target, View source) {
    this.target = target;

    // Throws an exception whose message names the field if the view is missing from source or has
    // the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAfterSaleSuccess target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail at the check above.
    this.target = null;

    // These nulls are what the fragment's response handlers guard against before touching views.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.ll_null = null;
  }
}
