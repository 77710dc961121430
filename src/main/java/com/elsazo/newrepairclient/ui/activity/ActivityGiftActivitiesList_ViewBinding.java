/*
 * Binds the gift activity list screen's views by id into its fields and routes clicks on iv_back
 * and rl_shopping to its OnClick method. The one-argument constructor searches the window's decor
 * view, and the two-argument constructor takes any root view. unbind clears the fields and both
 * click listeners. A second unbind call throws IllegalStateException because target is already
 * null.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsazo.newrepairclient.R;

public class ActivityGiftActivitiesList_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null the binding counts as cleared.
   */
  private ActivityGiftActivitiesList target;

  /**
   * Kept so unbind can remove the listener set on iv_back.
   */
  private View view7f0901c1;

  /**
   * Kept so unbind can remove the listener set on rl_shopping.
   */
  private View view7f090397;

  public ActivityGiftActivitiesList_ViewBinding(ActivityGiftActivitiesList target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityGiftActivitiesList_ViewBinding(final ActivityGiftActivitiesList target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent from the layout or the
    // view has a different type, so the layout and the fields must match.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.tv_shopping_num = Utils.findRequiredViewAsType(source, R.id.tv_shopping_num, "field 'tv_shopping_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view7f0901c1 = view;
    // DebouncingOnClickListener ignores clicks that follow another too quickly, so a double tap
    // reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shopping, "method 'OnClick'");
    view7f090397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityGiftActivitiesList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.ll_null = null;
    target.tv_shopping_num = null;

    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f090397.setOnClickListener(null);
    view7f090397 = null;
  }
}
