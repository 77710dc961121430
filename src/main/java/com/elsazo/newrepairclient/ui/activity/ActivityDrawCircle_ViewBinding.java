/*
 * Connects ActivityDrawCircle's views and its OnClick handler to the inflated layout, and undoes
 * that on unbind. The constructor looks up top_view and the WebView into the activity's fields. It
 * gives iv_back, tv_back and tv_next each a debouncing click listener that forwards the tapped
 * view to target.OnClick, which tells them apart by id. unbind clears the fields and listeners and
 * may run only once.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityDrawCircle_ViewBinding implements Unbinder {
    private ActivityDrawCircle target;

    private View ivBackView;
    private View tvBackView;
    private View tvNextView;

    public ActivityDrawCircle_ViewBinding(ActivityDrawCircle target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity's
        // window are found.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityDrawCircle_ViewBinding(final ActivityDrawCircle target, View source) {
        this.target = target;

        View view;
        // A missing view makes the lookup throw; the quoted text names the field or method in that
        // error.
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'OnClick'");
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDrawCircle target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.webView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
