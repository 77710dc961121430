/*
 * Binds the views and clicks of ActivityMainSelectBrand. The constructor looks up the list, the
 * brand input and the top view by id and writes them into the target's fields. It also attaches
 * debounced listeners to the back and query views, and both listeners call target.OnClick. unbind
 * reverses all of this by nulling the fields and detaching the listeners, and can run only once.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityMainSelectBrand_ViewBinding implements Unbinder {
  private ActivityMainSelectBrand target;

  private View ivBackView;

  private View tvQueryView;

  public ActivityMainSelectBrand_ViewBinding(ActivityMainSelectBrand target) {
    // The one-argument form binds against the activity window's decor view, so the content layout
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMainSelectBrand_ViewBinding(final ActivityMainSelectBrand target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_brand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'et_brand'", EditText.class);
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    // Each required lookup throws if the id is missing from source. The quoted text names the
    // field or method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "method 'OnClick'");
    tvQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityMainSelectBrand target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.et_brand = null;
    target.top_view = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvQueryView.setOnClickListener(null);
    tvQueryView = null;
  }
}
