/*
 * Connects ActivityInvoiceList's view fields to views in a given root, and sends clicks on
 * tv_back, iv_back and tv_newly_build to its OnClick through DebouncingOnClickListener. The three
 * clickable views are kept in fields so that unbind can remove their listeners later. unbind then
 * sets every bound field back to null, which is why the activity's network callbacks check views
 * for null before using them.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsazo.newrepairclient.R;

public class ActivityInvoiceList_ViewBinding implements Unbinder {
  private ActivityInvoiceList target;

  private View view7f09047a;

  private View view7f0901c1;

  private View view7f09055a;

  @UiThread
  public ActivityInvoiceList_ViewBinding(ActivityInvoiceList target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityInvoiceList_ViewBinding(final ActivityInvoiceList target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_invoice = Utils.findRequiredViewAsType(source, R.id.rv_invoice, "field 'rv_invoice'", RecyclerView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    // tv_back is both a bound field and a click source. It is found once, then cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'OnClick'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    view7f09047a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_newly_build, "method 'OnClick'");
    view7f09055a = view;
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
    ActivityInvoiceList target = this.target;
    // Clearing target first means a second unbind call fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.refreshLayout = null;
    target.rv_invoice = null;
    target.ll_null = null;
    target.tv_back = null;

    // Removing the listeners means the views no longer reach the activity through their click
    // handlers.
    view7f09047a.setOnClickListener(null);
    view7f09047a = null;
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f09055a.setOnClickListener(null);
    view7f09055a = null;
  }
}
