/*
 * Connects FragmentSearchParts to its inflated views. The constructor stores the target, fills its
 * EditText and RecyclerView fields and sends clicks on the query and delete views to its OnClick.
 * unbind reverses this once and throws on a second call.
 */
package com.elsazo.newrepairclient.ui.fragment.search;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class FragmentSearchParts_ViewBinding implements Unbinder {
  private FragmentSearchParts target;

  private View tvQueryView;
  private View ivHistoryDeleteView;

  public FragmentSearchParts_ViewBinding(final FragmentSearchParts target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or has another type; the quoted text names the
    // field in that error.
    target.et_search_parts = Utils.findRequiredViewAsType(source, R.id.et_search_parts, "field 'et_search_parts'", EditText.class);
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_query, "method 'OnClick'");
    tvQueryView = view;
    // The debouncing listener ignores a quick repeat click, so a double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history_delete, "method 'OnClick'");
    ivHistoryDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local so the field can be nulled first, which makes any later unbind fail the
    // guard.
    FragmentSearchParts target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_parts = null;
    target.rv_history = null;

    // Detaching the listeners frees the views from their reference to the fragment.
    tvQueryView.setOnClickListener(null);
    tvQueryView = null;
    ivHistoryDeleteView.setOnClickListener(null);
    ivHistoryDeleteView = null;
  }
}
