/*
 * Binds ActivityAnnouncementDetails: its five view fields are looked up by id under a source view,
 * and a debounced listener on the back view forwards clicks to OnClick. unbind clears those fields
 * and the listener, and it throws if called a second time.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.views.richtxtview.XRichText;

public class ActivityAnnouncementDetails_ViewBinding implements Unbinder {
  private ActivityAnnouncementDetails target;

  private View ivBackView;

  public ActivityAnnouncementDetails_ViewBinding(ActivityAnnouncementDetails target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAnnouncementDetails_ViewBinding(ActivityAnnouncementDetails target,
      View source) {
    this.target = target;

    // A missing id throws with the field name in the message, and the typed lookups also fail if
    // the view's class does not match, such as xRichText not being an XRichText.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.xRichText = Utils.findRequiredViewAsType(source, R.id.xRichText, "field 'xRichText'", XRichText.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAnnouncementDetails target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.tv_title = null;
    target.tv_time = null;
    target.xRichText = null;
    target.rv_img = null;

    // Detaching the listener removes the back view's reference to the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
