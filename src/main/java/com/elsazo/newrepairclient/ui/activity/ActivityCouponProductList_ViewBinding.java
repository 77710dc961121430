/*
 * Binds the coupon product list activity to its layout: the constructor fills four view fields of
 * the activity and routes back button clicks to its OnClick method, and unbind clears those fields
 * and the listener, throwing if run twice.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityCouponProductList_ViewBinding implements Unbinder {
  private ActivityCouponProductList target;

  /**
   * Back button view, kept only so unbind can remove its listener.
   */
  private View view2131296705;

  public ActivityCouponProductList_ViewBinding(ActivityCouponProductList target) {
    // Searches the window's decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCouponProductList_ViewBinding(final ActivityCouponProductList target,
      View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296705 = view;
    // The debounced listener drops rapid repeat taps before forwarding to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCouponProductList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.ll_null = null;
    target.recyclerView = null;
    target.tv_name = null;

    view2131296705.setOnClickListener(null);
    view2131296705 = null;
  }
}
