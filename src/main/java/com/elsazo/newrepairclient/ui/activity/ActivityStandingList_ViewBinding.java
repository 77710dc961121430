/*
 * Connects ActivityStandingList's four view fields and the back button to real views found under a
 * root view. The back view forwards to OnClick through a debouncing listener. unbind nulls the
 * fields, removes the listener, and throws if it is called twice.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityStandingList_ViewBinding implements Unbinder {
  private ActivityStandingList target;

  private View view7f0901c1;

  /**
   * Searches from the window's decor view, so it must run after the layout is set.
   */
  public ActivityStandingList_ViewBinding(ActivityStandingList target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityStandingList_ViewBinding(final ActivityStandingList target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    // Each typed lookup fails when the id is missing or the view has a different class. A layout
    // change that renames or retypes these views breaks binding at startup.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view7f0901c1 = view;
    // The back view is the only clickable view here. Its debounced listener forwards to OnClick,
    // which closes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityStandingList target = this.target;
    // A second unbind fails here, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.recyclerView = null;
    target.ll_null = null;
    target.tv_title = null;

    // Removing the listener drops the reference from the back view to the activity.
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
  }
}
