/*
 * Binds the customer service screen's top_view into its field when the binding is constructed,
 * searching the window's decor view unless a root view is passed in. unbind clears the field. A
 * second unbind throws IllegalStateException because the target reference is already null.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityHeadquartersCustomerService_ViewBinding implements Unbinder {
  private ActivityHeadquartersCustomerService target;

  public ActivityHeadquartersCustomerService_ViewBinding(
      ActivityHeadquartersCustomerService target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityHeadquartersCustomerService_ViewBinding(
      ActivityHeadquartersCustomerService target, View source) {
    this.target = target;

    // findRequiredView fails at once if the layout has no top_view.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
  }

  @Override
  public void unbind() {
    ActivityHeadquartersCustomerService target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
  }
}
