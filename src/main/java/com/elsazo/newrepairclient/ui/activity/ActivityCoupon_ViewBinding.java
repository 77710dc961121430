/*
 * Binds the coupon activity to its layout. The three tab rows are both stored on the activity and
 * given click listeners, so each is looked up once and then cast to RelativeLayout, while the back
 * button only gets a listener. All four listeners forward to the activity's OnClick, which tells
 * them apart by view id, and unbind nulls the eight fields and removes the listeners, failing if
 * already called.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.views.NoScrollViewPager;

public class ActivityCoupon_ViewBinding implements Unbinder {
  private ActivityCoupon target;

  /**
   * This field and the next three hold the not used, used and expired rows and the back button,
   * only so unbind can detach their listeners.
   */
  private View view2131297170;

  private View view2131297178;

  private View view2131297163;

  private View view2131296705;

  public ActivityCoupon_ViewBinding(ActivityCoupon target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCoupon_ViewBinding(final ActivityCoupon target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    // One lookup serves both the field and the listener; castView throws if the view is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_not_used, "field 'rl_not_used' and method 'OnClick'");
    target.rl_not_used = Utils.castView(view, R.id.rl_not_used, "field 'rl_not_used'", RelativeLayout.class);
    view2131297170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_not_used = Utils.findRequiredViewAsType(source, R.id.tv_not_used, "field 'tv_not_used'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_used, "field 'rl_used' and method 'OnClick'");
    target.rl_used = Utils.castView(view, R.id.rl_used, "field 'rl_used'", RelativeLayout.class);
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_used = Utils.findRequiredViewAsType(source, R.id.tv_used, "field 'tv_used'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_expired, "field 'rl_expired' and method 'OnClick'");
    target.rl_expired = Utils.castView(view, R.id.rl_expired, "field 'rl_expired'", RelativeLayout.class);
    view2131297163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_expired = Utils.findRequiredViewAsType(source, R.id.tv_expired, "field 'tv_expired'", TextView.class);
    // The pager must be a NoScrollViewPager because ActivityCoupon calls setScroll on it.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCoupon target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.rl_not_used = null;
    target.tv_not_used = null;
    target.rl_used = null;
    target.tv_used = null;
    target.rl_expired = null;
    target.tv_expired = null;
    target.mViewPager = null;

    // Removing the listeners stops the rows and the back button from calling into the activity
    // after unbind.
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
  }
}
