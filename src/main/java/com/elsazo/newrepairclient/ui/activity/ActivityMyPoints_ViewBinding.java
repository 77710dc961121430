/*
 * Connects ActivityMyPoints to its views. The constructor finds top_view, the balance TextView,
 * both tab headers and the NoScrollViewPager and stores them in the activity's fields. It then
 * attaches debounced click listeners to the two headers and to the back, help and mall views, and
 * each listener forwards to the activity's OnClcik. Each of the five clicked views is kept in its
 * own field so that unbind can detach its listener. unbind clears the five view fields on the
 * activity and then the listeners, and throws IllegalStateException on a second call.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.views.NoScrollViewPager;

public class ActivityMyPoints_ViewBinding implements Unbinder {
    private ActivityMyPoints target;

    private View view7f090393;
    private View view7f090388;
    private View view7f0901c1;
    private View view7f090209;
    private View view7f090586;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content must already be
     * set.
     */
    public ActivityMyPoints_ViewBinding(ActivityMyPoints target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityMyPoints_ViewBinding(final ActivityMyPoints target, View source) {
        this.target = target;

        View view;
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
        // Each tab header is both a field and a click target, so it is found once as a View for
        // the listener and cast to RelativeLayout for the field.
        view = Utils.findRequiredView(source, R.id.rl_pending_pay_order, "field 'rl_pending_pay_order' and method 'OnClcik'");
        target.rl_pending_pay_order = Utils.castView(view, R.id.rl_pending_pay_order, "field 'rl_pending_pay_order'", RelativeLayout.class);
        view7f090393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes on the clicked view, and OnClcik chooses the action by
                // that view's id.
                target.OnClcik(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_all_order, "field 'rl_all_order' and method 'OnClcik'");
        target.rl_all_order = Utils.castView(view, R.id.rl_all_order, "field 'rl_all_order'", RelativeLayout.class);
        view7f090388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClcik(p0);
            }
        });
        // Binding throws at this point if the pager view is missing or is not a NoScrollViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
        // The back, help and mall views are only click targets, so the activity holds no field for
        // them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClcik'");
        view7f0901c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClcik(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_points_help, "method 'OnClcik'");
        view7f090209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClcik(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_points_mall, "method 'OnClcik'");
        view7f090586 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClcik(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityMyPoints target = this.target;
        // target works as the bound flag: nulling it first makes a second unbind throw instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.tv_points = null;
        target.rl_pending_pay_order = null;
        target.rl_all_order = null;
        target.mViewPager = null;

        // Clearing each listener drops that listener's reference to the activity.
        view7f090393.setOnClickListener(null);
        view7f090393 = null;
        view7f090388.setOnClickListener(null);
        view7f090388 = null;
        view7f0901c1.setOnClickListener(null);
        view7f0901c1 = null;
        view7f090209.setOnClickListener(null);
        view7f090209 = null;
        view7f090586.setOnClickListener(null);
        view7f090586 = null;
    }
}
