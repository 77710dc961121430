/*
 * Shows one product's detail screen. It reads a product id from the launching Intent, fetches the
 * detail through CenterAPI, and in setData fills the image banner or video, the name, prices,
 * stock, warehouse, coupon, parameter and rich-text views. The lists and videoUrl kept as fields
 * are what the later dialogs and the image/video tabs read, so they hold empty defaults until the
 * request succeeds. The buttons either add one unit to the cart or request a confirm-order number
 * and open the order screen with it. The activity registers with EventBus in initDatas and
 * unregisters in onDestroy; between those calls it updates the cart badge from
 * ConstantAPI.shoppingNum when a matching string event arrives.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCouponList;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanProductDetail;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.ui.adapter.AdapterProductParameter;
import com.elsazo.newrepairclient.utils.ActivityCollector;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.views.Banner.BGABanner;
import com.elsazo.newrepairclient.views.MyScrollView;
import com.elsazo.newrepairclient.views.MyVideoView;
import com.elsazo.newrepairclient.views.RoundCornerBackgroundSpan;
import com.elsazo.newrepairclient.views.RoundCornerBackgroundSpan2;
import com.elsazo.newrepairclient.views.dialog.DialogProductApplyModel;
import com.elsazo.newrepairclient.views.dialog.DialogProductCoupon;
import com.elsazo.newrepairclient.views.dialog.DialogProductParameter;
import com.elsazo.newrepairclient.views.richtxtview.XRichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Describe：商品详情
 */
public class ActivityProductDetail extends BaseActivity {
    /**
     * Play overlay icon. OnTipClick hides it while isStart is true and shows it again when the
     * video is paused.
     */
    @BindView(R.id.iv_start)
    ImageView iv_start;

    @BindView(R.id.tv_coupon_1)
    TextView tv_coupon_1;

    @BindView(R.id.tv_coupon_2)
    TextView tv_coupon_2;

    @BindView(R.id.tv_detail_name)
    TextView tv_detail_name;

    @BindView(R.id.tv_memberPrice)
    TextView tv_memberPrice;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_unit)
    TextView tv_unit;

    @BindView(R.id.rv_parameter)
    RecyclerView rv_parameter;

    @BindView(R.id.tv_car)
    TextView tv_car;

    @BindView(R.id.tv_oem)
    TextView tv_oem;

    @BindView(R.id.tv_trademark)
    TextView tv_trademark;

    @BindView(R.id.tv_place)
    TextView tv_place;

    @BindView(R.id.tv_salesQuantity)
    TextView tv_salesQuantity;

    @BindView(R.id.tv_inventoryQuantity)
    TextView tv_inventoryQuantity;

    @BindView(R.id.tv_guaranteePeriod)
    TextView tv_guaranteePeriod;

    @BindView(R.id.tv_warehouse)
    TextView tv_warehouse;

    @BindView(R.id.xRichText)
    XRichText xRichText;

    @BindView(R.id.tv_refundPayFreight)
    TextView tv_refundPayFreight;

    @BindView(R.id.ll_couponList)
    LinearLayout ll_couponList;

    @BindView(R.id.tv_couponList_null)
    TextView tv_couponList_null;

    @BindView(R.id.tv_productNo)
    TextView tv_productNo;

    @BindView(R.id.ll_note)
    LinearLayout ll_note;

    @BindView(R.id.tv_note)
    TextView tv_note;

    @BindView(R.id.ll_place)
    LinearLayout ll_place;

    @BindView(R.id.rl_video)
    RelativeLayout rl_video;

    @BindView(R.id.tv_img)
    TextView tv_img;

    @BindView(R.id.tv_video)
    TextView tv_video;

    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;

    /**
     * The video view and the banner share one slot: the tab handlers and setData always make one
     * of them VISIBLE and the other GONE.
     */
    @BindView(R.id.video)
    MyVideoView videoView;

    @BindView(R.id.banner)
    BGABanner banner;

    @BindView(R.id.top_view)
    View top_view;

    @BindView(R.id.scroll_view)
    MyScrollView scroll_view;

    @BindView(R.id.iv_top)
    ImageView iv_top;

    /**
     * Cart badge. It is shown with the count only when ConstantAPI.shoppingNum is above zero, and
     * hidden otherwise.
     */
    @BindView(R.id.tv_shopping_cart_num)
    TextView tv_shopping_cart_num;
    @BindView(R.id.xr_trademark)
    XRichText xr_trademark;
    AdapterProductParameter adapterProductParameter;
    /**
     * Holds the full parameter list from the response. The inline RecyclerView shows at most three
     * rows, but the parameter dialog gets this whole list.
     */
    List<BeanProductDetail.ParameterDTO> parameterList = new ArrayList<>();
    /**
     * Starts empty so the applicable-model dialog still gets a non-null list if it is opened
     * before data arrives or when the response has no cars.
     */
    List<BeanProductDetail.CarDTO> carList = new ArrayList<>();
    /**
     * Replaced only when the response has at least one coupon. Otherwise it stays the empty list
     * handed to the coupon dialog.
     */
    List<BeanCouponList.ListItemDTO> couponList = new ArrayList<>();
    /**
     * Set only when the response has a non-empty video URL. The video tab checks it before
     * switching away from the banner.
     */
    String videoUrl;
    /**
     * Product id from the Intent extra. It is sent with the detail, add-to-cart and buy-now
     * requests.
     */
    String productId;
    /**
     * 库存
     **/
    int inventoryQuantity = 0;
    /**
     * Tracks whether the video is playing. The video-area click toggles it, and switching to the
     * image tab resets it to false.
     */
    boolean isStart = false;

    /**
     * Builds the Intent with the "productId" extra that initDatas reads back with getStringExtra.
     */
    public static void startActivity(Context mContext, String productId) {
        mContext.startActivity(new Intent(mContext, ActivityProductDetail.class)
                .putExtra("productId", productId));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus subscriber for plain String events. Only messages containing "Shopping_num" act, by
     * re-reading the shared cart count; empty or null messages are ignored.
     */
    @Subscribe
    public void onShoppingLenster(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (msg.contains("Shopping_num")) {
                if (ConstantAPI.shoppingNum > 0) {
                    tv_shopping_cart_num.setVisibility(View.VISIBLE);
                    tv_shopping_cart_num.setText(ConstantAPI.shoppingNum + "");
                } else {
                    tv_shopping_cart_num.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
        // Uses top_view as the status bar placeholder and switches to dark status bar icons.
        mImmersionBar.statusBarView(top_view)
                .statusBarDarkFont(true)
                .init();
        // Sets the badge once at start from the current shared count. Later changes arrive through
        // onShoppingLenster.
        if (ConstantAPI.shoppingNum > 0) {
            tv_shopping_cart_num.setVisibility(View.VISIBLE);
            tv_shopping_cart_num.setText(ConstantAPI.shoppingNum + "");
        } else {
            tv_shopping_cart_num.setVisibility(View.GONE);
        }
        productId = getIntent().getStringExtra("productId");
        adapterProductParameter = new AdapterProductParameter();
        // Nested scrolling is turned off so the parameter list scrolls with the outer MyScrollView
        // instead of on its own.
        rv_parameter.setNestedScrollingEnabled(false);
        rv_parameter.setLayoutManager(new LinearLayoutManager(this));
        rv_parameter.setAdapter(adapterProductParameter);
        // MyScrollView reports whether the back-to-top button should show, and iv_top is toggled
        // to match.
        scroll_view.setOnShowTopListener(visibility -> {
            iv_top.setVisibility(visibility ? View.VISIBLE : View.GONE);
        });

        // The progress dialog opened here is closed in both callbacks of getData, on success and
        // on error alike.
        showDialog();
        getData();
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        // Requests the detail for productId. The callback result is cast to BeanProductDetail, the
        // class passed in.
        CenterAPI.getInstance().getProductDetail(params, BeanProductDetail.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                // Shows the message returned with the error. The screen stays open with its views
                // unfilled.
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object obj) {
                dismissDialog();
                BeanProductDetail data = (BeanProductDetail) obj;
                // A response whose data is null is treated as a delisted product: a toast appears
                // and the activity finishes after a 200 ms delay posted through a Handler.
                if (data.data != null) {
                    setData(data.data);
                } else {
                    UtilsToast.showSingleToast_Center("商品已下架");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 200);

                }
            }
        });
    }

    /**
     * Handles the image/video tab switch and tap-to-play on the video area.
     */
    @OnClick({R.id.rl_video, R.id.tv_img, R.id.tv_video})
    void OnTipClick(View view) {
        switch (view.getId()) {
            case R.id.rl_video:
                // Each tap flips the play state, so it alternates start and pause. The overlay
                // icon is visible only while paused.
                isStart = !isStart;
                Log.d("video_log", "isStart   = " + isStart);
                iv_start.setVisibility(isStart ? View.GONE : View.VISIBLE);
                if (isStart) {
                    videoView.start();
                } else {
                    videoView.pause();
                }
                break;
            case R.id.tv_img:
                tv_img.setSelected(true);
                tv_video.setSelected(false);
                // The image tab resumes banner auto-play and pauses the video. isStart is cleared
                // so the next video tap starts playback.
                banner.startAutoPlay();
                videoView.pause();
                isStart = false;
                rl_video.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_video:
                // The video tab does nothing when the product has no video, so the banner stays
                // visible.
                if (!TextUtils.isEmpty(videoUrl)) {
                    tv_img.setSelected(false);
                    tv_video.setSelected(true);
                    banner.stopAutoPlay();
                    // The URI is set again each time this tab is chosen, not only once in setData.
                    videoView.setVideoURI(Uri.parse(videoUrl));
                    rl_video.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Copies one product's detail into the views. Each optional block either fills its row or
     * hides it, and missing nested objects (warehouse, supplyMode, unit, trademark) leave their
     * views as they are.
     */
    private void setData(BeanProductDetail.DataDTO data) {
        List<String> images = new ArrayList<>();
        List<String> tips = new ArrayList<>();
        List<String> path = new ArrayList<>();

        // A product with a video opens on the video tab with the banner hidden. The banner is
        // still set up below so the image tab works.
        if (!TextUtils.isEmpty(data.videoUrl)) {
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            });
            videoUrl = data.videoUrl;
            videoView.setVideoURI(Uri.parse(videoUrl));
            // Moves playback to 1 ms without starting it. isStart stays false until the video area
            // is tapped.
            videoView.seekTo(1);
            rl_video.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
            tv_img.setSelected(false);
            tv_video.setSelected(true);
            // Once the media is prepared, its real size is known, and calculateView may narrow the
            // view to it.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    calculateView(videoView, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
                }
            });
            tv_video.setVisibility(View.VISIBLE);
        }
        if (data.imageList != null) {
            for (int i = 0; i < data.imageList.size(); i++) {
                images.add(data.imageList.get(i));
                // Adds one empty tip per image so the tips list matches images in size when both
                // go to banner.setData.
                tips.add("");
                path.add("");
            }
            // Without a video, the image tab is selected and the banner is shown. With a video,
            // the video tab set above stays selected.
            if (TextUtils.isEmpty(data.videoUrl)) {
                rl_video.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                tv_img.setSelected(true);
                tv_video.setSelected(false);
            }
        }

        banner.setAdapter(new BGABanner.Adapter<LinearLayout, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, String model, int position) {
                UtilImageLoader.loadImg(model, (ImageView) itemView.findViewById(R.id.imageView));
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, so the first of four images reads "图片1/4".
                tv_img.setText("图片" + (position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setData(R.layout.layout_item_banner_2, images, tips);
        banner.startAutoPlay();

        if (data.warehouse != null) {
            //是否为总仓（true总仓发货 false 门店发货 ）
            if (data.warehouse.headquarters) {
                // headquarters true selects the central-warehouse delivery text, false selects the
                // store delivery text.
                tv_warehouse.setText("总仓发货:   9:00-18:00下单  次日达");
            } else {
                tv_warehouse.setText("门店现货配送:   9:00-18:00下单  当日达");
            }

        }
        if (data.supplyMode != null) {
            String type = data.supplyMode.desc;
            // The label is the supply-mode description, two spaces, then the name. The span covers
            // only the description: for a 2-character desc it spans indexes 0 to 2 and leaves the
            // spaces and name unstyled.
            SpannableString spannableString = new SpannableString(type + "  " + data.name);
            // Key "direct" gets the RoundCornerBackgroundSpan2 badge. Every other key gets
            // RoundCornerBackgroundSpan.
            if ("direct".equals(data.supplyMode.key)) {
                RoundCornerBackgroundSpan2 span = new RoundCornerBackgroundSpan2(mContext, 10, type.length());
                spannableString.setSpan(span, 0, type.length(),

                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                RoundCornerBackgroundSpan span = new RoundCornerBackgroundSpan(mContext, 10, type.length());
                spannableString.setSpan(span, 0, type.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tv_detail_name.setText(spannableString);
        } else {
            tv_detail_name.setText(data.name);
        }
        // Keeps the stock count locally. addCart decrements it after each successful add, but the
        // stock text set below is not refreshed.
        inventoryQuantity = data.inventoryQuantity;
        tv_inventoryQuantity.setText("库存：" + data.inventoryQuantity);
        tv_salesQuantity.setText("销量：" + data.salesVolume);
        // Both prices are formatted through UtilsTimeStamp.getPrice. Only the retail price gets a
        // label prefix.
        tv_memberPrice.setText("" + UtilsTimeStamp.getPrice(data.memberPrice));
        tv_price.setText("零售价：" + UtilsTimeStamp.getPrice(data.price));
        tv_productNo.setText(data.productNo);
        if (!TextUtils.isEmpty(data.note)) {
            ll_note.setVisibility(View.VISIBLE);
            tv_note.setText(data.note);
        } else {
            ll_note.setVisibility(View.GONE);
        }
        if (data.unit != null) {
            tv_unit.setText(data.unit.desc);
        }
        // A guarantee period of 0 shows "不质保". Any other value is shown in days, so 30 becomes
        // "30日".
        String guaranteePeriod = "";
        if (data.guaranteePeriod == 0) {
            guaranteePeriod = "不质保";
        } else {
            guaranteePeriod = data.guaranteePeriod + "日";
        }
        tv_guaranteePeriod.setText(guaranteePeriod);
        if (!TextUtils.isEmpty(data.place)) {
            tv_place.setText(data.place);
            ll_place.setVisibility(View.VISIBLE);
        } else {
            ll_place.setVisibility(View.GONE);
        }

        tv_oem.setText(data.oemCode);
        if (data.trademark != null) {
            tv_trademark.setText(data.trademark.name);
        }
        // Each car name gets " ," in front, so cars A and B give " ,A ,B", and a null list gives
        // an empty string.
        String carStr = "";
        if (data.carList != null) {
            for (int i = 0; i < data.carList.size(); i++) {
                carStr += " ," + data.carList.get(i).name;
            }
        }
        tv_car.setText(carStr);
        if (data.carList != null) {
            carList = data.carList;
        }
        tv_refundPayFreight.setText(data.refundPayFreight ? "退货需要支付运费" : "退货不需要支付运费");

        // A null or empty coupon list hides the coupon row and shows the empty-coupon text.
        // Otherwise the first one or two coupons are summarised.
        if (data.couponList != null) {
            if (data.couponList.size() != 0) {
                couponList = data.couponList;
                ll_couponList.setVisibility(View.VISIBLE);
                tv_couponList_null.setVisibility(View.GONE);
                String text = "";
                // Threshold key "none" gives the no-threshold text, e.g. amount 5 gives "无门槛立减5元".
                // Any other key gives "满{enough}减{amount}元", e.g. 100 and 10 give "满100减10元".
                if ("none".equals(data.couponList.get(0).thresholdType.key)) {
                    text = "无门槛立减" + data.couponList.get(0).amount + "元";
                } else {
                    text = "满" + data.couponList.get(0).enough + "减" + data.couponList.get(0).amount + "元";
                }
                tv_coupon_1.setText(text);
                // A second summary appears only for two or more coupons. Later coupons are seen
                // only in the coupon dialog.
                if (data.couponList.size() >= 2) {
                    tv_coupon_2.setVisibility(View.VISIBLE);

                    if ("none".equals(data.couponList.get(1).thresholdType.key)) {
                        text = "无门槛立减" + data.couponList.get(1).amount + "元";
                    } else {
                        text = "满" + data.couponList.get(1).enough + "减" + data.couponList.get(1).amount + "元";
                    }
                    tv_coupon_2.setText(text);
                }
            } else {
                //无优惠券数据
                ll_couponList.setVisibility(View.GONE);
                tv_couponList_null.setVisibility(View.VISIBLE);
            }
        } else {
            //无优惠券数据
            ll_couponList.setVisibility(View.GONE);
            tv_couponList_null.setVisibility(View.VISIBLE);
        }

        if (data.parameterList != null) {
            parameterList = data.parameterList;
            if (parameterList != null) {
                // With more than three parameters, only the first three go to the adapter. Five
                // parameters show rows 0 to 2, and the rest are left to the parameter dialog.
                if (parameterList.size() > 3) {
                    List<BeanProductDetail.ParameterDTO> beanList = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        beanList.add(parameterList.get(i));
                    }
                    adapterProductParameter.refresh(beanList);
                } else {
                    adapterProductParameter.refresh(data.parameterList);
                }
            }
        }

        // Both rich-text areas are filled last, from content2 and content.
        xr_trademark.text(data.content2);

        xRichText.text(data.content);

    }

    /**
     * 计算方法
     */
    private void calculateView(MyVideoView videoView, int videoWidth, int videoHeight) {
        int viewWidth = videoView.getWidth();
        int viewHeight = videoView.getHeight();
        if (videoWidth < viewWidth && videoHeight >= viewHeight) {
            // The new width keeps the video's aspect ratio at the view's height. A 1920x1080 video
            // in a 1080x600 view gives scale 1080/1920 = 0.5625 and width (int)(600 / 0.5625) =
            // 1066.
            float scale = videoHeight * 1.0F / (videoWidth * 1.0F);
            int width = (int) (viewHeight / scale);
            reSetVideoViewWidth(videoView, width);
        } else if (videoWidth > viewWidth && videoHeight >= viewHeight) {
            float scale = videoHeight * 1.0F / (videoWidth * 1.0F);
            int width = (int) (viewHeight / scale);
            reSetVideoViewWidth(videoView, width);
        }
    }

    /**
     * 计算方法2,修改了VideoView控件自身的宽度
     */
    private void reSetVideoViewWidth(MyVideoView videoView, int width) {
        // Only the width is written back. The height from the layout stays unchanged.
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.width = width;
        videoView.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.iv_back, R.id.rl_shopping_cart, R.id.ll_car, R.id.ll_couponList, R.id.tv_buy_now, R.id.tv_add_to_cart, R.id.tv_parameter_more, R.id.iv_top})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_top: {
                scroll_view.fullScroll(View.FOCUS_UP);
                break;
            }
            case R.id.rl_shopping_cart: {
                // The cart button posts "Shopping_success" on EventBus, then calls
                // ActivityCollector.finishAll with ActivityMan's class name.
                EventBus.getDefault().post("Shopping_success");
                ActivityCollector.finishAll(ActivityMan.class.getName());
                break;
            }


            case R.id.ll_car:
                showDialogProductApplyModel();
                break;
            case R.id.ll_couponList:
                showDialogProductCoupon();
                break;
            case R.id.tv_parameter_more:
                showDialogProductParameter();
                break;
            case R.id.tv_add_to_cart:
                addCart();
                break;
            case R.id.tv_buy_now:
                addConfirmProduct();
                break;
        }
    }

    /**
     * A fresh dialog is created on every click, so the isAdded, isVisible and isRemoving checks
     * run against that new instance. All three dialogs use the same fragment tag.
     */
    private void showDialogProductCoupon() {
        DialogProductCoupon dialog = DialogProductCoupon.newInstance(couponList);

        dialog.setOnClickListener(new DialogProductCoupon.OnClickListener() {
            @Override
            public void onClick(BeanCouponList.ListItemDTO item) {
                // Picking a coupon starts the same buy-now request as tv_buy_now, sending only
                // productId and quantity 1.
                addConfirmProduct();
            }
        });
        if (!dialog.isAdded() && !dialog.isVisible() && !dialog.isRemoving()) {
            dialog.show(getSupportFragmentManager(), "FRAGMENT_ALL_DIALOG");
        }
    }

    private void showDialogProductApplyModel() {
        DialogProductApplyModel dialog = DialogProductApplyModel.newInstance(carList);
        if (!dialog.isAdded() && !dialog.isVisible() && !dialog.isRemoving()) {
            dialog.show(getSupportFragmentManager(), "FRAGMENT_ALL_DIALOG");
        }
    }

    private void showDialogProductParameter() {
        DialogProductParameter dialog = DialogProductParameter.newInstance(parameterList);
        if (!dialog.isAdded() && !dialog.isVisible() && !dialog.isRemoving()) {
            dialog.show(getSupportFragmentManager(), "FRAGMENT_ALL_DIALOG");
        }
    }


    /**
     * Adds one unit of this product to the cart. Success is decided by status "200" in the body,
     * not by the callback alone.
     */
    private void addCart() {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("quantity", 1);
        showDialog();
        CenterAPI.getInstance().getAddProduct(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center("加入购物车失败");
            }

            @Override
            public void onSuccess(Object obj) {
                dismissDialog();
                BeanCurrency bean = (BeanCurrency) obj;
                if (bean.status.equals("200")) {
                    inventoryQuantity--;
                    UtilsToast.showSingleToast_Center("已加入购物车");
                    // Other listeners receive "updata_car" so they can refresh cart state. This
                    // screen's badge changes only on a "Shopping_num" message.
                    EventBus.getDefault().post("updata_car");
                } else {
                    // A non-200 status shows the server's message, and inventoryQuantity is left
                    // unchanged.
                    UtilsToast.showSingleToast_Center(bean.message);
                }
            }
        });
    }

    /**
     * Requests a confirm-order record for one unit. On status "200" the data is cast to a String
     * order number and passed to ActivityConfirmOrder.
     */
    private void addConfirmProduct() {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("quantity", 1);
        showDialog();
        CenterAPI.getInstance().getAddConfirmProduct(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                // The failure toast adds the error message after "立即购买失败,".
                UtilsToast.showSingleToast_Center("立即购买失败," + msg);
            }

            @Override
            public void onSuccess(Object obj) {
                dismissDialog();
                BeanCurrency bean = (BeanCurrency) obj;
                if (bean.status.equals("200")) {
                    String orderNo = (String) bean.data;
                    ActivityConfirmOrder.startActivity(mContext, orderNo);
                } else {
                    UtilsToast.showSingleToast_Center(bean.message);
                }
            }
        });
    }

}
