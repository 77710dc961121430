/*
 * Lets the user narrow a brand down to a car version in steps: series, then group, then year, then
 * version. The brand comes in a nested bundle; each choice is kept in a field and sent with every
 * later query, and a breadcrumb list in the horizontal rv_brand is rebuilt after each choice.
 * Series appear in rv_select_3, groups and then years share adapterSelect in rv_select with type
 * recording which of the two it holds, and versions appear in rv_select_2. Picking a version opens
 * ActivityPartsCategory when typeBy is 1, otherwise ActivityParts. The activity stays registered
 * with EventBus from initDatas until onDestroy, so a finish message can close it.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCarList;
import com.elsazo.newrepairclient.api.bean.BeanSelect;
import com.elsazo.newrepairclient.api.bean.BeanSelect2;
import com.elsazo.newrepairclient.api.bean.BeanSelectModel;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdapterSelect;
import com.elsazo.newrepairclient.ui.adapter.AdapterSelect2;
import com.elsazo.newrepairclient.ui.adapter.AdapterSelect3;
import com.elsazo.newrepairclient.ui.adapter.AdapterSelectModel;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：选车型
 */
public class ActivitySelectModel extends BaseActivity {
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.iv_brand)
    ImageView iv_brand;
    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name;
    @BindView(R.id.rv_top)
    RecyclerView rv_brand;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.rv_select)
    RecyclerView rv_select;
    @BindView(R.id.rv_select_2)
    RecyclerView rv_select_2;
    @BindView(R.id.rv_select_3)
    RecyclerView rv_select_3;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    /**
     * Breadcrumb entries: each chosen value is marked true and followed by one unchosen prompt for
     * the next step. The field is replaced, not edited, on every step.
     */
    List<BeanSelectModel> list = new ArrayList<>();
    AdapterSelectModel adapterSelectModel;
    AdapterSelect adapterSelect;
    AdapterSelect2 adapterSelect2;
    AdapterSelect3 adapterSelect3;

    String brandId = ""; //品牌id
    String series = ""; //车系
    String group = ""; //车型
    String year = ""; //年款
    String key = "";
    String imgUrl = "";
    String brandName = "";
    String categoryId = "";
    int type = 0;//0车系 1车型 2年份
    int typeBy = 0;//0配件 1配件目录

    /**
     * The bundle is nested as the "brand" extra; initDatas reads brandId, imgUrl, name, key,
     * typeBy and categoryId from it.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ActivitySelectModel.class);
        intent.putExtra("brand", bundle);
        context.startActivity(intent);
    }

    /**
     * EventBus接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectListener(String st) {
        // Runs on the main thread. The match is by substring, so any posted string containing
        // "select_model_finish" closes this screen; empty or null strings are ignored.
        if (!TextUtils.isEmpty(st) && st.contains("select_model_finish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initDatas, so a destroyed screen stops receiving finish
        // messages.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initDatas() {
        // Registering before any request lets a finish message close the screen at any step.
        EventBus.getDefault().register(this);
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();//状态栏

        // Every query below depends on this bundle; it is the one startActivity puts under
        // "brand".
        Bundle bundle = getIntent().getBundleExtra("brand");
        brandId = bundle.getString("brandId");
        imgUrl = bundle.getString("imgUrl");
        brandName = bundle.getString("name");
        key = bundle.getString("key");
        typeBy = bundle.getInt("typeBy", 0);
        categoryId = bundle.getString("categoryId");
        //初始化
        UtilImageLoader.loadImg(imgUrl, iv_brand);
        tv_brand_name.setText(brandName);

        // Start state: one prompt for the series step, with type 0.
        list = new ArrayList<>();
        list.add(new BeanSelectModel("选车系", false));
        tv_select.setText("选择车系");
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_brand.setLayoutManager(mLinearLayoutManager);
        adapterSelectModel = new AdapterSelectModel();
        rv_brand.setAdapter(adapterSelectModel);
        adapterSelectModel.refresh(list);

        //车版本
        adapterSelect2 = new AdapterSelect2();
        rv_select_2.setLayoutManager(new LinearLayoutManager(this));
        rv_select_2.setAdapter(adapterSelect2);
        // The brandId put in the bundle is the callback's long parameter, which shadows the String
        // field. The other values come from the launch bundle, and type is always 1.
        adapterSelect2.setOnClickListener(new AdapterSelect2.OnClickListener() {
            @Override
            public void OnClick(String carId, long brandId, String name) {
                //跳转到配件页或配件分类页
                Bundle bundle = new Bundle();
                bundle.putString("carId", carId);
                bundle.putLong("brandId", brandId);
                bundle.putString("imgUrl", imgUrl);
                bundle.putString("brandName", brandName);
                bundle.putString("name", name);
                bundle.putString("key", key);
                bundle.putString("categoryId", categoryId);
                bundle.putInt("type", 1);
                // typeBy 1 goes to the parts category screen; any other value goes to the parts
                // screen.
                if (typeBy == 1) {
                    ActivityPartsCategory.startActivity(mContext, bundle);
                } else {
                    ActivityParts.startActivity(mContext, bundle);
                }
            }
        });


        // The confirm button stays hidden on this screen.
        tv_ok.setVisibility(View.GONE);
        //车型和年款
        rv_select.setLayoutManager(new LinearLayoutManager(this));
        adapterSelect = new AdapterSelect();
        // Handles both groups and years from the shared list; type decides which value a tap sets.
        // Example: with series S1 chosen and type 1, tapping G1 sets group, shows [S1, G1, 选年款],
        // sets type 2 and loads years. Tapping Y1 then sets year, shows [S1, G1, Y1, 选版本] and
        // loads versions. type stays 2, so tapping another year replaces year and reloads
        // versions.
        adapterSelect.setOnClickListener(new AdapterSelect.OnClickListener() {
            @Override
            public void OnClick(String data) {
                list = new ArrayList<>();
                if (type == 0) {
                    series = data;
                    list.add(new BeanSelectModel(series, true));
                    list.add(new BeanSelectModel("选车型", false));
                    tv_select.setText("选择车型");
                    type = 1;
                    //查车型
                    getGroupList();
                } else if (type == 1) {
                    group = data;
                    list.add(new BeanSelectModel(series, true));
                    list.add(new BeanSelectModel(group, true));
                    list.add(new BeanSelectModel("选年款", false));
                    tv_select.setText("选择年款");
                    type = 2;
                    //查年款
                    getYearList();
                } else if (type == 2) {
                    year = data;
                    list.add(new BeanSelectModel(series, true));
                    list.add(new BeanSelectModel(group, true));
                    list.add(new BeanSelectModel(year, true));
                    list.add(new BeanSelectModel("选版本", false));
                    tv_select.setText("选择版本");
                    //查车版本
                    getCarList();
                }
                // The breadcrumb is refreshed right away; the request result fills the list later.
                adapterSelectModel.refresh(list);
            }
        });
        rv_select.setAdapter(adapterSelect);

        //车系
        adapterSelect3 = new AdapterSelect3(this);
        rv_select_3.setLayoutManager(new LinearLayoutManager(this));
        // Choosing a series swaps the series list for the shared list, restarts the breadcrumb and
        // moves straight to type 1 by loading groups.
        adapterSelect3.setOnClickListener(new AdapterSelect3.OnClickListener() {
            @Override
            public void OnClick(String data) {
                tv_select.setVisibility(View.VISIBLE);
                rv_select_3.setVisibility(View.GONE);
                rv_select.setVisibility(View.VISIBLE);

                series = data;
                // Rebuilds the breadcrumb from scratch, so the initial "选车系" prompt is replaced by
                // the new entries.
                list = new ArrayList<>();
                list.add(new BeanSelectModel(series, true));
                list.add(new BeanSelectModel("选车型", false));
                tv_select.setText("选择车型");
                type = 1;
                adapterSelectModel.refresh(list);
                getGroupList();
            }
        });
        rv_select_3.setAdapter(adapterSelect3);
        //查车系
        showDialog();
        getSeriesList();
    }

    /**
     * 查询品牌下的车系
     */
    private void getSeriesList() {
        Map map = new HashMap();
        // The series query filters by brand only.
        map.put("brandId", brandId);
        CenterAPI.getInstance().getSeriesList(map, BeanSelect2.class, new OnRequestListener() {
            @Override
            public void onError(int code, String message) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(message);
            }

            @Override
            public void onSuccess(Object result) {
                dismissDialog();
                BeanSelect2 beanSelect2 = (BeanSelect2) result;
                // Any exception while reading the response, for example from a null result, is
                // caught and dropped, leaving the list as it was.
                try {
                    // status is compared as a string, so a null status counts as failure and shows
                    // the server message.
                    if ("200".equals(beanSelect2.status)) {
                        //车系
                        adapterSelect3.refresh(beanSelect2.data);
                    } else {
                        UtilsToast.showSingleToast_Center(beanSelect2.message);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 根据车系查询车型
     */
    private void getGroupList() {
        Map map = new HashMap();
        map.put("brandId", brandId);
        // Groups are filtered by brand and the chosen series.
        map.put("series", series);
        CenterAPI.getInstance().getGroupList(map, BeanSelect.class, new OnRequestListener() {
            @Override
            public void onError(int code, String message) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(message);
            }

            @Override
            public void onSuccess(Object result) {
                dismissDialog();
                BeanSelect beanSelect = (BeanSelect) result;
                try {
                    if ("200".equals(beanSelect.status)) {
                        //车型
                        adapterSelect.refresh(beanSelect.data);
                    } else {
                        UtilsToast.showSingleToast_Center(beanSelect.message);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 根据车型查询年款
     */
    private void getYearList() {
        Map map = new HashMap();
        map.put("brandId", brandId);
        map.put("series", series);
        map.put("group", group);
        // Years reuse BeanSelect and adapterSelect, so the same list now shows years in place of
        // groups.
        CenterAPI.getInstance().getYearList(map, BeanSelect.class, new OnRequestListener() {
            @Override
            public void onError(int code, String message) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(message);
            }

            @Override
            public void onSuccess(Object result) {
                dismissDialog();
                BeanSelect beanSelect = (BeanSelect) result;
                try {
                    if ("200".equals(beanSelect.status)) {
                        //年款
                        adapterSelect.refresh(beanSelect.data);
                    } else {
                        UtilsToast.showSingleToast_Center(beanSelect.message);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 根据品牌、车系、车型、年款过滤车版本
     */
    private void getCarList() {
        Map map = new HashMap();
        map.put("brandId", brandId);
        map.put("series", series);
        map.put("group", group);
        map.put("year", year);
        // Versions are filtered by all four choices.
        CenterAPI.getInstance().getCarList(map, BeanCarList.class, new OnRequestListener() {
            @Override
            public void onError(int code, String message) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(message);
            }

            @Override
            public void onSuccess(Object result) {
                dismissDialog();
                BeanCarList beanCarList = (BeanCarList) result;
                try {
                    if ("200".equals(beanCarList.status)) {
                        //车版本
                        adapterSelect2.refresh(beanCarList.data.list);
                        //切换页面
                        rv_select.setVisibility(View.GONE);
                        rv_select_2.setVisibility(View.VISIBLE);
                    } else {
                        UtilsToast.showSingleToast_Center(beanCarList.message);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @OnClick({R.id.iv_back})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_model;
    }
}
