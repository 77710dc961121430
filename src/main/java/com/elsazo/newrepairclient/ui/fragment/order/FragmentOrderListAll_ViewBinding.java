/*
 * Finds the three views that FragmentOrderListAll's layout must contain and assigns them to its
 * fields; unbind sets those fields back to null.
 */
package com.elsazo.newrepairclient.ui.fragment.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsazo.newrepairclient.R;

public class FragmentOrderListAll_ViewBinding implements Unbinder {
    private FragmentOrderListAll target;

    public FragmentOrderListAll_ViewBinding(FragmentOrderListAll target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FragmentOrderListAll target = this.target;
        // A second unbind throws, because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These nulls are what the fragment's null checks in its asynchronous callbacks guard
        // against.
        target.refreshLayout = null;
        target.recyclerView = null;
        target.ll_null = null;
    }
}
