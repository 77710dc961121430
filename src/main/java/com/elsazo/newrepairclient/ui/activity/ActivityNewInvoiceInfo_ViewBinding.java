/*
 * Connects ActivityNewInvoiceInfo to its layout. The constructor finds each view by id under the
 * given root, stores it in the activity's fields and attaches debounced click listeners that
 * forward to the activity's OnClick. unbind undoes this by nulling the fields and detaching the
 * listeners, and can succeed only once per binding.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityNewInvoiceInfo_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; null marks the binding as already cleared.
   */
  private ActivityNewInvoiceInfo target;

  /**
   * Clickable views are held here so unbind can detach their listeners; iv_back has no activity
   * field, so ivBackView is the only reference to it.
   */
  private View tvInvoiceType1View;

  private View tvInvoiceType2View;

  private View tvConfirmView;

  private View tvDeleteView;

  private View ivBackView;

  /**
   * The window's decor view is the search root, so every bound id must appear in the activity's
   * content.
   */
  public ActivityNewInvoiceInfo_ViewBinding(ActivityNewInvoiceInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityNewInvoiceInfo_ViewBinding(final ActivityNewInvoiceInfo target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description in its message when the id is absent, so
    // a layout missing any of these views fails at bind time instead of leaving a null field.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    view = Utils.findRequiredView(source, R.id.tv_invoice_type_1, "field 'tv_invoice_type_1' and method 'OnClick'");
    target.tv_invoice_type_1 = Utils.castView(view, R.id.tv_invoice_type_1, "field 'tv_invoice_type_1'", TextView.class);
    tvInvoiceType1View = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
    // itself on the main thread, so near-simultaneous taps do not each reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice_type_2, "field 'tv_invoice_type_2' and method 'OnClick'");
    target.tv_invoice_type_2 = Utils.castView(view, R.id.tv_invoice_type_2, "field 'tv_invoice_type_2'", TextView.class);
    tvInvoiceType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views without click handlers are looked up and cast in one call; a view of the wrong class
    // fails here with the field named in the message.
    target.et_Invoice_header = Utils.findRequiredViewAsType(source, R.id.et_Invoice_header, "field 'et_Invoice_header'", EditText.class);
    target.et_duty_paragraph = Utils.findRequiredViewAsType(source, R.id.et_duty_paragraph, "field 'et_duty_paragraph'", EditText.class);
    target.ll_general = Utils.findRequiredViewAsType(source, R.id.ll_general, "field 'll_general'", LinearLayout.class);
    target.et_header_type = Utils.findRequiredViewAsType(source, R.id.et_header_type, "field 'et_header_type'", TextView.class);
    target.ll_special = Utils.findRequiredViewAsType(source, R.id.ll_special, "field 'll_special'", LinearLayout.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_telephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'et_telephone'", EditText.class);
    target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", EditText.class);
    target.et_bank_account = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'et_bank_account'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'OnClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'OnClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // iv_back is bound only for its click, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking target and nulling the field first makes a second unbind throw rather than run again.
    ActivityNewInvoiceInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.tv_invoice_type_1 = null;
    target.tv_invoice_type_2 = null;
    target.et_Invoice_header = null;
    target.et_duty_paragraph = null;
    target.ll_general = null;
    target.et_header_type = null;
    target.ll_special = null;
    target.et_address = null;
    target.et_telephone = null;
    target.et_bank = null;
    target.et_bank_account = null;
    target.tv_confirm = null;
    target.tv_delete = null;

    // Listeners are removed because each one captures target, and leaving them would keep the
    // activity reachable from its views.
    tvInvoiceType1View.setOnClickListener(null);
    tvInvoiceType1View = null;
    tvInvoiceType2View.setOnClickListener(null);
    tvInvoiceType2View = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
