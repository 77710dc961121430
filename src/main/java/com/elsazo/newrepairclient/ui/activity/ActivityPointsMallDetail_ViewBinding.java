/*
 * Connects ActivityPointsMallDetail's annotated fields and click method to views in its layout.
 * The constructor looks up each id in the source view and fails if one is missing. Back, exchange
 * and the spec card each get a debouncing listener that calls target.OnClick with the clicked
 * view. unbind clears the fields and listeners and may run only once.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.views.Banner.BGABanner;
import com.elsazo.newrepairclient.views.richtxtview.XRichText;

public class ActivityPointsMallDetail_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private ActivityPointsMallDetail target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View viewBack;
    private View viewExchange;
    private View viewGoodsSpec;

    public ActivityPointsMallDetail_ViewBinding(ActivityPointsMallDetail target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityPointsMallDetail_ViewBinding(final ActivityPointsMallDetail target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception that includes this description if the id is
        // not found under source.
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_inventory_quantity = Utils.findRequiredViewAsType(source, R.id.tv_inventory_quantity, "field 'tv_inventory_quantity'", TextView.class);
        target.tv_sales_quantity = Utils.findRequiredViewAsType(source, R.id.tv_sales_quantity, "field 'tv_sales_quantity'", TextView.class);
        target.tv_credit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tv_credit'", TextView.class);
        target.tv_goods_no = Utils.findRequiredViewAsType(source, R.id.tv_goods_no, "field 'tv_goods_no'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.tv_guarantee_period = Utils.findRequiredViewAsType(source, R.id.tv_guarantee_period, "field 'tv_guarantee_period'", TextView.class);
        target.tv_spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tv_spec'", TextView.class);
        target.tv_goods_spec = Utils.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tv_goods_spec'", TextView.class);
        target.xRichText = Utils.findRequiredViewAsType(source, R.id.xRichText, "field 'xRichText'", XRichText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        viewBack = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one is
        // released, so a double tap does not open the sheet or finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'OnClick'");
        viewExchange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_goods_spec, "method 'OnClick'");
        viewGoodsSpec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityPointsMallDetail target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.banner = null;
        target.tv_name = null;
        target.tv_inventory_quantity = null;
        target.tv_sales_quantity = null;
        target.tv_credit = null;
        target.tv_goods_no = null;
        target.tv_unit = null;
        target.tv_guarantee_period = null;
        target.tv_spec = null;
        target.tv_goods_spec = null;
        target.xRichText = null;

        // Removing the listeners drops each view's reference to the activity through the anonymous
        // listener.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewExchange.setOnClickListener(null);
        viewExchange = null;
        viewGoodsSpec.setOnClickListener(null);
        viewGoodsSpec = null;
    }
}
