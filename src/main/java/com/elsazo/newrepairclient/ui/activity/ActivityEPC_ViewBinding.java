/*
 * Connects ActivityEPC's four view fields and its OnClick handler to the layout, and releases them
 * on unbind. The constructor resolves top_view, the counter text, the EPC image and the
 * RecyclerView. It then gives iv_back and tv_next debouncing listeners that call target.OnClick
 * with the tapped view. unbind nulls the fields and listeners, and a second call throws.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityEPC_ViewBinding implements Unbinder {
    private ActivityEPC target;

    private View ivBackView;
    private View tvNextView;

    public ActivityEPC_ViewBinding(ActivityEPC target) {
        // Searches from the window's decor view, so any view in the activity's layout can be
        // bound.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityEPC_ViewBinding(final ActivityEPC target, View source) {
        this.target = target;

        View view;
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        // Each typed lookup throws when the id is absent or the view is not of the given class,
        // and the message names the field.
        target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
        target.iv_epc = Utils.findRequiredViewAsType(source, R.id.iv_epc, "field 'iv_epc'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        ivBackView = view;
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
        ActivityEPC target = this.target;
        // Clearing target first makes a repeated unbind fail at once with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.tv_select_num = null;
        target.iv_epc = null;
        target.recyclerView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
