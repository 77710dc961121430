/*
 * Connects ActivitySearchParts to its layout. The constructor finds each required view by id in a
 * source view and stores it in the activity's fields. It also gives iv_back and tv_next click
 * listeners that forward to the activity's OnClick. unbind reverses all of it and may be called
 * only once.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivitySearchParts_ViewBinding implements Unbinder {
  private ActivitySearchParts target;

  private View view7f0901c1;

  private View view7f09055b;

  public ActivitySearchParts_ViewBinding(ActivitySearchParts target) {
    // Without an explicit source the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySearchParts_ViewBinding(final ActivitySearchParts target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.et_key = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'et_key'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.rv_select_parts = Utils.findRequiredViewAsType(source, R.id.rv_select_parts, "field 'rv_select_parts'", RecyclerView.class);
    target.rv_used_parts = Utils.findRequiredViewAsType(source, R.id.rv_used_parts, "field 'rv_used_parts'", RecyclerView.class);
    // The back and next views are kept in fields only so unbind can detach their listeners; the
    // debouncing listener ignores a click that follows another too quickly.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'OnClick'");
    view7f09055b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySearchParts target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.et_key = null;
    target.tv_num = null;
    target.ll_null = null;
    target.rv_select_parts = null;
    target.rv_used_parts = null;

    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f09055b.setOnClickListener(null);
    view7f09055b = null;
  }
}
