/*
 * Binds the guide screen's pager and its three indicator images, and routes taps on cv_skip to
 * OnClick. The debouncing listener collapses rapid repeat taps into one. unbind nulls those fields
 * and removes the skip listener. It throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityGuidepage_ViewBinding implements Unbinder {
  private ActivityGuidepage target;

  /**
   * Held so unbind can remove the listener set on cv_skip.
   */
  private View view7f0900da;

  public ActivityGuidepage_ViewBinding(ActivityGuidepage target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityGuidepage_ViewBinding(final ActivityGuidepage target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when binding if the id is absent or the view is not of the field's type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cv_skip, "method 'OnClick'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityGuidepage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;

    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
  }
}
