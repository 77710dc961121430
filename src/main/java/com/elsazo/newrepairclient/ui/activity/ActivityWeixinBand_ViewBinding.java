/*
 * Binds the views of an ActivityWeixinBand layout into the activity's fields and sends clicks on
 * the get-code, login and close views to the activity's single OnClick method. Each lookup throws
 * when its id is missing from the source view, so the layout must already be set when the
 * constructor runs. unbind undoes both the field assignments and the listeners, and may be called
 * only once.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;

public class ActivityWeixinBand_ViewBinding implements Unbinder {
  private ActivityWeixinBand target;

  private View view7f090534;

  private View view7f090533;

  private View view7f09048a;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public ActivityWeixinBand_ViewBinding(ActivityWeixinBand target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityWeixinBand_ViewBinding(final ActivityWeixinBand target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_get_code, "field 'tvLoginGetCode' and method 'OnClick'");
    target.tvLoginGetCode = Utils.castView(view, R.id.tv_login_get_code, "field 'tvLoginGetCode'", TextView.class);
    view7f090534 = view;
    // Clicks pass through a debouncing listener, which drops rapid repeat taps, and the clicked
    // view is handed to OnClick unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.et_login_code = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'et_login_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'OnClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view7f090533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The close view has no field in the activity; it is kept only here so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'OnClick'");
    view7f09048a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityWeixinBand target = this.target;
    // Clearing target first makes a second unbind fail here, before it touches views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.et_login_phone = null;
    target.tvLoginGetCode = null;
    target.et_login_code = null;
    target.tv_login = null;

    view7f090534.setOnClickListener(null);
    view7f090534 = null;
    view7f090533.setOnClickListener(null);
    view7f090533 = null;
    view7f09048a.setOnClickListener(null);
    view7f09048a = null;
  }
}
