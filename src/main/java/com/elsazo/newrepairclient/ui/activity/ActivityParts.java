/*
 * Lets the user pick spare parts for one vehicle, whose details arrive in a bundle under the
 * "brand" extra. initDatas clears any selection stored in CenterDB and fills two lists. The first
 * holds candidate parts, loaded from one of three server endpoints. The second is the user's
 * selection, kept in the `list` field. Tapping a candidate appends it to `list`. Parts chosen
 * elsewhere come back through CenterDB plus a String event, a PostPartList event, or result code
 * 203, and on these paths they are merged and deduplicated by oemCode. The Next button hands the
 * selected names and OEM codes to the product list screen.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.elsazo.newrepairclient.api.bean.BeanSparepartCategoryIdList;
import com.elsazo.newrepairclient.api.bean.BeanSparepartList;
import com.elsazo.newrepairclient.api.post.PostPartList;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.proxy.db.model.DBSparepartList;
import com.elsazo.newrepairclient.ui.adapter.AdapterSelectParts;
import com.elsazo.newrepairclient.ui.adapter.AdapterUserdParts;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.utils.UtilsUser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 配件搜索
 */
public class ActivityParts extends BaseActivity {
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_draw_circle)
    TextView tv_draw_circle;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.rv_used_parts)
    RecyclerView rv_used_parts;
    /**
     * Candidate parts shown as wrapping chips; their `select` flag is cleared when the matching
     * part is removed from the selection.
     */
    AdapterUserdParts adapterUserdParts;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.iv_vin)
    ImageView iv_vin;
    @BindView(R.id.tv_car_no)
    TextView tv_car_no;
    @BindView(R.id.tv_tab)
    TextView tv_tab;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_key)
    TextView tv_key;
    @BindView(R.id.rv_select_parts)
    RecyclerView rv_select_parts;
    /**
     * Always shows `list`, refreshed with it after every change so that adapter positions match
     * `list` indexes.
     */
    AdapterSelectParts adapterSelectParts;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.cv_vin)
    CardView cv_vin;
    /**
     * Set only when type is 0, then passed to the draw-circle screen.
     */
    String vin;
    String carId = "";
    long brandId = 0;
    String imgUrl = "";
    String brandName = "";
    String name = "";
    String key = "";
    String categoryId = "";
    /**
     * 0 shows the VIN card and draw-circle button, and the edit button opens scanning; any other
     * value hides them, and the edit button closes this screen instead.
     */
    int type = 0;
    /**
     * 1 loads candidates by category id in initDatas; any other value goes through getData.
     */
    int typeBy = 0;

    /**
     * The bundle should carry carId, brandId, imgUrl, brandName, name, key, type, typeBy and
     * categoryId, plus vinImgUrl and vin when type is 0.
     */
    public static void startActivity(Context mContext, Bundle bundle) {
        mContext.startActivity(new Intent(mContext, ActivityParts.class)
                .putExtra("brand", bundle));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initDatas so this destroyed screen stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initDatas() {
        // Registered before anything else so selectListener and postPartList can receive events
        // posted by screens opened from here.
        EventBus.getDefault().register(this);
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        // Clearing the stored selection means getSelectPartsList later merges only what the search
        // screen saves during this visit.
        CenterDB.getInstance().deleteBean(DBSparepartList.class);
        Bundle bundle = getIntent().getBundleExtra("brand");
        carId = bundle.getString("carId");
        brandId = bundle.getLong("brandId", 0);
        imgUrl = bundle.getString("imgUrl");
        brandName = bundle.getString("brandName");
        brandId = bundle.getLong("brandId", 0);
        name = bundle.getString("name");
        key = bundle.getString("key");
        // key must be non-null here or replaceAll throws; each line break becomes a space, so
        // "brake\r\npad" becomes "brake pad" for both display and the request keyword.
        key = key.replaceAll("\r\n|\r|\n", " ");
        type = bundle.getInt("type", 0);
        typeBy = bundle.getInt("typeBy", 0);
        categoryId = bundle.getString("categoryId");
        tv_edit.setText(type == 0 ? "修改" : "重选车型");
        tv_car_name.setText(name);
        UtilImageLoader.loadImg(imgUrl, iv_img);
        if (!TextUtils.isEmpty(key)) {
            tv_key.setText(key);
        }
        cv_vin.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        tv_draw_circle.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        if (type == 0) {
            UtilImageLoader.loadImg(bundle.getString("vinImgUrl"), iv_vin);
            vin = bundle.getString("vin");
            tv_car_no.setText(vin);
            tv_tab.setText("常用配件");
        } else {
            tv_tab.setText("请选择");
        }

        adapterSelectParts = new AdapterSelectParts(this);
        rv_select_parts.setLayoutManager(new LinearLayoutManager(this));
        adapterSelectParts.setOnClickListener(new AdapterSelectParts.OnClickListener() {
            @Override
            public void OnClick(BeanSparepartList.DataDTO dataDTO, int i) {
                // Removing by position i works only because adapterSelectParts displays `list` in
                // the same order.
                list.remove(i);
                adapterSelectParts.refresh(list);
                // Candidates are matched by name rather than oemCode, so every candidate with that
                // name is unmarked.
                for (int q = 0; q < adapterUserdParts.getAllData().size(); q++) {
                    if (dataDTO.name.equals(adapterUserdParts.getAllData().get(q).name)) {
                        adapterUserdParts.getAllData().get(q).select = false;
                    }
                }
                adapterUserdParts.notifyDataSetChanged();
                setNull();

            }

            @Override
            public void OnEpcClick(BeanSparepartList.DataDTO dataDTO) {
                ActivityEPC.startActivity(mContext, dataDTO.image, dataDTO.epcImgUrl, carId);
            }

        });
        rv_select_parts.setAdapter(adapterSelectParts);

        adapterUserdParts = new AdapterUserdParts(this);
        // Row direction with wrapping places chips left to right and starts a new line when a row
        // is full.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
        //设置主轴排列方式
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        rv_used_parts.setLayoutManager(manager);
        adapterUserdParts.setOnClickListener(new AdapterUserdParts.OnClickListener() {
            @Override
            public void OnClick(BeanSparepartList.DataDTO dataDTO) {
                // Appended as is; only the paths that go through removeRepeat drop entries with a
                // repeated oemCode.
                list.add(dataDTO);
                adapterSelectParts.refresh(list);
                setNull();
            }
        });
        rv_used_parts.setAdapter(adapterUserdParts);
        // The dialog opened here is dismissed by both the success and error callbacks of whichever
        // request follows.
        showDialog();
        if (typeBy == 1) {
            getSparepartCategoryIdList();
        } else {
            getData();
        }

    }

    /**
     * The empty state is decided by the adapter's data while the count comes from `list`; the two
     * agree because every caller refreshes the adapter with `list` first.
     */
    private void setNull() {
        if (adapterSelectParts.getAllData().size() == 0) {
            ll_null.setVisibility(View.VISIBLE);
            rv_select_parts.setVisibility(View.GONE);
            tv_num.setText("0");
        } else {
            ll_null.setVisibility(View.GONE);
            rv_select_parts.setVisibility(View.VISIBLE);
            tv_num.setText("" + list.size());
        }
    }

    /**
     * Both endpoints receive the same map of carId and keyword; a non-empty key picks the search
     * endpoint. A response with null data leaves the candidate list as it was.
     */
    private void getData() {
        Map map = new HashMap<>();
        map.put("carId", carId);
        map.put("keyword", key);
        if (!TextUtils.isEmpty(key)) {
            CenterAPI.getInstance().getSparepartListSearch(map, BeanSparepartList.class, new OnRequestListener() {
                @Override
                public void onError(int i, String s) {
                    dismissDialog();
                }

                @Override
                public void onSuccess(Object o) {
                    dismissDialog();
                    BeanSparepartList bean = (BeanSparepartList) o;
                    if (bean.data != null) {
                        adapterUserdParts.refresh(bean.data);
                    }
                }
            });
        } else {
            CenterAPI.getInstance().getSparepartList(map, BeanSparepartList.class, new OnRequestListener() {
                @Override
                public void onError(int i, String s) {
                    dismissDialog();
                }

                @Override
                public void onSuccess(Object o) {
                    dismissDialog();
                    BeanSparepartList bean = (BeanSparepartList) o;
                    if (bean.data != null) {
                        adapterUserdParts.refresh(bean.data);
                    }
                }
            });
        }
    }

    /**
     * Sends the same carId and keyword map as getData, but takes candidates from data.productList
     * and skips the refresh if either level is null.
     */
    private void getSparepartCategoryIdList() {
        Map map = new HashMap<>();
        map.put("carId", carId);
        map.put("keyword", key);
        CenterAPI.getInstance().getSparepartCategoryIdList(map, BeanSparepartCategoryIdList.class, new OnRequestListener() {
            @Override
            public void onError(int i, String s) {
                dismissDialog();
            }

            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanSparepartCategoryIdList bean = (BeanSparepartCategoryIdList) o;
                if (bean.data != null && bean.data.productList != null) {
                    adapterUserdParts.refresh(bean.data.productList);
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_edit, R.id.ll_search, R.id.tv_draw_circle})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                // Saves the current selection so the search screen can start from it; its
                // "SelectPartsList_updata" event later makes getSelectPartsList read it back.
                DBSparepartList dbSparepartList = new DBSparepartList();
                dbSparepartList.data = list;
                CenterDB.getInstance().setBean(dbSparepartList);
                ActivitySearchParts.startActivity(mContext, carId, type, categoryId);
                break;
            case R.id.tv_next:
                // With nothing selected the tap does nothing; names and OEM codes are sent as
                // parallel lists, so index i in both describes the same part.
                if (list.size() != 0) {
                    List<String> strings = new ArrayList<>();
                    List<String> oemStrings = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        strings.add(list.get(i).name);
                        oemStrings.add(list.get(i).oemCode);
                    }
                    ActivityPartsProductList.startActivity(mContext, carId, strings, oemStrings, type);
                }
                break;
            case R.id.tv_edit:
                // Checks run in order: permissions, then login, then scanning. Each failed check
                // returns early, and onRequestPermissionsResult resumes the same chain once both
                // permissions are granted.
                if (type == 0) {
                    if (!checkPermissions(NEEDED_PERMISSIONS)) {
                        ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
                        return;
                    }
                    if (!UtilsUser.isLogin()) {
                        ActivityLogin.startActivity(mContext);
                        return;
                    }
                    ActivityScan.startActivity(mContext);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("brandId", brandId + "");
                    bundle.putString("imgUrl", imgUrl);
                    bundle.putString("name", brandName);
                    bundle.putString("key", key);
                    bundle.putInt("typeBy", typeBy);
                    bundle.putString("categoryId", categoryId);
                    // The string posted here contains neither substring selectListener looks for,
                    // so this screen's own handler ignores it before finish closes it.
                    EventBus.getDefault().post("select_model_finish");
                    finish();
                }
                break;
            case R.id.tv_draw_circle:
                ActivityDrawCircle.startActivity(mContext, vin, carId);
                break;
        }
    }


    /**
     * onRequestPermissionsResult reads grant results at indexes 0 and 1, so it relies on this
     * array holding exactly these two entries in this order.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Returns true for a null or empty array; &= keeps checking every entry and yields true only
     * if all of them are granted.
     */
    private boolean checkPermissions(String[] neededPermissions) {
        if (neededPermissions == null || neededPermissions.length == 0) {
            return true;
        }
        boolean allGranted = true;
        for (String neededPermission : neededPermissions) {
            allGranted &= ContextCompat.checkSelfPermission(this, neededPermission) == PackageManager.PERMISSION_GRANTED;
        }
        return allGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the request code passed to requestPermissions in OnClick.
        if (requestCode == 1) {
            // an interrupted request delivers empty results
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (!UtilsUser.isLogin()) {
                    ActivityLogin.startActivity(mContext);
                } else {
                    ActivityScan.startActivity(mContext);
                }
            } else {
                UtilsToast.showSingleToast_Center("权限被禁用");
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_parts;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two extras are parallel lists of names and OEM codes; any exception, such as from a
        // missing extra or a shorter OEM list, is caught and the refresh is skipped.
        if (requestCode == 203 && data != null) {
            try {
                List<String> strings = data.getStringArrayListExtra("sparepartNameList");
                List<String> oemStrings = data.getStringArrayListExtra("oemList");
                for (int i = 0; i < strings.size(); i++) {
                    BeanSparepartList.DataDTO dataDTO = new BeanSparepartList.DataDTO();
                    dataDTO.oemCode = oemStrings.get(i);
                    dataDTO.name = strings.get(i);
                    list.add(dataDTO);
                }
                // removeRepeat returns a new list, so the field is reassigned before the adapter
                // is refreshed with it.
                list = removeRepeat(list, "oemCode");
                adapterSelectParts.refresh(list);
                setNull();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The selection shared by the selected-parts adapter, the count, the Next button and the copy
     * saved to CenterDB.
     */
    List<BeanSparepartList.DataDTO> list = new ArrayList<>();

    /**
     * Merges the stored list into the current one, deduplicates, then saves the merged result
     * back. Example: current [A/oem1] plus stored [A/oem1, B/oem2] gives three items and then
     * [A/oem1, B/oem2].
     */
    private void getSelectPartsList() {
        DBSparepartList dbSparepartList = (DBSparepartList) CenterDB.getInstance().getBean(DBSparepartList.class);
        if (dbSparepartList != null && dbSparepartList.data != null) {
            list.addAll(dbSparepartList.data);
        } else {
            dbSparepartList = new DBSparepartList();
        }
        list = removeRepeat(list, "oemCode");
        dbSparepartList.data = list;
        CenterDB.getInstance().setBean(dbSparepartList);
        adapterSelectParts.refresh(list);
        setNull();
    }

    /**
     * Receives every String event on the main thread and matches by substring, so any message
     * containing a marker triggers that branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectListener(String partsJson) {
        if (!TextUtils.isEmpty(partsJson) && partsJson.contains("SelectPartsList_updata")) {
            getSelectPartsList();
        } else if (!TextUtils.isEmpty(partsJson) && partsJson.contains("parts_finish")) {
            finish();
        }

    }

    /**
     * Adds the event's parallel name and OEM code lists the same way as the 203 result; any
     * exception is caught and ends the update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postPartList(PostPartList event) {
        try {
            if (list != null) {
                List<String> strings = event.strings;
                List<String> oemStrings = event.oemStrings;
                for (int i = 0; i < strings.size(); i++) {
                    BeanSparepartList.DataDTO dataDTO = new BeanSparepartList.DataDTO();
                    dataDTO.oemCode = oemStrings.get(i);
                    dataDTO.name = strings.get(i);
                    list.add(dataDTO);
                }
                list = removeRepeat(list, "oemCode");
                adapterSelectParts.refresh(list);
                setNull();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deduplicates by comparing the named field's toString values in a TreeSet. When two items
     * compare equal the first one added stays, and the result is in string order, not insertion
     * order. Example: oemCodes "B2", "A1", "B2" give ["A1", "B2"]. An empty or null input gives an
     * empty list.
     */
    private List<BeanSparepartList.DataDTO> removeRepeat(List<BeanSparepartList.DataDTO> list, String field) {
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }

        Set<BeanSparepartList.DataDTO> set = new TreeSet<>((o1, o2) -> {
            try {
                Field f1 = o1.getClass().getDeclaredField(field);
                Field f2 = o2.getClass().getDeclaredField(field);
                f1.setAccessible(true);
                f2.setAccessible(true);
                Object v1 = f1.get(o1);
                Object v2 = f2.get(o2);
                // String comparison is lexical, so "10" sorts before "9".
                return v1.toString().compareTo(v2.toString());
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
                // If the field cannot be read every pair compares equal, so only the first element
                // survives.
                return 0;
            }
        });
        set.addAll(list);
        // Copied into an ArrayList so callers get a list they can keep adding to.
        return new ArrayList<>(set);
    }


}
