package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

/**
 * Binds the pay-state screen's views and click handlers; the field names must match the activity's
 * fields.
 */
public class ActivityMemberPayState_ViewBinding implements Unbinder {
  private ActivityMemberPayState target;

  private View ivBackView;

  private View tvViewOrderView;

  public ActivityMemberPayState_ViewBinding(ActivityMemberPayState target) {
    // Binding against the decor view means the layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMemberPayState_ViewBinding(final ActivityMemberPayState target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.iv_pay_state = Utils.findRequiredViewAsType(source, R.id.iv_pay_state, "field 'iv_pay_state'", ImageView.class);
    target.tv_pay_state = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tv_pay_state'", TextView.class);
    // Back and view-order have no field, so their views are kept here only to clear the listeners
    // on unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so finish is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_order, "method 'OnClick'");
    tvViewOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityMemberPayState target = this.target;
    // unbind may run only once; a second call throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.iv_pay_state = null;
    target.tv_pay_state = null;

    // Clearing the listeners drops their reference to the activity, so a view that outlives it
    // does not hold it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvViewOrderView.setOnClickListener(null);
    tvViewOrderView = null;
  }
}
