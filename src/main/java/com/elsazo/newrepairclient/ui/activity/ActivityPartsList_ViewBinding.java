/*
 * Wires an ActivityPartsList to its layout. The constructor looks up each required view under the
 * given root, stores it in the activity's fields, and routes clicks on three views to the
 * activity's OnClick. unbind reverses both steps and can run only once.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityPartsList_ViewBinding implements Unbinder {
  private ActivityPartsList target;

  private View llShoppingSelectEditView;

  private View tvNextView;

  /**
   * The back button has no activity field, so this reference is the only handle unbind has on it.
   */
  private View ivBackView;

  @UiThread
  public ActivityPartsList_ViewBinding(ActivityPartsList target) {
    // With no explicit root, views are searched under the window's decor view, so the activity
    // must already have its content set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPartsList_ViewBinding(final ActivityPartsList target, View source) {
    this.target = target;

    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    // The lookup throws if the id is absent, so a layout missing this view fails at bind time
    // rather than later, when the view is used.
    view = Utils.findRequiredView(source, R.id.ll_shopping_select_edit, "field 'll_shopping_select_edit' and method 'OnClick'");
    target.ll_shopping_select_edit = Utils.castView(view, R.id.ll_shopping_select_edit, "field 'll_shopping_select_edit'", LinearLayout.class);
    llShoppingSelectEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'OnClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPartsList target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.rv = null;
    target.ll_shopping_select_edit = null;
    target.tv_next = null;

    // Removing the listeners drops their captured reference to the activity, so the views stop
    // keeping it reachable.
    llShoppingSelectEditView.setOnClickListener(null);
    llShoppingSelectEditView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
