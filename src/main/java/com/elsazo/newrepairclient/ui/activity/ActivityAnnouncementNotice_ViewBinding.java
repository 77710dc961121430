/*
 * Binds ActivityAnnouncementNotice's status bar spacer, refresh layout, list and empty-data layout
 * to its fields, and forwards debounced clicks on the back view to OnClick. unbind undoes both and
 * may run only once. After unbind the activity's view fields are null, which its request callbacks
 * test through refreshLayout before touching the views.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsazo.newrepairclient.R;

public class ActivityAnnouncementNotice_ViewBinding implements Unbinder {
  private ActivityAnnouncementNotice target;

  private View ivBackView;

  public ActivityAnnouncementNotice_ViewBinding(ActivityAnnouncementNotice target) {
    // The decor view root requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAnnouncementNotice_ViewBinding(ActivityAnnouncementNotice target, View source) {
    this.target = target;

    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    // Each lookup fails with the quoted field name if the id is missing, and the typed ones also
    // fail on a class mismatch.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_data_null = Utils.findRequiredViewAsType(source, R.id.ll_data_null, "field 'll_data_null'", LinearLayout.class);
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
    ActivityAnnouncementNotice target = this.target;
    // Nulling target before clearing lets a second unbind be detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.ll_data_null = null;

    // Clearing the listener stops the back view from keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
