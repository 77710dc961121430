/*
 * Binds the pay-state screen's views to an ActivityPayState and sends clicks on three of them to
 * its single OnClick method. The constructor looks up each view under the source root, assigns the
 * target's fields, and keeps every clickable view so its listener can be removed later. Calling
 * unbind clears those fields and listeners, and it can be called only once.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityPayState_ViewBinding implements Unbinder {
  private ActivityPayState target;

  /**
   * These three fields are held only so unbind can remove the click listeners; they are not
   * exposed to the activity.
   */
  private View view7f09059e;

  private View view7f0905d7;

  private View view7f0901c1;

  public ActivityPayState_ViewBinding(ActivityPayState target) {
    // When only the activity is given, its window's decor view is used as the root to search for
    // every bound view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPayState_ViewBinding(final ActivityPayState target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // the layout must contain every view bound here.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.iv_pay_state = Utils.findRequiredViewAsType(source, R.id.iv_pay_state, "field 'iv_pay_state'", ImageView.class);
    target.tv_pay_state = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tv_pay_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reorder, "field 'tv_reorder' and method 'OnClick'");
    target.tv_reorder = Utils.castView(view, R.id.tv_reorder, "field 'tv_reorder'", TextView.class);
    view7f09059e = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a rapid double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_order, "field 'tv_view_order' and method 'OnClick'");
    target.tv_view_order = Utils.castView(view, R.id.tv_view_order, "field 'tv_view_order'", TextView.class);
    view7f0905d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The back button gets a listener but no field, so the activity can tell it apart only by its
    // id inside OnClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPayState target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.iv_pay_state = null;
    target.tv_pay_state = null;
    target.tv_reorder = null;
    target.tv_view_order = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the old target.
    view7f09059e.setOnClickListener(null);
    view7f09059e = null;
    view7f0905d7.setOnClickListener(null);
    view7f0905d7 = null;
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
  }
}
