package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

/**
 * Binds the message-center views; ll_im is both a field and a click target.
 */
public class ActivityMessageCenter_ViewBinding implements Unbinder {
  private ActivityMessageCenter target;

  private View llImView;

  private View ivBackView;

  private View llAnnouncementNoticeView;

  private View llBusinessNotificationView;

  public ActivityMessageCenter_ViewBinding(ActivityMessageCenter target) {
    // Relies on the layout already being set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMessageCenter_ViewBinding(final ActivityMessageCenter target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.iv_notice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'iv_notice'", ImageView.class);
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    // One lookup fills the ll_im field and attaches its listener; castView checks it is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_im, "field 'll_im' and method 'OnClick'");
    target.ll_im = Utils.castView(view, R.id.ll_im, "field 'll_im'", LinearLayout.class);
    llImView = view;
    // Debounced, so repeat taps cannot start several chat logins together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_announcement_notice, "method 'OnClick'");
    llAnnouncementNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_notification, "method 'OnClick'");
    llBusinessNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityMessageCenter target = this.target;
    // Unbinding twice throws, since the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.iv_notice = null;
    target.iv_message = null;
    target.ll_im = null;

    // Removing listeners releases the handlers' hold on the activity.
    llImView.setOnClickListener(null);
    llImView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAnnouncementNoticeView.setOnClickListener(null);
    llAnnouncementNoticeView = null;
    llBusinessNotificationView.setOnClickListener(null);
    llBusinessNotificationView = null;
  }
}
