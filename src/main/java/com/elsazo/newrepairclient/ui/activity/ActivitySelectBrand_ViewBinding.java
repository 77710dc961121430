/*
 * Binds ActivitySelectBrand's four view fields to views found under a root view and sends
 * back-button clicks to its OnClick; unbind clears the fields and the listener, and may be called
 * only once.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.views.azlist.AZSideBarView;

public class ActivitySelectBrand_ViewBinding implements Unbinder {
  private ActivitySelectBrand target;

  private View view2131296705;

  public ActivitySelectBrand_ViewBinding(ActivitySelectBrand target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySelectBrand_ViewBinding(final ActivitySelectBrand target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the root; the quoted text names the field or
    // method in that error.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.et_brand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'et_brand'", EditText.class);
    target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rv_brand'", RecyclerView.class);
    target.bar_list = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'bar_list'", AZSideBarView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296705 = view;
    // The debouncing listener drops rapid repeat clicks before calling OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySelectBrand target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.et_brand = null;
    target.rv_brand = null;
    target.bar_list = null;

    // Clearing the listener means the back button no longer holds the activity through it.
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
  }
}
