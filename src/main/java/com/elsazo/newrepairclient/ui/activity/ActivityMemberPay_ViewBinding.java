package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

/**
 * Binds the member-pay screen: five clickable views all route to the same OnClick, which tells
 * them apart by view id.
 */
public class ActivityMemberPay_ViewBinding implements Unbinder {
  private ActivityMemberPay target;

  private View llWechatPayView;

  private View llAlipayPayView;

  private View ivBackView;

  private View llInvoiceView;

  private View tvPayView;

  public ActivityMemberPay_ViewBinding(ActivityMemberPay target) {
    // Uses the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMemberPay_ViewBinding(final ActivityMemberPay target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // The two pay-method rows are both fields and click targets, so one lookup serves both and
    // castView checks the type.
    view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "field 'll_wechat_pay' and method 'OnClick'");
    target.ll_wechat_pay = Utils.castView(view, R.id.ll_wechat_pay, "field 'll_wechat_pay'", LinearLayout.class);
    llWechatPayView = view;
    // Each listener is debounced so a double tap cannot start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay_pay, "field 'll_alipay_pay' and method 'OnClick'");
    target.ll_alipay_pay = Utils.castView(view, R.id.ll_alipay_pay, "field 'll_alipay_pay'", LinearLayout.class);
    llAlipayPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_invoice is display-only; the clickable area is the separate ll_invoice row.
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice, "method 'OnClick'");
    llInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_pay has no field and is kept only so its listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'OnClick'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityMemberPay target = this.target;
    // A second unbind throws, since the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners so nothing on the activity refers to released views.
    target.top_view = null;
    target.tv_price = null;
    target.ll_wechat_pay = null;
    target.ll_alipay_pay = null;
    target.tv_invoice = null;

    llWechatPayView.setOnClickListener(null);
    llWechatPayView = null;
    llAlipayPayView.setOnClickListener(null);
    llAlipayPayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llInvoiceView.setOnClickListener(null);
    llInvoiceView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
