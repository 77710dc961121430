/*
 * Binds ActivitySelectModel's nine view fields to views found under a root view and sends
 * back-button clicks to its OnClick; unbind clears the fields and the listener and may run only
 * once. The field rv_brand is looked up under the id R.id.rv_top, so that layout id, not the field
 * name, decides which list holds the breadcrumb.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivitySelectModel_ViewBinding implements Unbinder {
  private ActivitySelectModel target;

  private View view2131296705;

  public ActivitySelectModel_ViewBinding(ActivitySelectModel target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySelectModel_ViewBinding(final ActivitySelectModel target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the root, naming the field or method from the
    // quoted text; the typed lookups also cast to the given class.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.iv_brand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'iv_brand'", ImageView.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rv_brand'", RecyclerView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.rv_select = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rv_select'", RecyclerView.class);
    target.rv_select_2 = Utils.findRequiredViewAsType(source, R.id.rv_select_2, "field 'rv_select_2'", RecyclerView.class);
    target.rv_select_3 = Utils.findRequiredViewAsType(source, R.id.rv_select_3, "field 'rv_select_3'", RecyclerView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296705 = view;
    // The debouncing listener drops rapid repeat clicks before handing the view to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySelectModel target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.iv_brand = null;
    target.tv_brand_name = null;
    target.rv_brand = null;
    target.tv_select = null;
    target.rv_select = null;
    target.rv_select_2 = null;
    target.rv_select_3 = null;
    target.tv_ok = null;

    // Clearing the listener means the back button no longer holds the activity through it.
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
  }
}
