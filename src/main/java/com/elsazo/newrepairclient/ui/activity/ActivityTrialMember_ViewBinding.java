/*
 * Binds the trial-membership screen's views into fields of an ActivityTrialMember and wires the
 * iv_back, tv_open and ll_join_member_price views to its OnClick method; unbind undoes both. Every
 * lookup is required, so the constructor must run after the activity's layout is set, or a missing
 * id throws. unbind may be called only once, and afterwards the activity's bound fields are null
 * again.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityTrialMember_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it as the sign that bindings are still live.
   */
  private ActivityTrialMember target;

  /**
   * Kept only so unbind can detach the listener set in the constructor.
   */
  private View ivBackView;

  private View tvOpenView;

  private View llJoinMemberPriceView;

  public ActivityTrialMember_ViewBinding(ActivityTrialMember target) {
    // Searches the whole window's decor view, so the ids resolve from the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTrialMember_ViewBinding(final ActivityTrialMember target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.tv_discountRate = Utils.findRequiredViewAsType(source, R.id.tv_discountRate, "field 'tv_discountRate'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_trial = Utils.findRequiredViewAsType(source, R.id.tv_trial, "field 'tv_trial'", TextView.class);
    target.tv_join_member_price = Utils.findRequiredViewAsType(source, R.id.tv_join_member_price, "field 'tv_join_member_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    // The debouncing listener collapses rapid repeat taps, so one double tap does not run OnClick
    // twice; all three views pass the tapped view to that same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'OnClick'");
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join_member_price, "method 'OnClick'");
    llJoinMemberPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityTrialMember target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.tv_discountRate = null;
    target.tv_coupon = null;
    target.tv_trial = null;
    target.tv_join_member_price = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    llJoinMemberPriceView.setOnClickListener(null);
    llJoinMemberPriceView = null;
  }
}
