/*
 * Binds ActivityExchangeOrder's top_view and routes taps on iv_back, tv_cancel and tv_view_order
 * to its OnClick method, which dispatches by view id. Each of the three views gets its own
 * debouncing listener. References to the views are kept so unbind can detach the listeners and
 * drop the views along with the field.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityExchangeOrder_ViewBinding implements Unbinder {
    private ActivityExchangeOrder target;

    private View ivBackView;
    private View tvCancelView;
    private View tvViewOrderView;

    public ActivityExchangeOrder_ViewBinding(ActivityExchangeOrder target) {
        // The decor view is the lookup root, covering views across the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityExchangeOrder_ViewBinding(final ActivityExchangeOrder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, and the quoted text names what
        // needed the view.
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // tv_cancel shares the handler with iv_back, and OnClick treats both the same way.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_view_order, "method 'OnClick'");
        tvViewOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityExchangeOrder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvViewOrderView.setOnClickListener(null);
        tvViewOrderView = null;
    }
}
