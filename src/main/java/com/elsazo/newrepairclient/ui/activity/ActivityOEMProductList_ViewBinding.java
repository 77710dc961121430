/*
 * Connects ActivityOEMProductList's view fields to the views in its layout by id, and routes
 * clicks on tv_edit, iv_back and iv_shopping_car to the activity's OnClick. The constructor looks
 * up each view under source and assigns it. It also keeps the three clickable views in its own
 * fields so that unbind can detach their listeners later. unbind clears the activity's fields and
 * these listeners, and it can run only once.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityOEMProductList_ViewBinding implements Unbinder {
    private ActivityOEMProductList target;

    /**
     * Holds the iv_back view, kept so unbind can remove its click listener.
     */
    private View view7f0901c1;
    private View view7f0904b1;
    private View view7f090215;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set when this runs.
     */
    public ActivityOEMProductList_ViewBinding(ActivityOEMProductList target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView and findRequiredViewAsType fail when an id is absent or the view has
     * another type, and name the field or method in the message.
     */
    public ActivityOEMProductList_ViewBinding(final ActivityOEMProductList target, View source) {
        this.target = target;

        View view;
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'OnClick'");
        target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        view7f0904b1 = view;
        // Clicks go through DebouncingOnClickListener, which drops further clicks until the
        // current one has been handled, so quick repeated taps do not start the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.et_key = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'et_key'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rv_product = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rv_product'", RecyclerView.class);
        target.tv_shopping_num = Utils.findRequiredViewAsType(source, R.id.tv_shopping_num, "field 'tv_shopping_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        view7f0901c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shopping_car, "method 'OnClick'");
        view7f090215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityOEMProductList target = this.target;
        // A second unbind call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.title = null;
        target.tv_edit = null;
        target.et_key = null;
        target.recyclerView = null;
        target.rv_product = null;
        target.tv_shopping_num = null;

        // Removing the listeners stops the views from holding the anonymous listeners, and through
        // them the activity, after unbind.
        view7f0904b1.setOnClickListener(null);
        view7f0904b1 = null;
        view7f0901c1.setOnClickListener(null);
        view7f0901c1 = null;
        view7f090215.setOnClickListener(null);
        view7f090215 = null;
    }
}
