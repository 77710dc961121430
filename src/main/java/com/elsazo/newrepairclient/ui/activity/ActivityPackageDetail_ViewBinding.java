/*
 * Binds ActivityPackageDetail's views and click handlers with ButterKnife's runtime helpers. The
 * constructor finds each view by id in the source view and assigns it to the activity's field. It
 * wires tv_img, tv_video and rl_video to OnTipClick, and the back, reduce, add and add-to-cart
 * views to OnClick. Each clickable view is also stored in a private field so unbind can detach its
 * listener. unbind may run only once; it clears the activity's view fields and all seven
 * listeners.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.views.Banner.BGABanner;
import com.elsazo.newrepairclient.views.MyVideoView;
import com.elsazo.newrepairclient.views.richtxtview.XRichText;
import com.elsazo.newrepairclient.views.scroll.CustomScrollView;

public class ActivityPackageDetail_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private ActivityPackageDetail target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View view7f0904cb;
    private View view7f0905d6;
    private View view7f09039b;
    private View view7f0901c1;
    private View view7f090202;
    private View view7f090201;
    private View view7f0904a2;

    public ActivityPackageDetail_ViewBinding(ActivityPackageDetail target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityPackageDetail_ViewBinding(final ActivityPackageDetail target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with the quoted description when an id is
        // missing. A layout that lacks any of these views therefore fails at bind time rather than
        // later with a null field.
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", CustomScrollView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
        target.tv_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tv_detail_name'", TextView.class);
        target.tv_detail_price = Utils.findRequiredViewAsType(source, R.id.tv_detail_price, "field 'tv_detail_price'", TextView.class);
        target.tv_detail_originalPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_originalPrice, "field 'tv_detail_originalPrice'", TextView.class);
        target.tv_detail_content = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tv_detail_content'", XRichText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_detail_group_info = Utils.findRequiredViewAsType(source, R.id.tv_detail_group_info, "field 'tv_detail_group_info'", TextView.class);
        target.tv_detail_num = Utils.findRequiredViewAsType(source, R.id.tv_detail_num, "field 'tv_detail_num'", TextView.class);
        target.tv_subtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tv_subtotal'", TextView.class);
        target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
        // One lookup serves both the field and the click handler, and castView checks the view's
        // type.
        view = Utils.findRequiredView(source, R.id.tv_img, "field 'tv_img' and method 'OnTipClick'");
        target.tv_img = Utils.castView(view, R.id.tv_img, "field 'tv_img'", TextView.class);
        view7f0904cb = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has handled
        // the previous one, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnTipClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video' and method 'OnTipClick'");
        target.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", TextView.class);
        view7f0905d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnTipClick(p0);
            }
        });
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoView'", MyVideoView.class);
        view = Utils.findRequiredView(source, R.id.rl_video, "field 'rl_video' and method 'OnTipClick'");
        target.rl_video = Utils.castView(view, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
        view7f09039b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnTipClick(p0);
            }
        });
        target.iv_start = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'iv_start'", ImageView.class);
        // iv_back has only a handler and no field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        view7f0901c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_package_reduce, "method 'OnClick'");
        view7f090202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_package_add, "method 'OnClick'");
        view7f090201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detail_add_car, "method 'OnClick'");
        view7f0904a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityPackageDetail target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released along with the activity's layout.
        target.top_view = null;
        target.scroll_view = null;
        target.banner = null;
        target.tv_detail_name = null;
        target.tv_detail_price = null;
        target.tv_detail_originalPrice = null;
        target.tv_detail_content = null;
        target.recyclerView = null;
        target.tv_detail_group_info = null;
        target.tv_detail_num = null;
        target.tv_subtotal = null;
        target.ll_tip = null;
        target.tv_img = null;
        target.tv_video = null;
        target.videoView = null;
        target.rl_video = null;
        target.iv_start = null;

        // Removing the listeners drops the anonymous classes that hold the target.
        view7f0904cb.setOnClickListener(null);
        view7f0904cb = null;
        view7f0905d6.setOnClickListener(null);
        view7f0905d6 = null;
        view7f09039b.setOnClickListener(null);
        view7f09039b = null;
        view7f0901c1.setOnClickListener(null);
        view7f0901c1 = null;
        view7f090202.setOnClickListener(null);
        view7f090202 = null;
        view7f090201.setOnClickListener(null);
        view7f090201 = null;
        view7f0904a2.setOnClickListener(null);
        view7f0904a2 = null;
    }
}
