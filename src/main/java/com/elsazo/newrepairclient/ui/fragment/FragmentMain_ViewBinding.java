/*
 * Connects a FragmentMain instance to the views of its inflated layout. The constructor looks up
 * each required view by id in source and stores it in the fragment's fields. It also wires seven
 * clickable views to the fragment's single OnClick method through debounced listeners, and keeps
 * those views in this object's own fields so unbind can detach the listeners later. unbind must
 * run at most once, after the constructor; it clears the fragment's view fields and listeners so
 * the views no longer reach the fragment.
 */
package com.elsazo.newrepairclient.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.views.Banner.BGABanner;
import com.elsazo.newrepairclient.views.magicindicator.MagicIndicator;
import com.yhy.gvp.widget.GridViewPager;

public class FragmentMain_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null in unbind, which is how a second unbind call is
   * detected.
   */
  private FragmentMain target;

  /**
   * Each of these click fields is kept only so unbind can remove that view's listener.
   */
  private View ivFragmentMainAdClick;

  private View ivPackageClick;

  private View ivGiftClick;

  private View ivCreditClick;

  private View llMainSearchClick;

  private View rlMessageClick;

  private View tvHorizontalZoneMoreClick;

  public FragmentMain_ViewBinding(FragmentMain target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the AsType variant also throws
    // if the view is not of the given class. A layout change that drops or retypes one of these
    // views therefore fails here, at bind time, rather than later as a null or class-cast error.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.tv_message_num = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tv_message_num'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
    target.gridViewpager = Utils.findRequiredViewAsType(source, R.id.grid_viewpager, "field 'gridViewpager'", GridViewPager.class);
    target.indicatorContainer = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'indicatorContainer'", MagicIndicator.class);
    target.cv_fragment_main_ad = Utils.findRequiredViewAsType(source, R.id.cv_fragment_main_ad, "field 'cv_fragment_main_ad'", CardView.class);
    // view is reused for each clickable element: found once, cast into the fragment field,
    // remembered for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_fragment_main_ad, "field 'iv_fragment_main_ad' and method 'OnClick'");
    target.iv_fragment_main_ad = Utils.castView(view, R.id.iv_fragment_main_ad, "field 'iv_fragment_main_ad'", ImageView.class);
    ivFragmentMainAdClick = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap calls OnClick once. Every listener here forwards to the
    // same target.OnClick, which must tell the sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rv_horizontal_zone = Utils.findRequiredViewAsType(source, R.id.rv_horizontal_zone, "field 'rv_horizontal_zone'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_package, "field 'iv_package' and method 'OnClick'");
    target.iv_package = Utils.castView(view, R.id.iv_package, "field 'iv_package'", ImageView.class);
    ivPackageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'iv_gift' and method 'OnClick'");
    target.iv_gift = Utils.castView(view, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    ivGiftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_credit, "field 'iv_credit' and method 'OnClick'");
    target.iv_credit = Utils.castView(view, R.id.iv_credit, "field 'iv_credit'", ImageView.class);
    ivCreditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rv_hot_word = Utils.findRequiredViewAsType(source, R.id.rv_hot_word, "field 'rv_hot_word'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_search, "field 'll_main_search' and method 'OnClick'");
    target.ll_main_search = Utils.castView(view, R.id.ll_main_search, "field 'll_main_search'", LinearLayout.class);
    llMainSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // rl_message and tv_horizontal_zone_more have no fragment field; they are looked up only to
    // receive a click listener, yet a missing view still throws.
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'OnClick'");
    rlMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_horizontal_zone_more, "method 'OnClick'");
    tvHorizontalZoneMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMain target = this.target;
    // A second unbind finds target null and throws rather than repeating the cleanup on an already
    // cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so this binding stops holding the fragment even though the
    // local copy is still used.
    this.target = null;

    target.top_view = null;
    target.tv_message_num = null;
    target.banner = null;
    target.ll_category = null;
    target.gridViewpager = null;
    target.indicatorContainer = null;
    target.cv_fragment_main_ad = null;
    target.iv_fragment_main_ad = null;
    target.rv_horizontal_zone = null;
    target.iv_package = null;
    target.iv_gift = null;
    target.iv_credit = null;
    target.rv_hot_word = null;
    target.ll_main_search = null;
    target.refreshLayout = null;

    // Each listener captures the fragment, so removing them drops the views' references to it; the
    // click fields are then nulled to release the views themselves.
    ivFragmentMainAdClick.setOnClickListener(null);
    ivFragmentMainAdClick = null;
    ivPackageClick.setOnClickListener(null);
    ivPackageClick = null;
    ivGiftClick.setOnClickListener(null);
    ivGiftClick = null;
    ivCreditClick.setOnClickListener(null);
    ivCreditClick = null;
    llMainSearchClick.setOnClickListener(null);
    llMainSearchClick = null;
    rlMessageClick.setOnClickListener(null);
    rlMessageClick = null;
    tvHorizontalZoneMoreClick.setOnClickListener(null);
    tvHorizontalZoneMoreClick = null;
  }
}
