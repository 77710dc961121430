/*
 * Connects ActivityAddressManagement's annotated fields and click handler to the views in its
 * layout, and later disconnects them. The constructor looks up each required view under the given
 * root, casting it where the field type needs that. It gives tv_address_delete, iv_back and
 * tv_add_address a debounced listener that forwards the clicked view to target.OnClick. The three
 * clickable views are kept in fields so unbind can remove their listeners, and unbind also nulls
 * every bound field, which is why the activity's callbacks check refreshLayout for null.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsazo.newrepairclient.R;

public class ActivityAddressManagement_ViewBinding implements Unbinder {
    private ActivityAddressManagement target;

    private View view7f09046a;
    private View view7f0901c1;
    private View view7f090466;

    public ActivityAddressManagement_ViewBinding(ActivityAddressManagement target) {
        // Uses the window's decor view as the lookup root, so every bound id must be found in the
        // activity's current content.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityAddressManagement_ViewBinding(final ActivityAddressManagement target, View source) {
        this.target = target;

        View view;
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
        // tv_address_delete is both a bound field and a click target, so it is looked up once and
        // then cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_address_delete, "field 'tv_address_delete' and method 'OnClick'");
        target.tv_address_delete = Utils.castView(view, R.id.tv_address_delete, "field 'tv_address_delete'", TextView.class);
        view7f09046a = view;
        // The debouncing listener collapses rapid repeated taps so OnClick is not run twice for
        // one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        view7f0901c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'OnClick'");
        view7f090466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAddressManagement target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.ll_null = null;
        target.tv_address_delete = null;

        view7f09046a.setOnClickListener(null);
        view7f09046a = null;
        view7f0901c1.setOnClickListener(null);
        view7f0901c1 = null;
        view7f090466.setOnClickListener(null);
        view7f090466 = null;
    }
}
