/*
 * Connects ActivityShareInvitation's two view fields and its click handler to real views. The
 * constructor finds top_view and iv_qr_code and wires the back and share views to OnClick through
 * debouncing listeners. unbind clears all of these and throws if it is called again.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityShareInvitation_ViewBinding implements Unbinder {
  private ActivityShareInvitation target;

  private View view7f0901c1;

  private View view7f0905b3;

  /**
   * Searches from the window's decor view, so the content layout must already be set.
   */
  public ActivityShareInvitation_ViewBinding(ActivityShareInvitation target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityShareInvitation_ViewBinding(final ActivityShareInvitation target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    // findRequiredViewAsType also checks that the found view is an ImageView and fails if it is
    // not.
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The share view gets the same debounced forwarding. This stops repeated quick taps from
    // starting several shares.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'OnClick'");
    view7f0905b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityShareInvitation target = this.target;
    // A second unbind throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.iv_qr_code = null;

    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    // Removing the listeners breaks the link from these views back to the activity captured by the
    // anonymous listeners.
    view7f0905b3.setOnClickListener(null);
    view7f0905b3 = null;
  }
}
