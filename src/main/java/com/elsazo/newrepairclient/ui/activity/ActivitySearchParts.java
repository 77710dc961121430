/*
 * Lets the user build a list of spare parts for one car. A searchable list of candidate parts
 * fetched from the server fills rv_used_parts, and tapping one appends it to the selected list
 * shown in rv_select_parts. The selected list, held in the list field, starts from the copy saved
 * in CenterDB and is deduplicated by oemCode. It is written back and announced on EventBus when
 * the user leaves with back or next. An EventBus string containing "SelectPartsList_updata_2"
 * makes the screen merge in the saved copy again; registration happens in initDatas and is undone
 * in onDestroy.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.proxy.db.model.DBSparepartList;
import com.elsazo.newrepairclient.ui.adapter.AdapterSelectParts;
import com.elsazo.newrepairclient.ui.adapter.AdapterUserdParts;
import com.elsazo.newrepairclient.utils.UtilsIME;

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

public class ActivitySearchParts extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.et_key)
    EditText et_key;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.rv_select_parts)
    RecyclerView rv_select_parts;
    @BindView(R.id.rv_used_parts)
    RecyclerView rv_used_parts;
    AdapterSelectParts adapterSelectParts;
    AdapterUserdParts adapterUserdParts;
    DBSparepartList dbSparepartList;
    String carId = "";
    String categoryId = "";
    int type = 0;
    int size = 0;
    boolean isLoadMore = true;

    /**
     * The selected parts. This list feeds adapterSelectParts, sets the count in tv_num and is what
     * gets saved on leaving. It is reassigned by removeRepeat, so a reference taken earlier can
     * point to an old instance.
     */
    List<BeanSparepartList.DataDTO> list = new ArrayList<>();

    /**
     * The context must be an Activity, since it is cast to start this screen for a result with
     * request code 203; the car id, type and category id travel as extras.
     */
    public static void startActivity(Context context, String carId, int type, String categoryId) {
        ((Activity) context).startActivityForResult(new Intent(context, ActivitySearchParts.class)
                .putExtra("carId", carId)
                .putExtra("type", type)
                .putExtra("categoryId", categoryId), 203);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_parts;
    }


    @Override
    public void initDatas() {
        // Registered here and unregistered in onDestroy, so selectListener only hears posts while
        // this screen exists.
        EventBus.getDefault().register(this);
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        dbSparepartList = (DBSparepartList) CenterDB.getInstance().getBean(DBSparepartList.class);
        carId = getIntent().getStringExtra("carId");
        type = getIntent().getIntExtra("type", 0);
        categoryId = getIntent().getStringExtra("categoryId");
        adapterSelectParts = new AdapterSelectParts(this);
        rv_select_parts.setLayoutManager(new LinearLayoutManager(this));
        adapterSelectParts.setOnClickListener(new AdapterSelectParts.OnClickListener() {
            @Override
            public void OnClick(BeanSparepartList.DataDTO dataDTO, int position) {
                // position must index list, as the removal uses it directly. Used-parts entries
                // with the same name then lose their select flag; the match is by name, not by
                // oemCode.
                list.remove(position);
                adapterSelectParts.refresh(list);
                for (int i = 0; i < adapterUserdParts.getAllData().size(); i++) {
                    if (dataDTO.name.equals(adapterUserdParts.getAllData().get(i).name)) {
                        adapterUserdParts.getAllData().get(i).select = false;
                    }
                }
                adapterUserdParts.notifyDataSetChanged();
                setNull();
            }

            @Override
            public void OnEpcClick(BeanSparepartList.DataDTO data) {
                ActivityEPC.startActivity(mContext, data.image, data.epcImgUrl, carId);
            }
        });
        rv_select_parts.setAdapter(adapterSelectParts);

        adapterUserdParts = new AdapterUserdParts(this);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        rv_used_parts.setLayoutManager(manager);
        adapterUserdParts.setOnClickListener(new AdapterUserdParts.OnClickListener() {
            @Override
            public void OnClick(BeanSparepartList.DataDTO dataDTO) {
                Log.d("login_log", "OnClick  = " + dataDTO.name);
                // No duplicate check happens here; a part tapped twice stays in the list twice
                // until removeRepeat next runs on it.
                list.add(dataDTO);
                adapterSelectParts.refresh(list);
                setNull();
            }
        });
        rv_used_parts.setAdapter(adapterUserdParts);
        // A saved copy seeds the selection; without one, a new empty DBSparepartList is created
        // and is replaced again when back is pressed.
        if (dbSparepartList != null && dbSparepartList.data != null) {
            list.addAll(dbSparepartList.data);
        } else {
            dbSparepartList = new DBSparepartList();
        }
        list = removeRepeat(list, "oemCode");
        adapterSelectParts.refresh(list);
        setNull();
        // The dialog opened here is closed by both getData callbacks, on success and on error.
        showDialog();
        getData();


        et_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key triggers a fetch, which then uses the typed keyword;
                // returning false lets other actions get their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UtilsIME.hideSoftInput(et_key);
                    size = 0;
                    getData();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * With an empty adapter the placeholder shows and the count is 0. Otherwise the count is
     * list.size(); for example, 3 selected parts show "3".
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


    private void getData() {
        Map<String, Object> map = new HashMap();
        map.put("carId", carId);
        // keyword is sent only when the box has text, so an empty box sends carId alone.
        if (!TextUtils.isEmpty(et_key.getText().toString())) {
            map.put("keyword", et_key.getText().toString());
        }
        CenterAPI.getInstance().getSparepartListSearch(map, BeanSparepartList.class, new OnRequestListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissDialog();
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                BeanSparepartList data = (BeanSparepartList) object;
                // A result replaces the candidate list; a null data field leaves the previous
                // candidates on screen.
                if (data.data != null) {
                    adapterUserdParts.refresh(data.data);
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_next})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back saves and announces the selection, an empty one too, so parts removed here
                // stay removed.
                dbSparepartList = new DBSparepartList();
                dbSparepartList.data = list;
                CenterDB.getInstance().setBean(dbSparepartList);
                EventBus.getDefault().post("SelectPartsList_updata");
                finish();
                break;
            // Next saves and closes only when at least one part is selected; with none it does
            // nothing. Both exits post "SelectPartsList_updata", which lacks the "_2" suffix and
            // so does not trigger this screen's own selectListener.
            case R.id.tv_next:
                if (list.size() != 0) {
                    DBSparepartList dbSparepartList = new DBSparepartList();
                    dbSparepartList.data = list;
                    CenterDB.getInstance().setBean(dbSparepartList);
                    EventBus.getDefault().post("SelectPartsList_updata");
                    finish();
                }
                break;
        }
    }


    private void getSelectPartsList() {
        // Merges rather than replaces: the saved parts are appended to the current list and
        // duplicates are dropped. Example: current [A(oem 1)] and saved [A, B(oem 2)] give [A, A,
        // B], then [A, B]. The merged list is saved back at once.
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
     * Runs on the main thread because it updates views through getSelectPartsList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectListener(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (s.contains("SelectPartsList_updata_2")) {
                getSelectPartsList();
            }
        }
    }


    /**
     * Builds a new list with one element per distinct string form of fieldName, sorted by that
     * string; a null or empty input gives a new empty list. Comparison is by text, so oemCode "10"
     * sorts before "9". When two elements tie, the one added first is kept, since TreeSet does not
     * replace an equal element.
     */
    private List<BeanSparepartList.DataDTO> removeRepeat(List<BeanSparepartList.DataDTO> dataList, String fieldName) {
        if (dataList == null || dataList.isEmpty()) {
            return new ArrayList<>();
        }

        // 使用 TreeSet 去重，并根据 fieldName 进行排序
        Set<BeanSparepartList.DataDTO> uniqueSet = new TreeSet<>((o1, o2) -> {
            try {
                // fieldName must be declared on the element's own class, as getDeclaredField does
                // not search superclasses.
                Field field = o1.getClass().getDeclaredField(fieldName);
                Field field2 = o2.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                field2.setAccessible(true);
                Object fieldValue1 = field.get(o1);
                Object fieldValue2 = field2.get(o2);
                // A null field value is compared by its string form "null".
                return String.valueOf(fieldValue1).compareTo(String.valueOf(fieldValue2));
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
                return 0;
            }
        });
        uniqueSet.addAll(dataList);

        return new ArrayList<>(uniqueSet);
    }

}
