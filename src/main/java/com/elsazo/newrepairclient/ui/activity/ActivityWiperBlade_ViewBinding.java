/*
 * Binds ActivityWiperBlade's single top_view field from the layout and clears it on unbind, which
 * throws if called a second time. The one-argument constructor searches the window's decor view.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityWiperBlade_ViewBinding implements Unbinder {
  private ActivityWiperBlade target;

  public ActivityWiperBlade_ViewBinding(ActivityWiperBlade target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityWiperBlade_ViewBinding(ActivityWiperBlade target, View source) {
    this.target = target;

    // Throws if the layout has no top_view, so the layout must be set before binding.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
  }

  @Override
  public void unbind() {
    ActivityWiperBlade target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
  }
}
