/*
 * Binds the purchase-record activity's four view fields and routes clicks on the back button to
 * its OnClick. The constructor finds each view, failing if one is absent. unbind nulls the fields
 * and detaches the listener, and may run only once.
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

public class ActivityPurchaseRecord_ViewBinding implements Unbinder {
    private ActivityPurchaseRecord target;

    /**
     * Kept because iv_back has no field on the activity, so unbind needs this reference to remove
     * its listener.
     */
    private View ivBackView;

    public ActivityPurchaseRecord_ViewBinding(ActivityPurchaseRecord target) {
        // The decor view is the lookup root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityPurchaseRecord_ViewBinding(final ActivityPurchaseRecord target, View source) {
        this.target = target;

        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_data_null = Utils.findRequiredViewAsType(source, R.id.ll_data_null, "field 'll_data_null'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityPurchaseRecord target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so a second unbind throws instead of clearing twice.
        this.target = null;

        target.top_view = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.ll_data_null = null;

        // Detaching the listener drops the view's path back to the activity held by the anonymous
        // listener.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
