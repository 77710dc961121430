/*
 * Home screen fragment: it draws the home page from the home data cached in CenterDB and refreshes
 * that data from the server on pull-down. init registers for EventBus events, reads the stored
 * brand name and renders the cached BeanMain through initViewData, which shows or hides each
 * section (entry icons, message badge, banner carousel, paged category grid, ad card, horizontal
 * zone list, hot-word list) depending on whether its data is present. A pull-to-refresh calls
 * getNewData, which sends the stored brand id when one exists, caches the response and renders it
 * again. A "MainSelectBrand" event re-reads the brand and re-renders from the cache without a
 * network call.
 */
package com.elsazo.newrepairclient.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanMain;
import com.elsazo.newrepairclient.base.BaseFragment;
import com.elsazo.newrepairclient.common.PKUtils;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.ui.activity.ActivityClassify2;
import com.elsazo.newrepairclient.ui.activity.ActivityGiftActivities;
import com.elsazo.newrepairclient.ui.activity.ActivityJoinMember;
import com.elsazo.newrepairclient.ui.activity.ActivityLogin;
import com.elsazo.newrepairclient.ui.activity.ActivityMessageCenter;
import com.elsazo.newrepairclient.ui.activity.ActivityPackage;
import com.elsazo.newrepairclient.ui.activity.ActivityPackageDetail;
import com.elsazo.newrepairclient.ui.activity.ActivityPointsMall;
import com.elsazo.newrepairclient.ui.activity.ActivityProductDetail;
import com.elsazo.newrepairclient.ui.activity.ActivitySearch;
import com.elsazo.newrepairclient.ui.activity.ActivitySelectBrand;
import com.elsazo.newrepairclient.ui.activity.ActivitySelectModel;
import com.elsazo.newrepairclient.ui.activity.ActivityStandingList;
import com.elsazo.newrepairclient.ui.activity.ActivityWiperBlade;
import com.elsazo.newrepairclient.ui.activity.ActivityWeb;
import com.elsazo.newrepairclient.ui.adapter.FragmentMainCategoryAdapter;
import com.elsazo.newrepairclient.ui.adapter.FragmentMainHotWordAdapter;
import com.elsazo.newrepairclient.ui.adapter.HorizontalZoneAdapter;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.utils.UtilsUser;
import com.elsazo.newrepairclient.views.Banner.BGABanner;
import com.elsazo.newrepairclient.views.magicindicator.MagicIndicator;
import com.elsazo.newrepairclient.views.magicindicator.ViewPagerHelper;
import com.elsazo.newrepairclient.views.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.elsazo.newrepairclient.views.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.elsazo.newrepairclient.views.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.elsazo.newrepairclient.views.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.elsazo.newrepairclient.views.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.yhy.gvp.widget.GridViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentMain extends BaseFragment {


    @BindView(R.id.iv_package)
    ImageView iv_package;

    @BindView(R.id.iv_gift)
    ImageView iv_gift;

    @BindView(R.id.iv_credit)
    ImageView iv_credit;

    @BindView(R.id.banner)
    BGABanner banner;

    @BindView(R.id.grid_viewpager)
    GridViewPager gridViewpager;

    @BindView(R.id.indicator_container)
    MagicIndicator indicatorContainer;

    @BindView(R.id.cv_fragment_main_ad)
    CardView cv_fragment_main_ad;

    @BindView(R.id.iv_fragment_main_ad)
    ImageView iv_fragment_main_ad;

    @BindView(R.id.rv_horizontal_zone)
    RecyclerView rv_horizontal_zone;

    @BindView(R.id.rv_hot_word)
    RecyclerView rv_hot_word;

    @BindView(R.id.tv_message_num)
    TextView tv_message_num;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.top_view)
    View top_view;

    @BindView(R.id.ll_main_search)
    LinearLayout ll_main_search;

    @BindView(R.id.ll_category)
    LinearLayout ll_category;

    /**
     * Set from the home data's second banner whenever that banner is present; the ad click handler
     * below does not read it.
     */
    BeanMain.DataDTO.Banner2DTO bannerAd;

    /**
     * Both adapters are recreated on every render, so each render replaces the previous adapter
     * and click listener.
     */
    HorizontalZoneAdapter horizontalZoneAdapter;
    FragmentMainHotWordAdapter hotWordAdapter;

    /**
     * Holds "-1" when no brand has been stored; the hot-word click handler uses that value to
     * choose between brand selection and model selection.
     */
    String brandName;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in init; without it EventBus would keep delivering
        // "MainSelectBrand" strings to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        // ImmersionBar resizes top_view to the status bar height, so the content starts below the
        // status bar.
        ImmersionBar.setStatusBarView(getActivity(), new View[]{top_view});
        EventBus.getDefault().register(this);
        // Only pull-to-refresh is used; there is no paging of home data.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getNewData();
            }
        });
        // brandName must be read before rendering, because the hot-word click listener created in
        // initViewData reads the field when tapped.
        showBrand();
        // The first draw uses cached data only; fresh server data arrives only through a
        // pull-to-refresh.
        initData();
    }

    private void getNewData() {
        Map<String, Object> param = new HashMap<>();
        // "-1" is the default returned when no brand id is stored; in that case the request is
        // sent with an empty parameter map.
        String brandId = CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_brandId", "-1");
        if (!"-1".equals(brandId)) {
            param.put("brandId", brandId);
        }
        CenterAPI.getInstance().getHome(param, BeanMain.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("main_log", "code = " + code + ", error = " + msg);
                // Guards against the bound field being null when the response arrives; on error
                // the cached content stays on screen.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(Object object) {
                // Closes the loading dialog that initData may have opened, before the model is
                // checked.
                dismissDialog();
                BeanMain model = (BeanMain) object;
                if (model.getData() != null) {
                    Log.d("main_log", "model = " + model.toString());
                    // Caching the response first means a later initData call, such as one
                    // triggered by a brand change, renders this same data.
                    CenterDB.getInstance().setBean(model);
                    initViewData(model);
                    // The refresh spinner is finished only inside the non-null data branch, after
                    // the views have been rebuilt.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }
            }
        });
    }

    private void showBrand() {
        brandName = CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_brandName", "-1");
    }

    /**
     * Subscribes to every String posted on the default EventBus; strings that are empty or lack
     * "MainSelectBrand" are ignored.
     */
    @Subscribe()
    public void onMainSelectBrandLenster(String str) {
        if (!TextUtils.isEmpty(str) && str.contains("MainSelectBrand")) {
            // The brand name is re-read before rendering so hot-word taps use the newly selected
            // brand; the home data itself comes from the cache, not the server.
            showBrand();
            initData();
        }
    }

    private void initData() {
        // The dialog opened here is closed at the start of initViewData, so it stays only while
        // the cached bean is read.
        showDialog();
        // Reads the last BeanMain stored by getNewData; if nothing has been cached, the binding
        // below fails inside initViewData's try block and its message is shown as a toast.
        BeanMain main = (BeanMain) CenterDB.getInstance().getBean(BeanMain.class);
        initViewData(main);
    }

    /**
     * Every entry here except the zone "more" link and the ad requires login and opens the login
     * screen otherwise.
     */
    @OnClick({R.id.iv_package, R.id.iv_gift, R.id.iv_credit, R.id.iv_fragment_main_ad, R.id.rl_message, R.id.tv_horizontal_zone_more, R.id.ll_main_search})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_package:
                if (UtilsUser.isLogin()) {
                    ActivityPackage.startActivity(mContext);
                } else {
                    ActivityLogin.startActivity(mContext);
                }
                break;
            case R.id.iv_gift:
                if (UtilsUser.isLogin()) {
                    ActivityGiftActivities.startActivity(mContext);
                } else {
                    ActivityLogin.startActivity(mContext);
                }
                break;
            case R.id.iv_credit:
                if (UtilsUser.isLogin()) {
                    ActivityPointsMall.startActivity(mContext);
                } else {
                    ActivityLogin.startActivity(mContext);
                }
                break;
            case R.id.rl_message:
                if (UtilsUser.isLogin()) {
                    // The badge is hidden right away; it reappears only when a later render sees a
                    // non-zero new message count.
                    tv_message_num.setVisibility(View.GONE);
                    ActivityMessageCenter.startActivity(getActivity());
                } else {
                    ActivityLogin.startActivity(mContext);
                }
                break;
            case R.id.ll_main_search:
                if (UtilsUser.isLogin()) {
                    ActivitySearch.startActivity(mContext);
                } else {
                    ActivityLogin.startActivity(mContext);
                }

                break;
            case R.id.tv_horizontal_zone_more:
                ActivityClassify2.startActivity(mContext);
                break;
            case R.id.iv_fragment_main_ad:
                ActivityWiperBlade.startActivity(mContext);
                break;
        }
    }

    private void initViewData(BeanMain model) {
        // Dismissed before any binding so that a failure in a later section cannot leave the
        // dialog open.
        dismissDialog();
        // Any exception while binding stops all sections after the failing one, leaving them as
        // they were drawn last.
        try {
            BeanMain.DataDTO main = model.getData();

            //AppSetting
            if (main.getAppSetting() != null) {
                // The three entry icons keep their layout images when no app settings are sent.
                UtilImageLoader.loadImg(main.getAppSetting().getPacketImageUrl(), iv_package);
                UtilImageLoader.loadImg(main.getAppSetting().getGiftImageUrl(), iv_gift);
                UtilImageLoader.loadImg(main.getAppSetting().getCreditImageUrl(), iv_credit);
            }

            //Message
            if (main.getNewMessageCount() != 0) {
                tv_message_num.setVisibility(View.VISIBLE);
                String msgNum = String.valueOf(main.getNewMessageCount());
                // Counts above 99 are capped for the badge: 150 shows "99+", while 42 shows "42".
                msgNum = main.getNewMessageCount() > 99 ? "99+" : msgNum;
                tv_message_num.setText(msgNum);
            } else {
                tv_message_num.setVisibility(View.GONE);
            }

            //轮播
            if (main.getBannerList() != null && main.getBannerList().size() != 0) {
                // The lists below run in parallel, each filled in banner order, so index i in
                // every list describes the same banner.
                banner.setVisibility(View.VISIBLE);
                List<BeanMain.DataDTO.BannerListDTO> banners = main.getBannerList();
                List<String> urls = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                List<String> strs = new ArrayList<>();
                List<BeanMain.DataDTO.BannerListDTO.TypeDTOX> types = new ArrayList<>();
                List<String> urls2 = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < banners.size(); i++) {
                    ids.add(banners.get(i).getBannerId());
                    urls.add(banners.get(i).getImageUrl());
                    titles.add(banners.get(i).getTitle());
                    // One empty caption is added per image so that the caption list passed to
                    // setData has the same length as the image URL list.
                    strs.add("");
                    types.add(banners.get(i).getType());
                    urls2.add(banners.get(i).getUrl());
                }
                //设置Banner数据（图片数组，上面数组中每个对象对应的标题，文本适配器）
                banner.setAdapter(new BGABanner.Adapter<LinearLayout, String>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, LinearLayout itemView, String model, int position) {
                        ImageView imageView = itemView.findViewById(R.id.imageView);
                        UtilImageLoader.loadImg(model, imageView);
                    }
                });
                banner.setData(R.layout.layout_item_banner, urls, strs);
                banner.startAutoPlay();
                //点击事件
                banner.setDelegate(new BGABanner.Delegate() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                        // The position is reduced modulo the banner count before indexing, so a
                        // looping banner's position maps back to its entry: with 3 banners,
                        // position 4 gives index 1. The count is non-zero because this branch runs
                        // only for a non-empty list.
                        int p = position % urls2.size();
                        // The type key picks the target; a key other than the four listed does
                        // nothing on click.
                        switch (types.get(p).getKey()) {
                            case "product":
                                if (UtilsUser.isLogin()) {
                                    // A non-empty url field opens the product detail with that
                                    // value; an empty one falls back to the standing list for the
                                    // banner's id.
                                    if (!TextUtils.isEmpty(urls2.get(p))) {
                                        ActivityProductDetail.startActivity(mContext, urls2.get(p));
                                    } else {
                                        ActivityStandingList.startActivity(mContext, ids.get(p));
                                    }
                                } else {
                                    ActivityLogin.startActivity(mContext);
                                }
                                break;
                            case "packet":
                                if (UtilsUser.isLogin()) {
                                    if (!TextUtils.isEmpty(urls2.get(p))) {
                                        // For packet banners the url field carries the package
                                        // identifier, which PKUtils.toLong converts before the
                                        // detail screen is opened.
                                        ActivityPackageDetail.startActivity(mContext, PKUtils.toLong(urls2.get(p)));
                                    } else {
                                        ActivityStandingList.startActivity(mContext, ids.get(p));
                                    }
                                } else {
                                    ActivityLogin.startActivity(mContext);
                                }
                                break;
                            case "member":
                                if (UtilsUser.isLogin()) {
                                    ActivityJoinMember.startActivity(mContext);
                                } else {
                                    ActivityLogin.startActivity(mContext);
                                }
                                break;
                            case "url":
                                // Web banners open without a login check, using the banner title
                                // as the page title.
                                ActivityWeb.startActivity(mContext, titles.get(p), urls2.get(p));
                                break;
                        }
                    }
                });
            } else {
                banner.setVisibility(View.GONE);
            }

            //ViewPager分类
            if (main.getCategoryList() != null && main.getCategoryList().size() != 0) {
                ll_category.setVisibility(View.VISIBLE);
                List<BeanMain.DataDTO.CategoryListDTO> typeDatas = main.getCategoryList();
                // The adapter receives the whole category list; GridViewPager splits it into
                // pages.
                FragmentMainCategoryAdapter viewPagerAdapter = new FragmentMainCategoryAdapter(getActivity(), R.layout.layout_item_fragment_main_categorylist, typeDatas);
                gridViewpager.setGVPAdapter(viewPagerAdapter);

                Log.i("datas", (int) Math.ceil(main.getCategoryList().size() / 10) + "");

                CommonNavigator commonNavigator = new CommonNavigator(mContext);
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        int count;
                        // The page count is the category count divided by 10 and rounded up: 23
                        // categories give 2 full pages plus 3 left over, so 3 pages; 20 give
                        // exactly 2.
                        int fullPages = typeDatas.size() / 10;
                        int leftOver = typeDatas.size() % 10;
                        count = leftOver > 0 ? (fullPages + 1) : fullPages;
                        return typeDatas == null ? 0 : count;
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, int index) {
                        // Each title view is a single dot image, one per page; its listener swaps
                        // the focused and unfocused drawables as pages are selected.
                        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                        View view = View.inflate(context, R.layout.single_image_layout, null);
                        ImageView iv_image = view.findViewById(R.id.iv_image);
                        iv_image.setImageResource(R.drawable.point_unfocused);
                        commonPagerTitleView.setContentView(view);
                        // iv_image is captured per title view, so each listener only changes its
                        // own dot.
                        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                            @Override
                            public void onSelected(int index, int totalCount) {
                                iv_image.setImageResource(R.drawable.point_focused);
                            }

                            @Override
                            public void onDeselected(int index, int totalCount) {
                                iv_image.setImageResource(R.drawable.point_unfocused);
                            }

                            // Swipe progress is not animated; only selection changes switch the
                            // dot image.
                            @Override
                            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                            }

                            @Override
                            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                            }
                        });
                        return commonPagerTitleView;

                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        // No indicator is drawn under the titles; the dot drawables alone show the
                        // current page.
                        return null;
                    }
                });
                indicatorContainer.setNavigator(commonNavigator);
                // Binding makes swipes on the grid pager move the selected dot, which calls
                // onSelected and onDeselected above.
                ViewPagerHelper.bind(indicatorContainer, gridViewpager);
            } else {
                ll_category.setVisibility(View.GONE);
            }

            //暂时只有一张，因此不需要轮播
            if (main.getBanner2() != null) {
                bannerAd = main.getBanner2();
                cv_fragment_main_ad.setVisibility(View.VISIBLE);
                // The ad card is shown only when the second banner exists; its click opens
                // ActivityWiperBlade with no login check.
                UtilImageLoader.loadImg(bannerAd.getImageUrl(), iv_fragment_main_ad);
            } else {
                cv_fragment_main_ad.setVisibility(View.GONE);
            }

            //新品速递列表
            if (main.getCategory2List() != null && main.getCategory2List().size() != 0) {
                horizontalZoneAdapter = new HorizontalZoneAdapter(mContext);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                // A horizontal LinearLayoutManager lays the zone items out in one scrolling row.
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_horizontal_zone.setLayoutManager(layoutManager);
                rv_horizontal_zone.setAdapter(horizontalZoneAdapter);
                rv_horizontal_zone.setVisibility(View.VISIBLE);
                horizontalZoneAdapter.setOnClickListener(new HorizontalZoneAdapter.OnClickListener() {
                    @Override
                    public void OnClick(BeanMain.DataDTO.Category2ListDTO categoryList2) {
                        if (UtilsUser.isLogin()) {
                            ActivityClassify2.startActivity(mContext);
                        } else {
                            ActivityLogin.startActivity(mContext);
                        }
                    }
                });
                // Data is handed over after the adapter is attached and its listener set, so every
                // item view is bound with the listener in place.
                horizontalZoneAdapter.refresh(main.getCategory2List());
            } else {
                rv_horizontal_zone.setVisibility(View.GONE);
            }

            //部件搜索
            if (main.getHotwordList() != null && main.getHotwordList().size() != 0) {
                hotWordAdapter = new FragmentMainHotWordAdapter(mContext);
                hotWordAdapter.setOnItemClickListener(new FragmentMainHotWordAdapter.OnItemClickListener() {
                    @Override
                    public void OnItem(String k, String c) {
                        if (UtilsUser.isLogin()) {
                            // With no stored brand the user picks a brand first; the keyword k,
                            // category c and typeBy 0 are passed on so the search can continue
                            // after the choice.
                            if ("-1".equals(brandName)) {
                                ActivitySelectBrand.startActivity(mContext, k, c, 0);
                            } else {
                                Bundle bundle = new Bundle();
                                // Brand id and image URL are read from CenterDB at tap time, not
                                // when rendering, so a brand stored after the render is picked up;
                                // either falls back to "-1" if missing.
                                String bId = CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_brandId", "-1");
                                String bUrl = CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_brandUrl", "-1");
                                bundle.putString("brandId", bId);
                                bundle.putString("imgUrl", bUrl);
                                bundle.putString("name", brandName);
                                bundle.putString("key", k);
                                bundle.putString("categoryId", c);
                                // typeBy 0 is sent on both paths, matching the last argument of
                                // ActivitySelectBrand.startActivity above.
                                bundle.putInt("typeBy", 0);
                                ActivitySelectModel.startActivity(mContext, bundle);
                            }
                        } else {
                            ActivityLogin.startActivity(mContext);
                        }
                    }
                });

                // With no orientation set, LinearLayoutManager lists the hot words vertically.
                rv_hot_word.setLayoutManager(new LinearLayoutManager(mContext));
                rv_hot_word.setAdapter(hotWordAdapter);
                rv_hot_word.setVisibility(View.VISIBLE);
                hotWordAdapter.refresh(main.getHotwordList());
            } else {
                rv_hot_word.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The exception's toString text is shown centered so binding failures are visible
            // rather than silently dropped.
            UtilsToast.showSingleToast_Center(e.toString());
        }
    }

    @Override
    public int getLayoutResId() {
        // Layout that the bound views above are looked up in.
        return R.layout.fragment_main;
    }

}
