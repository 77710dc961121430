/*
 * Binds an ActivityParts to its layout. The constructor looks up seventeen views under the given
 * root and assigns fourteen of them to the activity's fields. It also attaches a debouncing click
 * listener to five views, all forwarding to the activity's single OnClick. unbind nulls those
 * fields, removes the five listeners and throws if called a second time.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityParts_ViewBinding implements Unbinder {
  private ActivityParts target;

  /**
   * These five view references exist so unbind can remove the listeners; three of them (iv_back,
   * ll_search and tv_next) have no activity field at all.
   */
  private View tvEditView;

  private View tvDrawCircleView;

  private View ivBackView;

  private View llSearchView;

  private View tvNextView;

  @UiThread
  public ActivityParts_ViewBinding(ActivityParts target) {
    // Uses the window decor view as the search root, which requires the content view to be in
    // place already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityParts_ViewBinding(final ActivityParts target, View source) {
    this.target = target;

    // top_view is bound as a plain View, while the typed lookups below also check the view's class
    // against the field's type.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'OnClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_car_no = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tv_car_no'", TextView.class);
    target.tv_key = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tv_key'", TextView.class);
    target.cv_vin = Utils.findRequiredViewAsType(source, R.id.cv_vin, "field 'cv_vin'", CardView.class);
    target.iv_vin = Utils.findRequiredViewAsType(source, R.id.iv_vin, "field 'iv_vin'", ImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.rv_select_parts = Utils.findRequiredViewAsType(source, R.id.rv_select_parts, "field 'rv_select_parts'", RecyclerView.class);
    target.rv_used_parts = Utils.findRequiredViewAsType(source, R.id.rv_used_parts, "field 'rv_used_parts'", RecyclerView.class);
    // tv_draw_circle goes through the shared local, so the same instance serves both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_draw_circle, "field 'tv_draw_circle' and method 'OnClick'");
    target.tv_draw_circle = Utils.castView(view, R.id.tv_draw_circle, "field 'tv_draw_circle'", TextView.class);
    tvDrawCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_tab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tv_tab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'OnClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_next is bound for clicks only; this activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'OnClick'");
    tvNextView = view;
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
    ActivityParts target = this.target;
    // Clearing target first means a repeated unbind hits this check and throws instead of touching
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.tv_edit = null;
    target.iv_img = null;
    target.tv_car_name = null;
    target.tv_car_no = null;
    target.tv_key = null;
    target.cv_vin = null;
    target.iv_vin = null;
    target.tv_num = null;
    target.ll_null = null;
    target.rv_select_parts = null;
    target.rv_used_parts = null;
    target.tv_draw_circle = null;
    target.tv_tab = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // the views no longer keep it reachable.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvDrawCircleView.setOnClickListener(null);
    tvDrawCircleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
