/*
 * Binds top_view and recyclerView into the gift activities screen and routes taps on iv_back to
 * its OnClick method through a debouncing listener. unbind clears both fields and the listener.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityGiftActivities_ViewBinding implements Unbinder {
  private ActivityGiftActivities target;

  /**
   * Kept so unbind can detach the iv_back listener.
   */
  private View view7f0901c1;

  public ActivityGiftActivities_ViewBinding(ActivityGiftActivities target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityGiftActivities_ViewBinding(final ActivityGiftActivities target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here, when binding, rather than on first use.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityGiftActivities target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.recyclerView = null;

    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
  }
}
