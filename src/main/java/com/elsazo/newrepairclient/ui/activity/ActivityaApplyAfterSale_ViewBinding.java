/*
 * Binds the after-sale application screen's views and click handlers to an
 * ActivityaApplyAfterSale, then releases them again. The constructor looks up each view by id
 * inside a root view and stores it in the activity's fields. Five clickable views all route their
 * clicks to the same target.OnClick, which must tell them apart by view. Those clickable views are
 * also kept in this object's own fields, because unbind needs them to detach the listeners. unbind
 * may be called only once, and a second call throws.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityaApplyAfterSale_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; that null is how a repeated unbind is
   * detected.
   */
  private ActivityaApplyAfterSale target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's field for it is
   * nulled separately.
   */
  private View tvReasonView;

  private View ivBackView;

  private View llRefundType1View;

  private View llRefundType2View;

  private View tvConfirmView;

  public ActivityaApplyAfterSale_ViewBinding(ActivityaApplyAfterSale target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityaApplyAfterSale_ViewBinding(final ActivityaApplyAfterSale target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cv_refund_type = Utils.findRequiredViewAsType(source, R.id.cv_refund_type, "field 'cv_refund_type'", CardView.class);
    target.ll_refund_info = Utils.findRequiredViewAsType(source, R.id.ll_refund_info, "field 'll_refund_info'", LinearLayout.class);
    target.tv_delivery_status = Utils.findRequiredViewAsType(source, R.id.tv_delivery_status, "field 'tv_delivery_status'", TextView.class);
    target.tv_after_sales_type = Utils.findRequiredViewAsType(source, R.id.tv_after_sales_type, "field 'tv_after_sales_type'", TextView.class);
    target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", EditText.class);
    // tv_reason is both a field and a click source, so one lookup serves both, and castView checks
    // that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tv_reason' and method 'OnClick'");
    target.tv_reason = Utils.castView(view, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    tvReasonView = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so OnClick sees one call for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.tv_remarks_num = Utils.findRequiredViewAsType(source, R.id.tv_remarks_num, "field 'tv_remarks_num'", TextView.class);
    target.tv_img_num = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tv_img_num'", TextView.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
    // The back button, both refund-type rows and the confirm button are click-only; they get no
    // field on the activity and all share the same OnClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund_type_1, "method 'OnClick'");
    llRefundType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund_type_2, "method 'OnClick'");
    llRefundType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityaApplyAfterSale target = this.target;
    // Fails fast on a second unbind rather than calling setOnClickListener on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.recyclerView = null;
    target.cv_refund_type = null;
    target.ll_refund_info = null;
    target.tv_delivery_status = null;
    target.tv_after_sales_type = null;
    target.tv_refund_amount = null;
    target.tv_reason = null;
    target.et_remarks = null;
    target.tv_remarks_num = null;
    target.tv_img_num = null;
    target.rv_img = null;

    // The anonymous listeners capture target, so they are removed as well, or the views would keep
    // the activity reachable.
    tvReasonView.setOnClickListener(null);
    tvReasonView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llRefundType1View.setOnClickListener(null);
    llRefundType1View = null;
    llRefundType2View.setOnClickListener(null);
    llRefundType2View = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
