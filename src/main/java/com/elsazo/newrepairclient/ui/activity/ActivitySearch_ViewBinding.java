/*
 * Connects ActivitySearch to its layout. The constructor looks up top_view, the three tab layouts
 * and the pager by id in a source view and assigns them to the activity's fields. It routes clicks
 * on the tabs and on iv_back to the activity's OnClick. unbind undoes this and may run only once.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.views.NoScrollViewPager;

public class ActivitySearch_ViewBinding implements Unbinder {
  private ActivitySearch target;

  private View view7f090394;

  private View view7f090395;

  private View view7f090396;

  private View view7f0901c1;

  public ActivitySearch_ViewBinding(ActivitySearch target) {
    // With one argument the decor view is searched, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySearch_ViewBinding(final ActivitySearch target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    // Each tab is both a field and a click target, so it is found once as a plain View, cast to
    // RelativeLayout for the field, and kept as a View for unbind.
    view = Utils.findRequiredView(source, R.id.rl_search_1, "field 'rl_search_1' and method 'OnClick'");
    target.rl_search_1 = Utils.castView(view, R.id.rl_search_1, "field 'rl_search_1'", RelativeLayout.class);
    view7f090394 = view;
    // Clicks go through a debouncing listener, which drops a click that arrives too soon after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_2, "field 'rl_search_2' and method 'OnClick'");
    target.rl_search_2 = Utils.castView(view, R.id.rl_search_2, "field 'rl_search_2'", RelativeLayout.class);
    view7f090395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_3, "field 'rl_search_3' and method 'OnClick'");
    target.rl_search_3 = Utils.castView(view, R.id.rl_search_3, "field 'rl_search_3'", RelativeLayout.class);
    view7f090396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    // iv_back has a click handler but no field in the activity.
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
    ActivitySearch target = this.target;
    // Throws on a second call, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.rl_search_1 = null;
    target.rl_search_2 = null;
    target.rl_search_3 = null;
    target.mViewPager = null;

    // Clearing the listeners drops their references to the activity.
    view7f090394.setOnClickListener(null);
    view7f090394 = null;
    view7f090395.setOnClickListener(null);
    view7f090395 = null;
    view7f090396.setOnClickListener(null);
    view7f090396 = null;
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
  }
}
