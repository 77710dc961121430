/*
 * Shows a parts-selection screen for one vehicle. initDatas unpacks the "brand" bundle, sets up
 * three lists and then chains two requests: the category title first, and after it, whether that
 * request succeeds or fails, the part list for the car and keyword. Parts picked from the
 * flex-wrapped list, from the drawer catalogue, or returned with request code 203 are all appended
 * to the shared field list, which adapterSelectParts redraws and setNull mirrors into the empty
 * view and the count. Tapping the category title loads the catalogue into the right-hand drawer,
 * and the next button hands the names and OEM codes in list to the product-list screen.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanSparepartList;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.bean.BeanCategory;
import com.elsazo.newrepairclient.ui.adapter.AdapterPartsCategoryList;
import com.elsazo.newrepairclient.ui.adapter.AdapterSelectParts;
import com.elsazo.newrepairclient.ui.adapter.AdapterUserdParts;
import com.elsazo.newrepairclient.utils.UtilImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 配件目录
 */
public class ActivityPartsCategory extends BaseActivity {
    /**
     * Placeholder that initDatas gives to the immersion bar as the status-bar area.
     */
    @BindView(R.id.top_view)
    View top_view;

    /**
     * Labelled "重选车型" in initDatas; its click posts "select_model_finish" and closes the screen.
     */
    @BindView(R.id.tv_edit)
    TextView tv_edit;

    //车型
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_car_no)
    TextView tv_car_no;
    //关键字
    @BindView(R.id.tv_key)
    TextView tv_key;
    //已经选中的数量
    @BindView(R.id.tv_num)
    TextView tv_num;

    /**
     * Shown in place of rv_select_parts while nothing is selected; setNull switches between the
     * two.
     */
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    //已选配件
    @BindView(R.id.rv_select_parts)
    RecyclerView rv_select_parts;
    //配件列表
    @BindView(R.id.rv_used_parts)
    RecyclerView rv_used_parts;
    //配件目录
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    //顶级目录名字
    @BindView(R.id.tv_category_name)
    TextView tv_category_name;

    /**
     * Locked closed in initDatas, so it opens only through getCategoryList and closes when a
     * catalogue item is picked.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerlayout;

    /**
     * Drawer catalogue, filled only by getCategoryList.
     */
    AdapterPartsCategoryList adapterPartsCategoryList;

    /**
     * Always refreshed with the field list, so its rows follow list's order and indexes.
     */
    AdapterSelectParts adapterSelectParts;
    /**
     * Filled by getSparepartCategoryIdList; the select flags of its items are cleared when a part
     * with the same name is removed from the selection.
     */
    AdapterUserdParts adapterUserdParts;

    /**
     * Sent with every request and passed on to the EPC, search and product-list screens.
     */
    String carId = "";
    long brandId = 0;
    //车品牌图片URL
    String imgUrl = "";
    //车品牌名字
    String brandName = "";
    //车品牌版本名
    String name = "";
    //关键字
    String key = "";
    //顶级目录ID
    String categoryId = "";

    /**
     * 跳转
     */
    public static void startActivity(Context mContext, Bundle bundle) {
        // The caller's whole bundle goes under the extra "brand", which initDatas reads back with
        // getBundleExtra.
        mContext.startActivity(new Intent(mContext, ActivityPartsCategory.class)
                .putExtra("brand", bundle));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parts_category;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view)
                .statusBarDarkFont(true)
                .init();

        // The bundle and its "key" string are used without null checks, so callers must supply
        // both.
        Bundle bundle = getIntent().getBundleExtra("brand");
        carId = bundle.getString("carId");
        brandId = bundle.getLong("brandId", 0);
        imgUrl = bundle.getString("imgUrl");
        brandName = bundle.getString("brandName");
        brandId = bundle.getLong("brandId", 0);
        name = bundle.getString("name");
        key = bundle.getString("key");
        // Line breaks of any style become single spaces, so the keyword shows on one line and is
        // sent as one string; "brake\r\npad" becomes "brake pad".
        key = key.replaceAll("\r\n|\r|\n", " ");

        categoryId = bundle.getString("categoryId");

        tv_edit.setText("重选车型");
        tv_car_name.setText(name);
        // Locked closed blocks the edge swipe; openDrawer calls from code still work.
        mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerlayout.setFocusableInTouchMode(false);
        UtilImageLoader.loadImg(imgUrl, iv_img);
        if (!TextUtils.isEmpty(key)) {
            tv_key.setText(key);
        }

        adapterPartsCategoryList = new AdapterPartsCategoryList();
        recyclerView.setLayoutManager(new LinearLayoutManager(ActivityPartsCategory.this));
        // A catalogue pick closes the drawer and appends the item to list; nothing checks for
        // duplicates, so the same part can be added twice.
        adapterPartsCategoryList.setOnItemClickListener(new AdapterPartsCategoryList.OnItemClickListener() {
            @Override
            public void OnClick(BeanSparepartList.DataDTO dataDTO) {
                mDrawerlayout.closeDrawer(Gravity.RIGHT);
                list.add(dataDTO);
                adapterSelectParts.refresh(list);
                setNull();
            }
        });
        recyclerView.setAdapter(adapterPartsCategoryList);

        //已选择的配件列表
        adapterSelectParts = new AdapterSelectParts(ActivityPartsCategory.this);
        rv_select_parts.setLayoutManager(new LinearLayoutManager(ActivityPartsCategory.this));
        adapterSelectParts.setOnClickListener(new AdapterSelectParts.OnClickListener() {
            @Override
            public void OnClick(BeanSparepartList.DataDTO item, int position) {
                // Removes by adapter position, which matches list's index because the adapter is
                // always refreshed with list.
                list.remove(position);
                adapterSelectParts.refresh(list);
                // Matching is by name, so every same-named entry in the used-parts list is
                // unmarked and can be picked again.
                for (int i = 0; i < adapterUserdParts.getAllData().size(); i++) {
                    if (item.name.equals(adapterUserdParts.getAllData().get(i).name)) {
                        adapterUserdParts.getAllData().get(i).select = false;
                    }
                }
                adapterUserdParts.notifyDataSetChanged();
                setNull();
            }

            @Override
            public void OnEpcClick(BeanSparepartList.DataDTO item) {
                // Opens the EPC view with the part's image, its EPC image URL and the current
                // carId.
                ActivityEPC.startActivity(mContext, item.image, item.epcImgUrl, carId);
            }
        });
        rv_select_parts.setAdapter(adapterSelectParts);

        //配件列表
        adapterUserdParts = new AdapterUserdParts(ActivityPartsCategory.this);
        // A row direction with wrapping lays the parts out like tags that flow onto new lines.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        rv_used_parts.setLayoutManager(flexboxLayoutManager);
        adapterUserdParts.setOnClickListener(new AdapterUserdParts.OnClickListener() {
            @Override
            public void OnClick(BeanSparepartList.DataDTO item) {
                list.add(item);
                adapterSelectParts.refresh(list);
                setNull();
            }
        });
        rv_used_parts.setAdapter(adapterUserdParts);
        // The dialog opened here is dismissed in the callbacks of the chained requests; the second
        // request does not open it again.
        showDialog();

        // Both callbacks of getCategoryName call getSparepartCategoryIdList, so the part list
        // loads only after the title request has finished.
        getCategoryName();
    }

    private void getCategoryName() {
        Map<String, Object> par = new HashMap<>();
        par.put("categoryId", categoryId);
        CenterAPI.getInstance().getCategory(par, BeanCategory.class, new OnRequestListener() {
            @Override
            public void onError(int status, String error) {
                // On error the raw categoryId is used as the title and the part list is still
                // loaded.
                dismissDialog();
                Log.d("login_log_2", "  onError  error = " + error);
                tv_category_name.setText(categoryId);
                getSparepartCategoryIdList();
            }

            @Override
            public void onSuccess(Object obj) {
                dismissDialog();
                BeanCategory beanCategory = (BeanCategory) obj;
                // Only a status string of "200" uses the returned name, and data is read without a
                // null check; any other status falls back to categoryId.
                if ("200".equals(beanCategory.status)) {
                    Log.d("login_log_2", "  dataDTO.name  = " + beanCategory.data.name);
                    tv_category_name.setText(beanCategory.data.name);
                } else {
                    tv_category_name.setText(categoryId);
                }
                getSparepartCategoryIdList();
            }
        });
    }

    /**
     * Every caller refreshes adapterSelectParts with list first, so the emptiness check and the
     * count describe the same selection; for example, three picked parts hide ll_null and show
     * "3".
     */
    private void setNull() {
        if (adapterSelectParts.getAllData().size() == 0) {
            ll_null.setVisibility(View.VISIBLE);
            rv_select_parts.setVisibility(View.GONE);
            tv_num.setText("0");
        } else {
            ll_null.setVisibility(View.GONE);
            rv_select_parts.setVisibility(View.VISIBLE);
            tv_num.setText(list.size() + "");
        }
    }

    //选中的配件列表
    List<BeanSparepartList.DataDTO> list = new ArrayList<>();

    /**
     * Queries by carId and keyword only; getCategoryList sends the same request with categoryId
     * added to fill the drawer.
     */
    private void getSparepartCategoryIdList() {
        Map<String, Object> map = new HashMap<>();
        map.put("carId", carId);
        map.put("keyword", key);
        CenterAPI.getInstance().getSparepartList(map, BeanSparepartList.class, new OnRequestListener() {
            @Override
            public void onError(int status, String error) {
                // Errors are dropped silently and the used-parts list stays empty.
                dismissDialog();
            }

            @Override
            public void onSuccess(Object obj) {
                dismissDialog();
                BeanSparepartList beanSparepartList = (BeanSparepartList) obj;
                // The status is not checked here; a null data field leaves the list unchanged.
                if (beanSparepartList.data != null) {
                    adapterUserdParts.refresh(beanSparepartList.data);
                }

            }
        });
    }

    /**
     * One handler serves five views and chooses its branch by view id.
     */
    @OnClick({R.id.tv_edit, R.id.ll_search, R.id.tv_next, R.id.iv_back, R.id.tv_category_name})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit:
                Bundle bundle = new Bundle();
                bundle.putString("brandId", brandId + "");
                bundle.putString("imgUrl", imgUrl);
                bundle.putString("name", brandName);
                bundle.putString("key", key);
                bundle.putInt("typeBy", 1);
                bundle.putString("categoryId", categoryId);
                // Posts the plain string event on the default EventBus for subscribers registered
                // elsewhere, then closes this screen.
                EventBus.getDefault().post("select_model_finish");
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                // Opens search for this car and category and closes this screen, which discards
                // the current selection.
                ActivitySearchParts.startActivity(mContext, carId, 0, categoryId);
                finish();
                break;
            case R.id.tv_next:
                // Does nothing while no part is selected.
                if (list.size() != 0) {
                    List<String> keywordList = new ArrayList<>();
                    List<String> oemcodeList = new ArrayList<>();
                    // Builds two parallel lists, so index i pairs a part's name with its OEM code.
                    for (int i = 0; i < list.size(); i++) {
                        keywordList.add(list.get(i).name);
                        oemcodeList.add(list.get(i).oemCode);
                    }
                    ActivityPartsProductList.startActivity(mContext, carId, keywordList, oemcodeList, 0);
                    finish();
                }
                break;

            case R.id.tv_category_name:
                getCategoryList();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the catalogue for this car, keyword and category. Only a "200" status fills the
     * drawer and opens it; failures just close the dialog and leave the drawer shut.
     */
    private void getCategoryList() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("carId", carId);
        map.put("keyword", key);
        map.put("categoryId", categoryId);
        CenterAPI.getInstance().getSparepartList(map, BeanSparepartList.class, new OnRequestListener() {
            @Override
            public void onError(int status, String error) {
                dismissDialog();
            }

            @Override
            public void onSuccess(Object obj) {
                dismissDialog();
                BeanSparepartList beanSparepartList = (BeanSparepartList) obj;
                if ("200".equals(beanSparepartList.status)) {
                    adapterPartsCategoryList.refresh(beanSparepartList.data);
                    mDrawerlayout.openDrawer(Gravity.RIGHT);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for 203 must carry the string lists "sparepartNameList" and "oemList" of equal
        // length. An exception, such as from a null or shorter list, is swallowed: items already
        // appended stay in list, but the refresh and setNull are skipped.
        if (requestCode == 203) {
            if (data != null) {
                try {
                    //配件名称列表
                    List<String> sparepartNameList = data.getStringArrayListExtra("sparepartNameList");
                    //配件oem列表
                    List<String> oemList = data.getStringArrayListExtra("oemList");
                    for (int i = 0; i < sparepartNameList.size(); i++) {
                        // Rebuilt parts carry only a name and an OEM code.
                        BeanSparepartList.DataDTO item = new BeanSparepartList.DataDTO();
                        item.oemCode = oemList.get(i);
                        item.name = sparepartNameList.get(i);
                        list.add(item);
                    }
                    adapterSelectParts.refresh(list);
                    setNull();
                } catch (Exception e) {

                }
            }
        }

    }
}
