/*
 * Binds the "my" page's views into fields of a FragmentMy and wires twelve clickable views to two
 * of its handlers. The ll_no_login_info and tv_my_personal_info views call loginOnClick, and the
 * other ten call OnClick, each passing the tapped view. The constructor fills every field from the
 * root view it is given, and unbind clears them and detaches every listener. Each lookup is
 * required, so a layout lacking any of these ids throws during binding. unbind may run only once.
 */
package com.elsazo.newrepairclient.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class FragmentMy_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind reads it once, nulls it, and then clears the fields through its
   * local copy.
   */
  private FragmentMy target;

  /**
   * Like the eleven fields after it, kept only so unbind can remove the listener from this view.
   */
  private View rlMemberNullView;

  private View llNoLoginInfoView;

  private View tvMyPersonalInfoView;

  private View ivAuthenticationTelephoneView;

  private View llMyCouponView;

  private View llMyPointsView;

  private View tvMySettingView;

  private View tvMyAccountManagementView;

  private View tvMyAddressManagementView;

  private View tvMyHeadquartersCustomerServiceView;

  private View tvMyShareInvitationView;

  private View tvRenewNowView;

  /**
   * source is the root view that every id is searched under; only this two-argument constructor is
   * declared, so the caller must supply the inflated layout.
   */
  public FragmentMy_ViewBinding(final FragmentMy target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each is stored in its matching private field before
    // its listener is set.
    View view;
    // findRequiredViewAsType both finds the view and checks that it is of the stated class; if the
    // view is missing or of another type, it throws with the quoted field name in the message.
    target.ll_no_login = Utils.findRequiredViewAsType(source, R.id.ll_no_login, "field 'll_no_login'", LinearLayout.class);
    // This field is filled from the view with id tv_memberCard_discountRate2, and the coupon field
    // below from tv_memberCard_coupon2, so the layout must carry the ids with the 2 suffix.
    target.tv_memberCard_discountRate = Utils.findRequiredViewAsType(source, R.id.tv_memberCard_discountRate2, "field 'tv_memberCard_discountRate'", TextView.class);
    target.tv_memberCard_coupon = Utils.findRequiredViewAsType(source, R.id.tv_memberCard_coupon2, "field 'tv_memberCard_coupon'", TextView.class);
    target.iv_no_login_top = Utils.findRequiredViewAsType(source, R.id.iv_no_login_top, "field 'iv_no_login_top'", ImageView.class);
    // These containers get only their fields set here; none of them receives a listener.
    target.ll_login_member_info = Utils.findRequiredViewAsType(source, R.id.ll_login_member_info, "field 'll_login_member_info'", LinearLayout.class);
    target.rl_no_login_consumption = Utils.findRequiredViewAsType(source, R.id.rl_no_login_consumption, "field 'rl_no_login_consumption'", RelativeLayout.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.iv_login_top = Utils.findRequiredViewAsType(source, R.id.iv_login_top, "field 'iv_login_top'", ImageView.class);
    target.rl_member_info = Utils.findRequiredViewAsType(source, R.id.rl_member_info, "field 'rl_member_info'", RelativeLayout.class);
    // rl_member_null is both a field and a click source, so it is looked up once as a plain View
    // and then cast to RelativeLayout for the field; the cast fails if the layout uses another
    // type.
    view = Utils.findRequiredView(source, R.id.rl_member_null, "field 'rl_member_null' and method 'OnClick'");
    target.rl_member_null = Utils.castView(view, R.id.rl_member_null, "field 'rl_member_null'", RelativeLayout.class);
    rlMemberNullView = view;
    // Debounced, so a quick double tap on rl_member_null reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The plain field bindings resume here; their order does not matter, because each lookup is
    // independent of the others.
    target.rl_task = Utils.findRequiredViewAsType(source, R.id.rl_task, "field 'rl_task'", RelativeLayout.class);
    target.iv_my_login_avatar = Utils.findRequiredViewAsType(source, R.id.iv_my_login_avatar, "field 'iv_my_login_avatar'", ImageView.class);
    target.tv_my_login_name = Utils.findRequiredViewAsType(source, R.id.tv_my_login_name, "field 'tv_my_login_name'", TextView.class);
    target.tv_my_search_vin_num = Utils.findRequiredViewAsType(source, R.id.tv_my_search_vin_num, "field 'tv_my_search_vin_num'", TextView.class);
    target.tv_savings = Utils.findRequiredViewAsType(source, R.id.tv_savings, "field 'tv_savings'", TextView.class);
    target.tv_give = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tv_give'", TextView.class);
    target.tv_membership_expiration_time = Utils.findRequiredViewAsType(source, R.id.tv_membership_expiration_time, "field 'tv_membership_expiration_time'", TextView.class);
    target.tv_grading_conditions = Utils.findRequiredViewAsType(source, R.id.tv_grading_conditions, "field 'tv_grading_conditions'", TextView.class);
    // top_view is bound as a plain View, so no type check applies to it.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.tv_my_login_grade = Utils.findRequiredViewAsType(source, R.id.tv_my_login_grade, "field 'tv_my_login_grade'", TextView.class);
    target.rl_authentication_info = Utils.findRequiredViewAsType(source, R.id.rl_authentication_info, "field 'rl_authentication_info'", RelativeLayout.class);
    target.tv_member_null_join_member_price = Utils.findRequiredViewAsType(source, R.id.tv_member_null_join_member_price, "field 'tv_member_null_join_member_price'", TextView.class);
    // The only ProgressBar among the fields; a view of another type with this id makes binding
    // fail.
    target.pb_member_consumption = Utils.findRequiredViewAsType(source, R.id.pb_member_consumption, "field 'pb_member_consumption'", ProgressBar.class);
    target.tv_Task_goods = Utils.findRequiredViewAsType(source, R.id.tv_Task_goods, "field 'tv_Task_goods'", TextView.class);
    target.tv_member_term = Utils.findRequiredViewAsType(source, R.id.tv_member_term, "field 'tv_member_term'", TextView.class);
    // The iv_authentication_telephone view is bound later as a click source only, with no field of
    // its own.
    target.tv_authentication_name = Utils.findRequiredViewAsType(source, R.id.tv_authentication_name, "field 'tv_authentication_name'", TextView.class);
    target.tv_authentication_info_name = Utils.findRequiredViewAsType(source, R.id.tv_authentication_info_name, "field 'tv_authentication_info_name'", TextView.class);
    target.tv_authentication_info_address = Utils.findRequiredViewAsType(source, R.id.tv_authentication_info_address, "field 'tv_authentication_info_address'", TextView.class);
    target.tv_member_surplus = Utils.findRequiredViewAsType(source, R.id.tv_member_surplus, "field 'tv_member_surplus'", TextView.class);
    target.tv_member_surplus_tip = Utils.findRequiredViewAsType(source, R.id.tv_member_surplus_tip, "field 'tv_member_surplus_tip'", TextView.class);
    target.tv_member_consumption_cumulative = Utils.findRequiredViewAsType(source, R.id.tv_member_consumption_cumulative, "field 'tv_member_consumption_cumulative'", TextView.class);
    target.tv_member_consumption_percentage = Utils.findRequiredViewAsType(source, R.id.tv_member_consumption_percentage, "field 'tv_member_consumption_percentage'", TextView.class);
    target.tv_member_current_consumption = Utils.findRequiredViewAsType(source, R.id.tv_member_current_consumption, "field 'tv_member_current_consumption'", TextView.class);
    target.tv_not_certified = Utils.findRequiredViewAsType(source, R.id.tv_not_certified, "field 'tv_not_certified'", TextView.class);
    // These two click sources go to loginOnClick rather than OnClick and get no target field; only
    // the private field here keeps them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.ll_no_login_info, "method 'loginOnClick'");
    llNoLoginInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_personal_info, "method 'loginOnClick'");
    tvMyPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOnClick(p0);
      }
    });
    // These nine views, together with rl_member_null, route taps to OnClick, and the tapped view
    // passed in is what tells them apart for the handler.
    view = Utils.findRequiredView(source, R.id.iv_authentication_telephone, "method 'OnClick'");
    ivAuthenticationTelephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_coupon, "method 'OnClick'");
    llMyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_points, "method 'OnClick'");
    llMyPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_setting, "method 'OnClick'");
    tvMySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_account_management, "method 'OnClick'");
    tvMyAccountManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_address_management, "method 'OnClick'");
    tvMyAddressManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_headquarters_customer_service, "method 'OnClick'");
    tvMyHeadquartersCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_share_invitation, "method 'OnClick'");
    tvMyShareInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The last binding. Adding a click source means adding a private field, a block here and a
    // matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.tv_renew_now, "method 'OnClick'");
    tvRenewNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Throws if run a second time, because target is already null by then.
   */
  @Override
  public void unbind() {
    FragmentMy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment with no references to views of a layout that
    // is no longer in use.
    target.ll_no_login = null;
    target.tv_memberCard_discountRate = null;
    target.tv_memberCard_coupon = null;
    target.iv_no_login_top = null;
    target.ll_login_member_info = null;
    target.rl_no_login_consumption = null;
    target.ll_login = null;
    target.iv_login_top = null;
    target.rl_member_info = null;
    // rl_member_null is cleared here as a field and again below as a listener holder, because it
    // was stored in both places.
    target.rl_member_null = null;
    target.rl_task = null;
    target.iv_my_login_avatar = null;
    target.tv_my_login_name = null;
    target.tv_my_search_vin_num = null;
    target.tv_savings = null;
    target.tv_give = null;
    target.tv_membership_expiration_time = null;
    target.tv_grading_conditions = null;
    target.top_view = null;
    target.tv_my_login_grade = null;
    target.rl_authentication_info = null;
    target.tv_member_null_join_member_price = null;
    target.pb_member_consumption = null;
    target.tv_Task_goods = null;
    target.tv_member_term = null;
    target.tv_authentication_name = null;
    target.tv_authentication_info_name = null;
    target.tv_authentication_info_address = null;
    target.tv_member_surplus = null;
    target.tv_member_surplus_tip = null;
    target.tv_member_consumption_cumulative = null;
    target.tv_member_consumption_percentage = null;
    target.tv_member_current_consumption = null;
    target.tv_not_certified = null;

    // Each listener is removed before its field is cleared, because the anonymous listeners keep a
    // reference to the fragment and would otherwise stay attached to the views.
    rlMemberNullView.setOnClickListener(null);
    rlMemberNullView = null;
    llNoLoginInfoView.setOnClickListener(null);
    llNoLoginInfoView = null;
    tvMyPersonalInfoView.setOnClickListener(null);
    tvMyPersonalInfoView = null;
    ivAuthenticationTelephoneView.setOnClickListener(null);
    ivAuthenticationTelephoneView = null;
    llMyCouponView.setOnClickListener(null);
    llMyCouponView = null;
    llMyPointsView.setOnClickListener(null);
    llMyPointsView = null;
    tvMySettingView.setOnClickListener(null);
    tvMySettingView = null;
    tvMyAccountManagementView.setOnClickListener(null);
    tvMyAccountManagementView = null;
    tvMyAddressManagementView.setOnClickListener(null);
    tvMyAddressManagementView = null;
    tvMyHeadquartersCustomerServiceView.setOnClickListener(null);
    tvMyHeadquartersCustomerServiceView = null;
    tvMyShareInvitationView.setOnClickListener(null);
    tvMyShareInvitationView = null;
    // The last pair; after this the object holds no views and no target.
    tvRenewNowView.setOnClickListener(null);
    tvRenewNowView = null;
  }
}
