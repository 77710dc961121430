/*
 * Assigns FragmentCouponUsed's three view fields from views found by id in the source view and
 * clears them again on unbind. The constructor must run before the fragment uses those fields.
 * Because unbind sets them to null, the fragment's request callbacks check refreshLayout for null.
 */
package com.elsazo.newrepairclient.ui.fragment.coupon;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsazo.newrepairclient.R;

public class FragmentCouponUsed_ViewBinding implements Unbinder {
  private FragmentCouponUsed target;

  public FragmentCouponUsed_ViewBinding(FragmentCouponUsed target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentCouponUsed target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ll_null = null;
  }
}
