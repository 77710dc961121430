/*
 * Butter Knife binding for ActivityLogin. The constructor finds each annotated view under the
 * given root, assigns it to the activity's field, and sends every @OnClick view to
 * ActivityLogin.Onclick through a debouncing listener. It keeps its own references to the nine
 * clickable views so that unbind can detach their listeners; unbind then clears the twelve view
 * fields and may be called only once.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityLogin_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind call is detected.
   */
  private ActivityLogin target;

  private View ivShowPasswordView;

  private View tvPasswordLoginView;

  private View tvLoginGetCodeView;

  private View ivRegisterAgreementView;

  private View tvLoginView;

  private View tvCodeLoginView;

  private View tvForgetPasswordView;

  private View tvLoginToRegisterView;

  private View ivWechatView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's full view tree.
   */
  public ActivityLogin_ViewBinding(ActivityLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing, and the message names the quoted field or method;
   * castView throws the same way on a wrong type. A view that is both a field and a click target
   * is looked up once, cast, stored and wired. Click-only views such as tv_login are never
   * assigned to the activity.
   */
  public ActivityLogin_ViewBinding(final ActivityLogin target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_password, "field 'iv_show_password' and method 'Onclick'");
    target.iv_show_password = Utils.castView(view, R.id.iv_show_password, "field 'iv_show_password'", ImageView.class);
    ivShowPasswordView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap runs Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.ll_password_login = Utils.findRequiredViewAsType(source, R.id.ll_password_login, "field 'll_password_login'", LinearLayout.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.et_login_code = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'et_login_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'tv_password_login' and method 'Onclick'");
    target.tv_password_login = Utils.castView(view, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
    tvPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_get_code, "field 'tvLoginGetCode' and method 'Onclick'");
    target.tvLoginGetCode = Utils.castView(view, R.id.tv_login_get_code, "field 'tvLoginGetCode'", TextView.class);
    tvLoginGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register_agreement, "field 'iv_register_agreement' and method 'Onclick'");
    target.iv_register_agreement = Utils.castView(view, R.id.iv_register_agreement, "field 'iv_register_agreement'", ImageView.class);
    ivRegisterAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_register_agreement = Utils.findRequiredViewAsType(source, R.id.tv_register_agreement, "field 'tv_register_agreement'", TextView.class);
    // A click-only view: no activity field receives it, so only the method name appears in the
    // lookup message.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'Onclick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'Onclick'");
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'Onclick'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_to_register, "method 'Onclick'");
    tvLoginToRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'Onclick'");
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws IllegalStateException on a second call. It then nulls the activity's view fields so
    // they stop holding the view tree, and detaches and forgets each click listener. Activity code
    // that touches these fields after unbind would find them null.
    ActivityLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before everything else, so a repeated call fails at the check above.
    this.target = null;

    target.top_view = null;
    target.et_login_phone = null;
    target.ll_password = null;
    target.et_password = null;
    target.iv_show_password = null;
    target.ll_password_login = null;
    target.ll_code = null;
    target.et_login_code = null;
    target.tv_password_login = null;
    target.tvLoginGetCode = null;
    target.iv_register_agreement = null;
    target.tv_register_agreement = null;

    ivShowPasswordView.setOnClickListener(null);
    ivShowPasswordView = null;
    tvPasswordLoginView.setOnClickListener(null);
    tvPasswordLoginView = null;
    tvLoginGetCodeView.setOnClickListener(null);
    tvLoginGetCodeView = null;
    ivRegisterAgreementView.setOnClickListener(null);
    ivRegisterAgreementView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvLoginToRegisterView.setOnClickListener(null);
    tvLoginToRegisterView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
  }
}
