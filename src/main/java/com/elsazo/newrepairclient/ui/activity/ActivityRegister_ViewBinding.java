/*
 * Binds ActivityRegister's 22 view fields and nine click targets through ButterKnife's Unbinder
 * contract. The constructor resolves every id under the source root, type-checks the views and
 * stores them on the activity. It attaches a debounced listener to each click target that forwards
 * to the activity's lowercase onClick. Three targets, the agreement icon, the get-code text and
 * the province text, are also fields. unbind clears all 22 fields, detaches the nine listeners and
 * throws if called a second time.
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

public class ActivityRegister_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as used.
   */
  private ActivityRegister target;

  /**
   * These nine references exist only so unbind can detach the listeners; six of them are
   * click-only views with no activity field.
   */
  private View ivRegisterAgreementView;

  private View tvRegisterGetCodeView;

  private View tvProvinceView;

  private View ivBackView;

  private View tvRegisterNextPictureView;

  private View llBusinessLicenseView;

  private View llDoorHeadPhotoView;

  private View tvNextView;

  private View tvRegisterSubmitView;

  public ActivityRegister_ViewBinding(ActivityRegister target) {
    // Uses the decor view as the root, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRegister_ViewBinding(final ActivityRegister target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: an absent id throws with the field name, and the AsType form
    // also throws on a class mismatch, so the layout and the field types must stay in step.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.ll_register_picture_tip = Utils.findRequiredViewAsType(source, R.id.ll_register_picture_tip, "field 'll_register_picture_tip'", LinearLayout.class);
    target.ll_register_data_tip = Utils.findRequiredViewAsType(source, R.id.ll_register_data_tip, "field 'll_register_data_tip'", LinearLayout.class);
    target.ll_user_info = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
    target.ll_register_picture = Utils.findRequiredViewAsType(source, R.id.ll_register_picture, "field 'll_register_picture'", LinearLayout.class);
    target.ll_business_license_tip = Utils.findRequiredViewAsType(source, R.id.ll_business_license_tip, "field 'll_business_license_tip'", LinearLayout.class);
    target.ll_door_head_photo_tip = Utils.findRequiredViewAsType(source, R.id.ll_door_head_photo_tip, "field 'll_door_head_photo_tip'", LinearLayout.class);
    // Input fields are only stored here; reading and checking their text is up to the activity.
    target.et_register_name = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'et_register_name'", EditText.class);
    target.et_register_phone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'et_register_phone'", EditText.class);
    target.et_register_code = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'et_register_code'", EditText.class);
    target.tv_register_agreement = Utils.findRequiredViewAsType(source, R.id.tv_register_agreement, "field 'tv_register_agreement'", TextView.class);
    // One lookup feeds both the field and the click binding, and the message text names both for
    // the error case.
    view = Utils.findRequiredView(source, R.id.iv_register_agreement, "field 'iv_register_agreement' and method 'onClick'");
    // castView checks the class before the field is assigned, so a wrong type in the layout fails
    // here rather than at first use.
    target.iv_register_agreement = Utils.castView(view, R.id.iv_register_agreement, "field 'iv_register_agreement'", ImageView.class);
    ivRegisterAgreementView = view;
    // After one click on any debounced view, further clicks are dropped until the main thread runs
    // the re-enable step, so rapid taps on the agreement icon reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, so the activity has to branch on the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    target.iv_register_next = Utils.findRequiredViewAsType(source, R.id.iv_register_next, "field 'iv_register_next'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_register_get_code, "field 'tv_register_get_code' and method 'onClick'");
    target.tv_register_get_code = Utils.castView(view, R.id.tv_register_get_code, "field 'tv_register_get_code'", TextView.class);
    tvRegisterGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ImageViews get no click binding; the ll_business_license and ll_door_head_photo ids
    // bound further down carry those clicks.
    target.iv_business_license = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'iv_business_license'", ImageView.class);
    target.iv_door_head_photo = Utils.findRequiredViewAsType(source, R.id.iv_door_head_photo, "field 'iv_door_head_photo'", ImageView.class);
    target.ll_register_data = Utils.findRequiredViewAsType(source, R.id.ll_register_data, "field 'll_register_data'", LinearLayout.class);
    target.et_business_license_no = Utils.findRequiredViewAsType(source, R.id.et_business_license_no, "field 'et_business_license_no'", EditText.class);
    target.et_corporate_name = Utils.findRequiredViewAsType(source, R.id.et_corporate_name, "field 'et_corporate_name'", EditText.class);
    target.et_legal_representative = Utils.findRequiredViewAsType(source, R.id.et_legal_representative, "field 'et_legal_representative'", EditText.class);
    // The province text is both shown and clickable through a single lookup.
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tv_province' and method 'onClick'");
    target.tv_province = Utils.castView(view, R.id.tv_province, "field 'tv_province'", TextView.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_detailed_address = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'et_detailed_address'", EditText.class);
    // From here on the targets are click-only, so each view is kept in a private field for unbind
    // and never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_next_picture, "method 'onClick'");
    tvRegisterNextPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_license, "method 'onClick'");
    llBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_door_head_photo, "method 'onClick'");
    llDoorHeadPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last binding, so a successful constructor ends with all 22 fields set and nine
    // listeners attached; a throw part-way leaves the earlier fields already set on the activity.
    view = Utils.findRequiredView(source, R.id.tv_register_submit, "method 'onClick'");
    tvRegisterSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityRegister target = this.target;
    // A second call throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used before any field is touched.
    this.target = null;

    // After this block the activity's view fields are all null, so any activity code that runs
    // afterwards must check them before use.
    target.top_view = null;
    target.ll_register_picture_tip = null;
    target.ll_register_data_tip = null;
    target.ll_user_info = null;
    target.ll_register_picture = null;
    target.ll_business_license_tip = null;
    target.ll_door_head_photo_tip = null;
    target.et_register_name = null;
    target.et_register_phone = null;
    target.et_register_code = null;
    target.tv_register_agreement = null;
    target.iv_register_agreement = null;
    target.iv_register_next = null;
    target.tv_register_get_code = null;
    target.iv_business_license = null;
    target.iv_door_head_photo = null;
    target.ll_register_data = null;
    target.et_business_license_no = null;
    target.et_corporate_name = null;
    target.et_legal_representative = null;
    target.tv_province = null;
    target.et_detailed_address = null;

    // Removing the listeners releases the anonymous classes that capture target before the view
    // references are dropped.
    ivRegisterAgreementView.setOnClickListener(null);
    ivRegisterAgreementView = null;
    tvRegisterGetCodeView.setOnClickListener(null);
    tvRegisterGetCodeView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRegisterNextPictureView.setOnClickListener(null);
    tvRegisterNextPictureView = null;
    llBusinessLicenseView.setOnClickListener(null);
    llBusinessLicenseView = null;
    llDoorHeadPhotoView.setOnClickListener(null);
    llDoorHeadPhotoView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvRegisterSubmitView.setOnClickListener(null);
    tvRegisterSubmitView = null;
  }
}
