/*
 * Binds the product detail screen's views to fields of ActivityProductDetail, sends their clicks
 * to its handlers, and later undoes both. The constructor looks up each view by resource id inside
 * a source view, casts it to the field's type and stores it on the target. Clickable views get a
 * DebouncingOnClickListener that calls target.OnClick or target.OnTipClick, and this object keeps
 * a reference to each of those views. unbind clears the target's fields and detaches those
 * listeners, and it works only once per binding.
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
import com.elsazo.newrepairclient.views.MyScrollView;
import com.elsazo.newrepairclient.views.MyVideoView;
import com.elsazo.newrepairclient.views.richtxtview.XRichText;

public class ActivityProductDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private ActivityProductDetail target;

  /**
   * Each View field below is held only so unbind can detach its listener. Several of them, such as
   * iv_back or tv_buy_now, have no field on the target, so this is their only reference.
   */
  private View ivTopView;

  private View llCouponListView;

  private View tvImgView;

  private View tvVideoView;

  private View rlVideoView;

  private View ivBackView;

  private View tvAddToCartView;

  private View tvParameterMoreView;

  private View llCarView;

  private View tvBuyNowView;

  private View rlShoppingCartView;

  /**
   * Searches the whole window through its decor view, so it must run after the activity's content
   * view is set. Otherwise the required lookups fail because the ids are not found.
   */
  public ActivityProductDetail_ViewBinding(ActivityProductDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it and call its handlers.
   */
  public ActivityProductDetail_ViewBinding(final ActivityProductDetail target, View source) {
    this.target = target;

    // findRequiredView fails with a message built from the description string when the id is
    // absent. The AsType variant also fails when the view is not of the given class.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", MyScrollView.class);
    View view;
    // The description mentions both the field and the method, so a failure message says that
    // iv_top is needed for both.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'OnClick'");
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    ivTopView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable step, which is
    // posted to the main thread, has run. A quick double tap therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The same OnClick receives clicks from iv_top, ll_couponList, iv_back, tv_add_to_cart,
        // tv_parameter_more, ll_car, tv_buy_now and rl_shopping_cart. It must tell them apart by
        // the clicked view, such as its id.
        target.OnClick(clicked);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.tv_warehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
    target.tv_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tv_detail_name'", TextView.class);
    target.tv_inventoryQuantity = Utils.findRequiredViewAsType(source, R.id.tv_inventoryQuantity, "field 'tv_inventoryQuantity'", TextView.class);
    target.tv_salesQuantity = Utils.findRequiredViewAsType(source, R.id.tv_salesQuantity, "field 'tv_salesQuantity'", TextView.class);
    target.tv_memberPrice = Utils.findRequiredViewAsType(source, R.id.tv_memberPrice, "field 'tv_memberPrice'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_productNo = Utils.findRequiredViewAsType(source, R.id.tv_productNo, "field 'tv_productNo'", TextView.class);
    target.ll_note = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'll_note'", LinearLayout.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_guaranteePeriod = Utils.findRequiredViewAsType(source, R.id.tv_guaranteePeriod, "field 'tv_guaranteePeriod'", TextView.class);
    target.ll_place = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'll_place'", LinearLayout.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tv_place'", TextView.class);
    target.tv_oem = Utils.findRequiredViewAsType(source, R.id.tv_oem, "field 'tv_oem'", TextView.class);
    target.tv_trademark = Utils.findRequiredViewAsType(source, R.id.tv_trademark, "field 'tv_trademark'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_refundPayFreight = Utils.findRequiredViewAsType(source, R.id.tv_refundPayFreight, "field 'tv_refundPayFreight'", TextView.class);
    target.tv_couponList_null = Utils.findRequiredViewAsType(source, R.id.tv_couponList_null, "field 'tv_couponList_null'", TextView.class);
    // ll_couponList is both a bound field and a click source, like iv_top. The looked-up view is
    // cast once and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_couponList, "field 'll_couponList' and method 'OnClick'");
    target.ll_couponList = Utils.castView(view, R.id.ll_couponList, "field 'll_couponList'", LinearLayout.class);
    llCouponListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tv_coupon_1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_1, "field 'tv_coupon_1'", TextView.class);
    target.tv_coupon_2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_2, "field 'tv_coupon_2'", TextView.class);
    target.rv_parameter = Utils.findRequiredViewAsType(source, R.id.rv_parameter, "field 'rv_parameter'", RecyclerView.class);
    target.xr_trademark = Utils.findRequiredViewAsType(source, R.id.xr_trademark, "field 'xr_trademark'", XRichText.class);
    target.xRichText = Utils.findRequiredViewAsType(source, R.id.xRichText, "field 'xRichText'", XRichText.class);
    target.tv_shopping_cart_num = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_num, "field 'tv_shopping_cart_num'", TextView.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    // tv_img, tv_video and rl_video send their clicks to OnTipClick rather than OnClick.
    view = Utils.findRequiredView(source, R.id.tv_img, "field 'tv_img' and method 'OnTipClick'");
    target.tv_img = Utils.castView(view, R.id.tv_img, "field 'tv_img'", TextView.class);
    tvImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnTipClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video' and method 'OnTipClick'");
    target.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", TextView.class);
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnTipClick(clicked);
      }
    });
    // The target field is videoView while the layout id is video, so renaming either side means
    // changing this line.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoView'", MyVideoView.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rl_video' and method 'OnTipClick'");
    target.rl_video = Utils.castView(view, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnTipClick(clicked);
      }
    });
    // iv_start is bound as a field only and gets no click listener here.
    target.iv_start = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'iv_start'", ImageView.class);
    // From here on, views are bound only for clicks. Nothing is stored on the target, and the
    // reference is kept in this object for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_cart, "method 'OnClick'");
    tvAddToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parameter_more, "method 'OnClick'");
    tvParameterMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car, "method 'OnClick'");
    llCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "method 'OnClick'");
    tvBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shopping_cart, "method 'OnClick'");
    rlShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a second unbind call throws
    // IllegalStateException instead of clearing again.
    ActivityProductDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbind. Code that
    // reads these fields afterwards gets null.
    target.top_view = null;
    target.scroll_view = null;
    target.iv_top = null;
    target.banner = null;
    target.tv_warehouse = null;
    target.tv_detail_name = null;
    target.tv_inventoryQuantity = null;
    target.tv_salesQuantity = null;
    target.tv_memberPrice = null;
    target.tv_price = null;
    target.tv_productNo = null;
    target.ll_note = null;
    target.tv_note = null;
    target.tv_unit = null;
    target.tv_guaranteePeriod = null;
    target.ll_place = null;
    target.tv_place = null;
    target.tv_oem = null;
    target.tv_trademark = null;
    target.tv_car = null;
    target.tv_refundPayFreight = null;
    target.tv_couponList_null = null;
    target.ll_couponList = null;
    target.tv_coupon_1 = null;
    target.tv_coupon_2 = null;
    target.rv_parameter = null;
    target.xr_trademark = null;
    target.xRichText = null;
    target.tv_shopping_cart_num = null;
    target.ll_tip = null;
    target.tv_img = null;
    target.tv_video = null;
    target.videoView = null;
    target.rl_video = null;
    target.iv_start = null;

    // Removing each listener drops the anonymous listener objects, which capture the target. After
    // this the views no longer keep the activity reachable, and clicks on them do nothing. The
    // order matters: the listener is cleared before the reference is nulled.
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    llCouponListView.setOnClickListener(null);
    llCouponListView = null;
    tvImgView.setOnClickListener(null);
    tvImgView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddToCartView.setOnClickListener(null);
    tvAddToCartView = null;
    tvParameterMoreView.setOnClickListener(null);
    tvParameterMoreView = null;
    llCarView.setOnClickListener(null);
    llCarView = null;
    tvBuyNowView.setOnClickListener(null);
    tvBuyNowView = null;
    rlShoppingCartView.setOnClickListener(null);
    rlShoppingCartView = null;
  }
}
