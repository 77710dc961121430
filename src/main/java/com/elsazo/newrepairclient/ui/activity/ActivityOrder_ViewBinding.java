/*
 * Binds the order list screen's header spacer, search box, refresh container, list and empty-state
 * layout into the activity, and sends back-button clicks to the activity. The lookups are required
 * and typed, so a missing or mismatched id fails at construction. unbind() clears these fields and
 * the back listener.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsazo.newrepairclient.R;

public class ActivityOrder_ViewBinding implements Unbinder {
    private ActivityOrder target;

    private View viewBack;

    public ActivityOrder_ViewBinding(ActivityOrder target) {
        // The decor view is searched, so this constructor only works after the activity's layout
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityOrder_ViewBinding(final ActivityOrder target, View source) {
        this.target = target;

        View view;
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.et_search_parts = Utils.findRequiredViewAsType(source, R.id.et_search_parts, "field 'et_search_parts'", EditText.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the details screen, the handler here takes no argument. Any click on this
                // view leads to the same action.
                target.OnClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityOrder target = this.target;
        // Calling unbind a second time throws, because the target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.et_search_parts = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.ll_null = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
