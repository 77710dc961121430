/*
 * Binds the personal-info screen's views to an ActivityPersonalInfo and sends taps on the avatar,
 * nickname, detailed address and back button to its OnClick. The constructor looks up every
 * required view under the source root, sets the activity's fields, and keeps the four clickable
 * views. unbind later uses them to remove the listeners after nulling every field, and it can run
 * only once.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityPersonalInfo_ViewBinding implements Unbinder {
  private ActivityPersonalInfo target;

  /**
   * The four clickable views are kept only so unbind can detach their listeners.
   */
  private View view7f0901c0;

  private View view7f09055c;

  private View view7f09046b;

  private View view7f0901c1;

  public ActivityPersonalInfo_ViewBinding(ActivityPersonalInfo target) {
    // Without an explicit root, the activity's window decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPersonalInfo_ViewBinding(final ActivityPersonalInfo target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    // The avatar view is both a field and a click source, so it is looked up once, cast for the
    // field, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'OnClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    view7f0901c0 = view;
    // Debounced so a quick double tap on the avatar opens a single popup rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname' and method 'OnClick'");
    target.tv_nickname = Utils.castView(view, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    view7f09055c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // These views are display-only: they are assigned fields but get no listener, so unbind has
    // nothing to detach for them.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_business_license = Utils.findRequiredViewAsType(source, R.id.tv_business_license, "field 'tv_business_license'", TextView.class);
    target.tv_corporate_name = Utils.findRequiredViewAsType(source, R.id.tv_corporate_name, "field 'tv_corporate_name'", TextView.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_detail, "field 'tv_address_detail' and method 'OnClick'");
    target.tv_address_detail = Utils.castView(view, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
    view7f09046b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.iv_business_license = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'iv_business_license'", ImageView.class);
    target.iv_door_head_photo = Utils.findRequiredViewAsType(source, R.id.iv_door_head_photo, "field 'iv_door_head_photo'", ImageView.class);
    // The back button has no field; its only binding is the click listener kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPersonalInfo target = this.target;
    // Throws on a second unbind because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.iv_avatar = null;
    target.tv_nickname = null;
    target.tv_phone = null;
    target.tv_business_license = null;
    target.tv_corporate_name = null;
    target.tv_province = null;
    target.tv_address_detail = null;
    target.iv_business_license = null;
    target.iv_door_head_photo = null;

    // Listeners are removed after the fields are nulled, using the views saved by the constructor.
    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
    view7f09055c.setOnClickListener(null);
    view7f09055c = null;
    view7f09046b.setOnClickListener(null);
    view7f09046b = null;
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
  }
}
