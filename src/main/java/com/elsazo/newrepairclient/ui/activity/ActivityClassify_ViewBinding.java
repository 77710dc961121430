/*
 * Connects ActivityClassify to its layout. The constructor finds each bound view by id under a
 * root view, checks that it exists and has the expected type, and stores it in the activity's
 * fields. It also routes back-arrow clicks to the activity's OnClick. unbind reverses this exactly
 * once, nulling those fields and removing the click listener.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityClassify_ViewBinding implements Unbinder {
    /**
     * Set when binding and nulled by unbind. Null marks the bindings as released.
     */
    private ActivityClassify target;

    /**
     * Held so unbind can clear the click listener it installed.
     */
    private View ivBackView;

    public ActivityClassify_ViewBinding(ActivityClassify target) {
        // Searches from the window's decor view, so the content layout must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityClassify_ViewBinding(ActivityClassify target, View source) {
        this.target = target;
        // Missing ids or views of the wrong type raise an exception that names the field.
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.et_search_parts = Utils.findRequiredViewAsType(source, R.id.et_search_parts, "field 'et_search_parts'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_children_title = Utils.findRequiredViewAsType(source, R.id.tv_children_title, "field 'tv_children_title'", TextView.class);
        target.rv_children = Utils.findRequiredViewAsType(source, R.id.rv_children, "field 'rv_children'", RecyclerView.class);
        target.ll_data_null = Utils.findRequiredViewAsType(source, R.id.ll_data_null, "field 'll_data_null'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        ivBackView = view;
        // Repeat taps in quick succession are filtered before OnClick is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityClassify target = this.target;
        // Calling unbind twice throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.et_search_parts = null;
        target.recyclerView = null;
        target.tv_children_title = null;
        target.rv_children = null;
        target.ll_data_null = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
