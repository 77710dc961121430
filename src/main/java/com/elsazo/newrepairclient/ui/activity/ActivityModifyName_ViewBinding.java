/*
 * Connects ActivityModifyName to its views. The constructor finds top_view and the name EditText
 * and stores them in the activity's fields. It then puts debounced click listeners on the save and
 * back views, and both call the activity's OnClick. The two clicked views are kept so that unbind
 * can remove their listeners. unbind clears the activity's fields and these listeners, and throws
 * IllegalStateException if it runs a second time.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityModifyName_ViewBinding implements Unbinder {
    private ActivityModifyName target;

    private View view7f090588;
    private View view7f0901c1;

    /**
     * Looks views up from the window's decor view, so the content view must already be set.
     */
    public ActivityModifyName_ViewBinding(ActivityModifyName target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityModifyName_ViewBinding(final ActivityModifyName target, View source) {
        this.target = target;

        View view;
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.et_modify_name = Utils.findRequiredViewAsType(source, R.id.et_modify_name, "field 'et_modify_name'", EditText.class);
        // The save view is only a click target and not a field, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.tv_preservation, "method 'OnClick'");
        view7f090588 = view;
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
    }

    @Override
    public void unbind() {
        ActivityModifyName target = this.target;
        // A null target means unbind already ran, so the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_view = null;
        target.et_modify_name = null;

        view7f090588.setOnClickListener(null);
        view7f090588 = null;
        view7f0901c1.setOnClickListener(null);
        view7f0901c1 = null;
    }
}
