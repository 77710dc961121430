/*
 * Binds the activity's views by id into its fields and routes clicks on five views to the
 * activity's single OnClick handler, using ButterKnife's debouncing listeners. The clickable views
 * are also held in this class so unbind can detach their listeners. unbind clears the fields and
 * listeners and may run only once.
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

public class ActivityAddressDetails_ViewBinding implements Unbinder {
  private ActivityAddressDetails target;

  private View tvAddressAreaClick;
  private View llAddressDefaultClick;
  private View tvSaveClick;
  private View ivBackClick;
  private View tvAddressDeleteClick;

  /**
   * Looks up views under the window's decor view, so the activity's layout must already be set or
   * the required lookups fail.
   */
  public ActivityAddressDetails_ViewBinding(ActivityAddressDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAddressDetails_ViewBinding(final ActivityAddressDetails target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is missing from the
    // layout.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_area_code = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tv_area_code'", TextView.class);
    target.et_telephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'et_telephone'", EditText.class);
    // tv_address_area is both a bound field and a click target, so the raw view is also kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_address_area, "field 'tv_address_area' and method 'OnClick'");
    target.tv_address_area = Utils.castView(view, R.id.tv_address_area, "field 'tv_address_area'", TextView.class);
    tvAddressAreaClick = view;
    // DebouncingOnClickListener drops further clicks that arrive before the next frame, so rapid
    // double taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.et_address_detail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'et_address_detail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_address_default, "field 'll_address_default' and method 'OnClick'");
    target.ll_address_default = Utils.castView(view, R.id.ll_address_default, "field 'll_address_default'", LinearLayout.class);
    llAddressDefaultClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Binding tv_save here is what lets setTvSaveSelect change its selected state.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'OnClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // iv_back and tv_address_delete are click targets only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_delete, "method 'OnClick'");
    tvAddressDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAddressDetails target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from referring to views after unbinding.
    target.top_view = null;
    target.et_name = null;
    target.tv_area_code = null;
    target.et_telephone = null;
    target.tv_address_area = null;
    target.et_address_detail = null;
    target.ll_address_default = null;
    target.tv_save = null;

    // Removing each listener drops the views' references to the activity through the click
    // callbacks.
    tvAddressAreaClick.setOnClickListener(null);
    tvAddressAreaClick = null;
    llAddressDefaultClick.setOnClickListener(null);
    llAddressDefaultClick = null;
    tvSaveClick.setOnClickListener(null);
    tvSaveClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvAddressDeleteClick.setOnClickListener(null);
    tvAddressDeleteClick = null;
  }
}
