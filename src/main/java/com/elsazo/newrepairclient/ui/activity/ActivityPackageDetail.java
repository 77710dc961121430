/*
 * Shows a package's detail screen: it reads a packet id from the launching intent, fetches the
 * package, and fills a video-or-image header, the name, prices, rich-text content and a grouped
 * product list. The user can then add the package to the cart. The grouping adapter reports
 * product changes through a click callback. That callback and the quantity buttons both call
 * setPackageGroup, which rebuilds the summary text and subtotal from the adapter's current data.
 * addCar reads the same adapter data to build the cart request, so both rely on setData having
 * refreshed the adapter first.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanPackageDetail;
import com.elsazo.newrepairclient.api.post.BeanAddPacketCarPost;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdapterPackageGrouping;
import com.elsazo.newrepairclient.utils.ActivityCollector;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.views.Banner.BGABanner;
import com.elsazo.newrepairclient.views.MyVideoView;
import com.elsazo.newrepairclient.views.richtxtview.XRichText;
import com.elsazo.newrepairclient.views.scroll.CustomScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivityPackageDetail extends BaseActivity {

    /**
     * The id travels under the "packetId" extra, which initDatas reads back with a default of 0
     * when it is absent.
     */
    public static void startActivity(Context context, long packetId) {
        context.startActivity(new Intent(context,
                ActivityPackageDetail.class).putExtra("packetId", packetId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_package_detail;
    }

    //View
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.scroll_view)
    CustomScrollView scroll_view;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.tv_detail_name)
    TextView tv_detail_name;
    @BindView(R.id.tv_detail_price)
    TextView tv_detail_price;
    @BindView(R.id.tv_detail_originalPrice)
    TextView tv_detail_originalPrice;
    @BindView(R.id.tv_detail_content)
    XRichText tv_detail_content;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_detail_group_info)
    TextView tv_detail_group_info;
    @BindView(R.id.tv_detail_num)
    TextView tv_detail_num;
    @BindView(R.id.tv_subtotal)
    TextView tv_subtotal;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.tv_img)
    TextView tv_img;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.video)
    MyVideoView videoView;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.iv_start)
    ImageView iv_start;

    //data
    long packetId = 0L;
    AdapterPackageGrouping adapterPackageGrouping;
    /**
     * Number of package sets ordered. The reduce button never takes it below 1, setPackageGroup
     * multiplies the extras by it, and addCar sends it as the cart quantity.
     */
    int quantity = 1;//份数
    int everyQuantity = 1;//单品数量
    /**
     * Base sale price stored by setData; setPackageGroup adds it once to the subtotal, whatever
     * the quantity.
     */
    double dataPrice = 0;//价格售价
    /**
     * Subtotal, reset to zero and rebuilt on every setPackageGroup call.
     */
    double price = 0;//总计

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        packetId = getIntent().getLongExtra("packetId", 0);
        adapterPackageGrouping = new AdapterPackageGrouping(this);
        // Every product change inside a group recomputes the summary line and subtotal.
        adapterPackageGrouping.setOnItemProductClickListener(new AdapterPackageGrouping.OnItemProductClickListener() {
            @Override
            public void OnClick() {
                setPackageGroup();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterPackageGrouping);
        // With nested scrolling off, the list moves with the surrounding scroll view instead of
        // scrolling by itself.
        recyclerView.setNestedScrollingEnabled(false);
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("packetId", packetId);
        CenterAPI.getInstance().getPacketDetail(map, BeanPackageDetail.class, new OnRequestListener() {
            @Override
            public void onError(int code, String message) {
                // On a request error the screen closes without any message.
                dismissDialog();
                finish();
            }

            @Override
            public void onSuccess(Object data) {
                dismissDialog();
                BeanPackageDetail beanPackageDetail = (BeanPackageDetail) data;
                // Null data means the package is unavailable. A centered toast is shown and the
                // screen finishes after a 200 ms delay rather than at once.
                if (beanPackageDetail.data != null) {
                    setData(beanPackageDetail.data);
                } else {
                    UtilsToast.showSingleToast_Center("套餐已下架");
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

    private void setData(BeanPackageDetail.DataDTO data) {
        List<String> url_list = new ArrayList<>();
        List<String> title_list = new ArrayList<>();
        List<String> product_list = new ArrayList<>();
        // The image/video switch bar appears only when there is both a video URL and at least one
        // image. For example, a video with an empty image list hides the bar and leaves only the
        // video.
        if (TextUtils.isEmpty(data.videoUrl) || data.imageList == null || data.imageList.size() == 0) {
            ll_tip.setVisibility(View.GONE);
        } else {
            ll_tip.setVisibility(View.VISIBLE);
        }
        // A video takes priority: when a URL is present, the header opens on the player with the
        // video tab selected, and the banner stays hidden.
        if (!TextUtils.isEmpty(data.videoUrl)) {
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            });
            // Kept so the video tab can reload the same source later.
            videoUrl = data.videoUrl;
            videoView.setVideoURI(Uri.parse(data.videoUrl));
            // Moves the player to the 1 ms mark before any start call, so it is positioned at the
            // opening frame.
            videoView.seekTo(1);
            rl_video.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
            tv_img.setSelected(false);
            tv_video.setSelected(true);
            // The real video dimensions are known only once the media is prepared, so the width is
            // adjusted at that point.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    calculateView(videoView, mp.getVideoWidth(), mp.getVideoHeight());
                }
            });
        }
        if (data.imageList != null) {
            for (int i = 0; i < data.imageList.size(); i++) {
                url_list.add(data.imageList.get(i));
                title_list.add("");
                product_list.add("");
            }
            // Images take over the header only when there is no video.
            if (TextUtils.isEmpty(data.videoUrl)) {
                rl_video.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                tv_img.setSelected(true);
                tv_video.setSelected(false);
            }
        }
        // Each banner page loads its URL string into the imageView of the inflated
        // layout_item_banner_2 item.
        banner.setAdapter(new BGABanner.Adapter<LinearLayout, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, String model, int position) {
                ImageView iv_image = itemView.findViewById(R.id.imageView);
                UtilImageLoader.loadImg(model, iv_image);
            }
        });
        // url_list supplies the models. product_list has one empty string per image, so both lists
        // have the same length.
        banner.setData(R.layout.layout_item_banner_2, url_list, product_list);
        // Auto play starts even when the banner is hidden behind the video; the video tab stops it
        // on request.
        banner.startAutoPlay();
        everyQuantity = data.everyQuantity;
        tv_detail_num.setText(quantity + "");
        tv_detail_name.setText(data.name);
        tv_detail_content.text(data.content);
        dataPrice = data.price;
        tv_detail_price.setText(UtilsTimeStamp.getPrice(data.price) + "");
        tv_detail_originalPrice.setText("原价：¥" + UtilsTimeStamp.getPrice(data.originalPrice) + "起");
        try {
            // Fills the adapter that setPackageGroup and addCar later read. tv_subtotal is not
            // written here, so the subtotal first appears after a product or quantity change.
            adapterPackageGrouping.refresh(data.groupList);
        } catch (Exception e) {
        }

    }

    /**
     * True while the user has started playback by tapping the video area. rl_video taps toggle it
     * and the image tab clears it.
     */
    boolean isStart = false;
    String videoUrl;

    // 按视频宽高比调整播放器宽度
    private void calculateView(MyVideoView videoView, int mVideoWidth, int mVideoHeight) {
        int width = videoView.getWidth();
        int height = videoView.getHeight();
        // Both branches apply only when the video is at least as tall as the view and its width
        // differs from the view's. Example: view 1080x600, video 720x1280 gives multiple 1280/720
        // ≈ 1.778 and a new width of 600/1.778 ≈ 337 px, which keeps the video's aspect ratio at
        // the view's height.
        if (mVideoWidth < width && mVideoHeight >= height) {
            float multiple = mVideoHeight * 1.0f / (mVideoWidth * 1.0f);
            int uiWidth = (int) (height / multiple);
            reSetVideoViewWidth(videoView, uiWidth);
        } else if (mVideoWidth > width && mVideoHeight >= height) {
            float multiple = mVideoHeight * 1.0f / (mVideoWidth * 1.0f);
            int uiWidth = (int) (height / multiple);
            reSetVideoViewWidth(videoView, uiWidth);
        }
    }

    /**
     * Only the width changes; the height stays as the layout set it.
     */
    private void reSetVideoViewWidth(MyVideoView videoView, int uiWidth) {
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.width = uiWidth;
        videoView.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.rl_video, R.id.tv_img, R.id.tv_video})
    void OnTipClick(View view) {
        switch (view.getId()) {
            case R.id.tv_img:
                tv_img.setSelected(true);
                tv_video.setSelected(false);
                banner.startAutoPlay();
                // Pausing and clearing isStart means the next tap on the video area starts
                // playback again.
                videoView.pause();
                isStart = false;
                rl_video.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_video:
                // Does nothing when the package has no video.
                if (!TextUtils.isEmpty(videoUrl)) {
                    tv_img.setSelected(false);
                    tv_video.setSelected(true);
                    banner.stopAutoPlay();
                    // The source is reloaded each time the video tab is chosen.
                    videoView.setVideoURI(Uri.parse(videoUrl));
                    rl_video.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_video:
                isStart = !isStart;
                Log.d("video_log", "isStart   = " + isStart);
                // The play icon is hidden while the video plays and shown while it is paused.
                iv_start.setVisibility(isStart ? View.GONE : View.VISIBLE);
                if (isStart) {
                    videoView.start();
                } else {
                    videoView.pause();
                }
                break;
        }
    }


    private void setPackageGroup() {
        price = 0;// 清空价格
        String tips = "";
        // Mandatory products come first, then optional ones, group by group. Only products with
        // quantity above 0 are added to the summary, joined by "+".
        List<BeanPackageDetail.GroupDTO> allData = adapterPackageGrouping.getAllData();
        for (int i = 0; i < allData.size(); i++) {
            List<BeanPackageDetail.SelectProduct> mandatoryProductList = allData.get(i).mandatoryProductList;
            List<BeanPackageDetail.SelectProduct> selectProductList = allData.get(i).selectProductList;
            for (int j = 0; j < mandatoryProductList.size(); j++) {
                if (mandatoryProductList.get(j).quantity > 0) {
                    if (!TextUtils.isEmpty(tips)) {
                        tips += "+";
                    }
                    tips += mandatoryProductList.get(j).name + "*" + mandatoryProductList.get(j).quantity;
                    price += mandatoryProductList.get(j).price * mandatoryProductList.get(j).quantity;
                }
            }

            for (int j = 0; j < selectProductList.size(); j++) {
                if (selectProductList.get(j).quantity > 0) {
                    if (!TextUtils.isEmpty(tips)) {
                        tips += "+";
                    }
                    tips += selectProductList.get(j).name + "*" + selectProductList.get(j).quantity;
                    price += selectProductList.get(j).price * selectProductList.get(j).quantity;
                }
            }
        }
        tv_detail_group_info.setText(tips);
        // Example: base price 100, products 2 at 5 and 1 at 3 give extras of 13. With quantity 2
        // the subtotal is 100 + 13 * 2 = 126.
        price = dataPrice + price * quantity;
        tv_subtotal.setText(UtilsTimeStamp.getPrice(price) + "");
    }


    @OnClick({R.id.iv_back, R.id.iv_package_reduce, R.id.iv_package_add, R.id.tv_detail_add_car})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_package_reduce:
                // Quantity stays at 1 or more, but the summary and subtotal are still refreshed.
                if (quantity > 1) {
                    quantity--;
                }
                tv_detail_num.setText(quantity + "");
                setPackageGroup();
                break;
            case R.id.iv_package_add:
                quantity++;
                tv_detail_num.setText(quantity + "");
                setPackageGroup();
                break;
            case R.id.tv_detail_add_car:
                addCar();
                break;
        }
    }

    /**
     * Unlike setPackageGroup, the request lists every product in every group, including those with
     * quantity 0.
     */
    private void addCar() {
        showDialog();
        BeanAddPacketCarPost beanAddPacketCarPost = new BeanAddPacketCarPost();
        beanAddPacketCarPost.packetId = packetId;
        beanAddPacketCarPost.quantity = quantity;
        List<BeanAddPacketCarPost.GroupDto> groupDtoList = new ArrayList<>();
        List<BeanPackageDetail.GroupDTO> allData = adapterPackageGrouping.getAllData();
        for (int i = 0; i < allData.size(); i++) {
            List<BeanPackageDetail.SelectProduct> mandatoryProductList = allData.get(i).mandatoryProductList;
            List<BeanPackageDetail.SelectProduct> selectProductList = allData.get(i).selectProductList;
            BeanAddPacketCarPost.GroupDto dto = new BeanAddPacketCarPost.GroupDto();
            dto.groupId = allData.get(i).groupId;
            List<BeanAddPacketCarPost.ProductIO> list = new ArrayList<>();
            for (int j = 0; j < mandatoryProductList.size(); j++) {
                BeanAddPacketCarPost.ProductIO productIO = new BeanAddPacketCarPost.ProductIO();
                productIO.productId = mandatoryProductList.get(j).productId;
                productIO.quantity = mandatoryProductList.get(j).quantity;
                list.add(productIO);
            }
            for (int j = 0; j < selectProductList.size(); j++) {
                BeanAddPacketCarPost.ProductIO productIO = new BeanAddPacketCarPost.ProductIO();
                productIO.productId = selectProductList.get(j).productId;
                productIO.quantity = selectProductList.get(j).quantity;
                list.add(productIO);
            }
            dto.productList = list;
            groupDtoList.add(dto);
        }
        beanAddPacketCarPost.groupList = groupDtoList;
        CenterAPI.getInstance().getCartAddPacket(beanAddPacketCarPost, BeanCurrency.class,
                new OnRequestListener() {
                    @Override
                    public void onError(int code, String message) {
                        dismissDialog();
                        UtilsToast.showSingleToast_Center("加入购物车失败," + message);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        dismissDialog();
                        BeanCurrency beanCurrency = (BeanCurrency) data;
                        // Success is decided by the string status "200". It posts two string
                        // events to EventBus subscribers and then calls
                        // ActivityCollector.finishAll with ActivityMan's class name.
                        if (beanCurrency.status.equals("200")) {
                            UtilsToast.showSingleToast_Center("加入购物车成功");
                            EventBus.getDefault().post("updata_car");
                            EventBus.getDefault().post("Shopping_success");
                            ActivityCollector.finishAll(ActivityMan.class.getName());
                        } else {
                            // The server's message is appended to the failure toast.
                            UtilsToast.showSingleToast_Center("加入购物车失败 ," + beanCurrency.message);
                        }
                    }
                });
    }
}
