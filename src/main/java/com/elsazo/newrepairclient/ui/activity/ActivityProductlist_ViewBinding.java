/*
 * Binds the product-list activity's views into its fields and sends clicks on nine views to the
 * activity's single OnClick method, which tells them apart by the clicked view's id. The
 * constructor does every lookup against one source view. Most click targets are both found and
 * cast in one pass. unbind reverses the work: it nulls the activity's fields, then detaches each
 * listener through the references this class keeps. The stored target doubles as a flag, so unbind
 * may run only once.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsazo.newrepairclient.R;

public class ActivityProductlist_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared, which unbind checks before
     * doing anything.
     */
    private ActivityProductlist target;

    /**
     * Clickable views are kept here apart from the activity's fields, because five of them
     * (iv_back, rl_shopping, iv_category_back, tv_reset, determine) have no field on the activity
     * and this is the only handle unbind has to remove their listeners.
     */
    private View llType1View;
    private View tvType2View;
    private View llType3View;
    private View tvBrandOpenView;
    private View ivBackView;
    private View rlShoppingView;
    private View ivCategoryBackView;
    private View tvResetView;
    private View determineView;

    public ActivityProductlist_ViewBinding(ActivityProductlist target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set on the window; otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityProductlist_ViewBinding(final ActivityProductlist target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is absent from source, and the quoted
        // description names the field or method in that error message.
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        // A view that is both a field and a click target is looked up once, cast to the field's
        // type, remembered for unbind and given a listener, all on the same instance.
        View view = Utils.findRequiredView(source, R.id.ll_type_1, "field 'll_type_1' and method 'OnClick'");
        target.ll_type_1 = Utils.castView(view, R.id.ll_type_1, "field 'll_type_1'", LinearLayout.class);
        llType1View = view;
        // Every listener forwards to the same target.OnClick with the clicked view, so adding a
        // click target only needs another id case there; the debouncing listener suppresses rapid
        // repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_2, "field 'tv_type_2' and method 'OnClick'");
        target.tv_type_2 = Utils.castView(view, R.id.tv_type_2, "field 'tv_type_2'", TextView.class);
        tvType2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_type_3, "field 'll_type_3' and method 'OnClick'");
        target.ll_type_3 = Utils.castView(view, R.id.ll_type_3, "field 'll_type_3'", LinearLayout.class);
        llType3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.mDrawerlayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerlayout'", DrawerLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_brand_open, "field 'tv_brand_open' and method 'OnClick'");
        target.tv_brand_open = Utils.castView(view, R.id.tv_brand_open, "field 'tv_brand_open'", TextView.class);
        tvBrandOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rv_brand'", RecyclerView.class);
        target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
        target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
        target.rv_more_list = Utils.findRequiredViewAsType(source, R.id.rv_more_list, "field 'rv_more_list'", RecyclerView.class);
        target.et_minPrice = Utils.findRequiredViewAsType(source, R.id.et_minPrice, "field 'et_minPrice'", EditText.class);
        target.et_maxPrice = Utils.findRequiredViewAsType(source, R.id.et_maxPrice, "field 'et_maxPrice'", EditText.class);
        target.tv_shopping_num = Utils.findRequiredViewAsType(source, R.id.tv_shopping_num, "field 'tv_shopping_num'", TextView.class);
        // From here the views are bound only for clicks: there is no cast and no activity field,
        // only the local reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shopping, "method 'OnClick'");
        rlShoppingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_category_back, "method 'OnClick'");
        ivCategoryBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'OnClick'");
        tvResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.determine, "method 'OnClick'");
        determineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is nulled, so the activity's fields can
        // still be cleared below.
        ActivityProductlist target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling first makes a second unbind call fail with the exception above instead of
        // touching cleared references.
        this.target = null;

        target.top_view = null;
        target.et_search = null;
        target.layout = null;
        target.ll_type_1 = null;
        target.tv_type_2 = null;
        target.ll_type_3 = null;
        target.mDrawerlayout = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.ll_null = null;
        target.tv_brand_open = null;
        target.rv_brand = null;
        target.rv_category = null;
        target.ll_more = null;
        target.rv_more_list = null;
        target.et_minPrice = null;
        target.et_maxPrice = null;
        target.tv_shopping_num = null;

        // Removing the listeners matters because each anonymous listener holds the activity, and
        // the views would otherwise keep it reachable after unbinding.
        llType1View.setOnClickListener(null);
        llType1View = null;
        tvType2View.setOnClickListener(null);
        tvType2View = null;
        llType3View.setOnClickListener(null);
        llType3View = null;
        tvBrandOpenView.setOnClickListener(null);
        tvBrandOpenView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlShoppingView.setOnClickListener(null);
        rlShoppingView = null;
        ivCategoryBackView.setOnClickListener(null);
        ivCategoryBackView = null;
        tvResetView.setOnClickListener(null);
        tvResetView = null;
        determineView.setOnClickListener(null);
        determineView = null;
    }
}
