/*
 * Assigns FragmentQuit's three view fields from views found by id in the source view and nulls
 * them on unbind. The fragment's null checks on refreshLayout depend on that reset. The binding
 * must exist before init uses recyclerView and refreshLayout.
 */
package com.elsazo.newrepairclient.ui.fragment.employee;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsazo.newrepairclient.R;

public class FragmentQuit_ViewBinding implements Unbinder {
  private FragmentQuit target;

  public FragmentQuit_ViewBinding(FragmentQuit target, View source) {
    this.target = target;
    
    // Each lookup throws if the id is absent from the source view or the view is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentQuit target = this.target;
    // A repeated unbind throws, so the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ll_null = null;
  }
}
