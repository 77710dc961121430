/*
 * Connects ActivityPartsCategory's view fields and click handlers. The constructor looks up each
 * view by id under source, stores it in the activity and routes clicks on five views to the
 * activity's OnClick, and unbind reverses all of it. unbind may run only once, because target
 * doubles as the marker that shows whether binding is still live.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityPartsCategory_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private ActivityPartsCategory target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f0904b1;

  private View view7f090484;

  private View view7f0901c1;

  private View view7f0902a6;

  private View view7f09055b;

  /**
   * Binds against the window's decor view, so the layout must already be set; findRequiredView
   * throws when an id is missing.
   */
  public ActivityPartsCategory_ViewBinding(ActivityPartsCategory target) {
this(target, target.getWindow().getDecorView());
  }

  public ActivityPartsCategory_ViewBinding(final ActivityPartsCategory target, View source) {
this.target = target;

View view;
// Looks up the view and casts it, failing with the quoted field description if the id is missing
// or the type is wrong.
target.mDrawerlayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerlayout'", DrawerLayout.class);
target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'OnClick'");
target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
view7f0904b1 = view;
// The debouncing listener ignores rapid repeat clicks before forwarding to the activity.
view.setOnClickListener(new DebouncingOnClickListener() {
  @Override
  public void doClick(View p0) {
    // All five listeners call the same OnClick, which then switches on the view id.
    target.OnClick(p0);
  }
});
target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
target.tv_car_no = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tv_car_no'", TextView.class);
target.tv_key = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tv_key'", TextView.class);
target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
target.rv_select_parts = Utils.findRequiredViewAsType(source, R.id.rv_select_parts, "field 'rv_select_parts'", RecyclerView.class);
target.rv_used_parts = Utils.findRequiredViewAsType(source, R.id.rv_used_parts, "field 'rv_used_parts'", RecyclerView.class);
target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
view = Utils.findRequiredView(source, R.id.tv_category_name, "field 'tv_category_name' and method 'OnClick'");
target.tv_category_name = Utils.castView(view, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
view7f090484 = view;
view.setOnClickListener(new DebouncingOnClickListener() {
  @Override
  public void doClick(View p0) {
    target.OnClick(p0);
  }
});
// Bound for its click only, with no field in the activity.
view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
view7f0901c1 = view;
view.setOnClickListener(new DebouncingOnClickListener() {
  @Override
  public void doClick(View p0) {
    target.OnClick(p0);
  }
});
view = Utils.findRequiredView(source, R.id.ll_search, "method 'OnClick'");
view7f0902a6 = view;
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
ActivityPartsCategory target = this.target;
// A second call to unbind throws instead of silently doing nothing.
if (target == null) throw new IllegalStateException("Bindings already cleared.");
this.target = null;

// Nulling the fields drops the activity's references to the views.
target.mDrawerlayout = null;
target.top_view = null;
target.tv_edit = null;
target.iv_img = null;
target.tv_car_name = null;
target.tv_car_no = null;
target.tv_key = null;
target.tv_num = null;
target.ll_null = null;
target.rv_select_parts = null;
target.rv_used_parts = null;
target.recyclerView = null;
target.tv_category_name = null;

// Removing the listeners stops the views from holding the activity through their callbacks.
view7f0904b1.setOnClickListener(null);
view7f0904b1 = null;
view7f090484.setOnClickListener(null);
view7f090484 = null;
view7f0901c1.setOnClickListener(null);
view7f0901c1 = null;
view7f0902a6.setOnClickListener(null);
view7f0902a6 = null;
view7f09055b.setOnClickListener(null);
view7f09055b = null;
  }
}
