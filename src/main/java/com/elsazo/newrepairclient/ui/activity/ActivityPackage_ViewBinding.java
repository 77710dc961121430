/*
 * Binds ActivityPackage's top spacer, refresh layout and list fields, and routes back-button
 * clicks to its OnClick handler. It follows the same lookup, cast and debounced-listener pattern
 * as the package detail binding, and unbind undoes each of these steps.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsazo.newrepairclient.R;

public class ActivityPackage_ViewBinding implements Unbinder {
    private ActivityPackage target;

    private View view7f0901c1;

    public ActivityPackage_ViewBinding(ActivityPackage target) {
        // Searches ids across the whole window through the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityPackage_ViewBinding(final ActivityPackage target, View source) {
        this.target = target;

        View view;
        // Missing views throw IllegalStateException at bind time.
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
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
        ActivityPackage target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        // Detaching the listener releases the reference to the activity.
        view7f0901c1.setOnClickListener(null);
        view7f0901c1 = null;
    }
}
