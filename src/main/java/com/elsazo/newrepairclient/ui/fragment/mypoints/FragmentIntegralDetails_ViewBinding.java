/*
 * Binds the three views of FragmentIntegralDetails: the constructor looks each up by id in the
 * source view, checks its type and assigns it to the fragment's field. findRequiredViewAsType
 * fails on a missing or wrongly typed view. unbind nulls those fields again, so the fragment's
 * callbacks must check refreshLayout for null, and calling unbind a second time throws.
 */
package com.elsazo.newrepairclient.ui.fragment.mypoints;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsazo.newrepairclient.R;

public class FragmentIntegralDetails_ViewBinding implements Unbinder {
  private FragmentIntegralDetails target;

  public FragmentIntegralDetails_ViewBinding(FragmentIntegralDetails target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentIntegralDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ll_null = null;
  }
}
