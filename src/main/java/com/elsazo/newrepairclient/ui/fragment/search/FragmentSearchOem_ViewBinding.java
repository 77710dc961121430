/*
 * Connects FragmentSearchOem to its inflated views. The constructor stores the target, writes the
 * EditText and RecyclerView into its fields and routes clicks on the query and delete views to its
 * OnClick. unbind undoes all of this once and throws if called a second time.
 */
package com.elsazo.newrepairclient.ui.fragment.search;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class FragmentSearchOem_ViewBinding implements Unbinder {
  private FragmentSearchOem target;

  private View tvQueryView;
  private View ivHistoryDeleteView;

  public FragmentSearchOem_ViewBinding(final FragmentSearchOem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.et_search_parts = Utils.findRequiredViewAsType(source, R.id.et_search_parts, "field 'et_search_parts'", EditText.class);
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_query, "method 'OnClick'");
    tvQueryView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap triggers
    // OnClick once.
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
    // Copied to a local before the field is nulled, so the guard can detect a second call while
    // the target's fields are still cleared.
    FragmentSearchOem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_parts = null;
    target.rv_history = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener objects.
    tvQueryView.setOnClickListener(null);
    tvQueryView = null;
    ivHistoryDeleteView.setOnClickListener(null);
    ivHistoryDeleteView = null;
  }
}
