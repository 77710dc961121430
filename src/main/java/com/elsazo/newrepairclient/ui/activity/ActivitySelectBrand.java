/*
 * Lists brands fetched through CenterAPI, each wrapped with a sort letter and sorted with
 * LettersComparator. The list shows letter title decorations and a side letter bar that scrolls to
 * the first item of a touched letter. initDatas reads the launch extras, wires the search box and
 * side bar, then loads the unfiltered list; an IME search action reloads the list filtered by the
 * typed name. Each successful response replaces both the list and the adapter, so adapterBrand
 * stays null until the first one arrives. Tapping a brand passes the adapter's bundle, with key,
 * categoryId and typeBy added, on to ActivitySelectModel.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanBrand;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdapterBrand;
import com.elsazo.newrepairclient.utils.UtilsIME;
import com.elsazo.newrepairclient.views.azlist.AZItemEntity;
import com.elsazo.newrepairclient.views.azlist.AZSideBarView;
import com.elsazo.newrepairclient.views.azlist.AZTitleDecoration;
import com.elsazo.newrepairclient.views.azlist.LettersComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：选品牌
 */
public class ActivitySelectBrand extends BaseActivity {
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.et_brand)
    EditText et_brand;
    @BindView(R.id.rv_brand)
    RecyclerView rv_brand;
    @BindView(R.id.bar_list)
    AZSideBarView bar_list;

    AdapterBrand adapterBrand;
    List<AZItemEntity<BeanBrand.DataDTO>> list = new ArrayList<>();
    /**
     * key, categoryId and typeBy come from the launch intent and are only forwarded to
     * ActivitySelectModel when a brand is picked.
     */
    String key = "";
    String categoryId = "";
    int typeBy = 0;

    /**
     * This overload sets no categoryId or typeBy extra, so initDatas ends up with categoryId null
     * (getStringExtra returns null for a missing extra) and typeBy 0.
     */
    public static void startActivity(Context context, String key) {
        Intent intent = new Intent(context, ActivitySelectBrand.class);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String key, String categoryId, int typeBy) {
        Intent intent = new Intent(context, ActivitySelectBrand.class);
        intent.putExtra("key", key);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("typeBy", typeBy);
        context.startActivity(intent);
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();//状态栏
        rv_brand.setLayoutManager(new LinearLayoutManager(mContext));
        // The decoration is added once here rather than per response, so repeated searches do not
        // stack decorations on the list.
        rv_brand.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(mContext)));
        key = getIntent().getStringExtra("key");
        categoryId = getIntent().getStringExtra("categoryId");
        typeBy = getIntent().getIntExtra("typeBy", 0);

        // Only the IME search action is consumed: it hides the keyboard and reloads with the typed
        // text, and an empty box reloads the full list because getBrand then sends no name. Other
        // actions return false and keep their default handling.
        et_brand.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UtilsIME.hideSoftInput(et_brand);
                    getBrand(et_brand.getText().toString());
                    return true;
                }
                return false;
            }
        });

        initEvent();
        // An empty name gives the unfiltered first load.
        getBrand("");
    }

    /**
     * 查询品牌，name 非空时按名称过滤
     */
    private void getBrand(String name) {
        Map map = new HashMap();
        // The name parameter is sent only when non-empty, so an empty string and null both request
        // every brand.
        if (!TextUtils.isEmpty(name)) {
            map.put("name", name);
        }
        // The dialog shown here is dismissed in both callbacks; on error nothing else changes, so
        // the previous list stays on screen.
        showDialog();
        CenterAPI.getInstance().getBrand(map, BeanBrand.class, new OnRequestListener() {
            @Override
            public void onError(int code, String message) {
                dismissDialog();
            }

            @Override
            public void onSuccess(Object result) {
                dismissDialog();
                BeanBrand beanBrand = (BeanBrand) result;
                // A null result leaves the current adapter and list in place.
                if (beanBrand != null) {
                    list = fillData(beanBrand.getData());
                    Collections.sort(list, new LettersComparator());
                    // A new adapter is built per response; the side bar listener reads
                    // adapterBrand when a letter is touched, so it always uses the latest one.
                    adapterBrand = new AdapterBrand(list);
                    adapterBrand.setOnItemClickListener(new AdapterBrand.OnItemClickListener() {
                        @Override
                        public void OnClick(Bundle bundle) {
                            // ActivitySelectModel reads brandId, imgUrl and name from this bundle,
                            // which must come from the adapter; key, categoryId and typeBy are
                            // added here so they travel on.
                            bundle.putString("key", key);
                            bundle.putString("categoryId", categoryId);
                            bundle.putInt("typeBy", typeBy);
                            ActivitySelectModel.startActivity(ActivitySelectBrand.this, bundle);
                        }
                    });
                    rv_brand.setAdapter(adapterBrand);
                }
            }
        });
    }

    /**
     * 设置右侧SideBar触摸监听
     */
    private void initEvent() {
        bar_list.setOnLetterChangeListener(new AZSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                //数据尚未加载
                if (adapterBrand == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = adapterBrand.getSortLettersFirstPosition(letter);
                if (position != -1) {
                    // scrollToPositionWithOffset with offset 0 puts the letter's first item at the
                    // top; plain scrollToPosition, the fallback for other managers, only brings it
                    // into view.
                    if (rv_brand.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager lm = (LinearLayoutManager) rv_brand.getLayoutManager();
                        lm.scrollToPositionWithOffset(position, 0);
                    } else {
                        rv_brand.getLayoutManager().scrollToPosition(position);
                    }
                }
            }
        });
    }

    /**
     * 为RecyclerView填充数据，并设置排序字母
     */
    private List<AZItemEntity<BeanBrand.DataDTO>> fillData(List<BeanBrand.DataDTO> date) {
        // Each DTO is wrapped in input order. Its letter becomes the sort letter only if it is
        // exactly one uppercase A to Z character; otherwise the sort letter is "#". For example
        // "B" stays "B", while "b", "BM", "" and null all become "#", because the pattern is
        // case-sensitive. An empty input gives an empty list.
        List<AZItemEntity<BeanBrand.DataDTO>> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            AZItemEntity<BeanBrand.DataDTO> item = new AZItemEntity<>();
            item.setValue(date.get(i));
            String pinyin = date.get(i).getLetter();
            if (pinyin != null && !TextUtils.isEmpty(pinyin) && pinyin.matches("[A-Z]")) {
                item.setSortLetters(pinyin.toUpperCase());
            } else {
                item.setSortLetters("#");
            }
            mSortList.add(item);
        }
        return mSortList;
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
        return R.layout.activity_select_brand;
    }
}
