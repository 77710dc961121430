/*
 * Connects ActivityModifyDetailedAddress to its views. The constructor looks up top_view, the
 * address EditText and the close icon in the source view and assigns them to the activity's
 * fields. It then attaches debounced click listeners to the close, back and save views, and each
 * listener forwards to the activity's OnClick. Each clicked view is kept in its own field so that
 * unbind can detach its listener later. unbind clears the activity's fields and these listeners,
 * and a second call throws IllegalStateException.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityModifyDetailedAddress_ViewBinding implements Unbinder {
    private ActivityModifyDetailedAddress target;

    private View view7f0901c9;
    private View view7f0901c1;
    private View view7f0905a7;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content must already be
     * set when this runs.
     */
    public ActivityModifyDetailedAddress_ViewBinding(ActivityModifyDetailedAddress target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityModifyDetailedAddress_ViewBinding(final ActivityModifyDetailedAddress target, View source) {
        this.target = target;

        View view;
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.et_detailed_address = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'et_detailed_address'", EditText.class);
        // The close icon is both a field and a click target, so it is found once as a plain View
        // for the listener and then cast to ImageView for the field.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'OnClick'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        view7f0901c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        view7f0901c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'OnClick'");
        view7f0905a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityModifyDetailedAddress target = this.target;
        // target works as the bound flag: it is cleared first, so a repeated unbind fails at once
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.et_detailed_address = null;
        target.iv_close = null;

        // Removing each listener drops that anonymous listener's reference to the activity.
        view7f0901c9.setOnClickListener(null);
        view7f0901c9 = null;
        view7f0901c1.setOnClickListener(null);
        view7f0901c1 = null;
        view7f0905a7.setOnClickListener(null);
        view7f0905a7 = null;
    }
}
