/*
 * Brand picker. It lists brands in a three-column grid, loaded unfiltered on start and by name
 * when the query button is tapped. Picking a brand stores its id, name and image URL in CenterDB,
 * requests the home data for that brand, caches the result, then posts "MainSelectBrand" on
 * EventBus and closes.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanBrand;
import com.elsazo.newrepairclient.api.bean.BeanMain;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.ui.adapter.AdapterMainBrand;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivityMainSelectBrand extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_brand)
    EditText et_brand;
    @BindView(R.id.top_view)
    View top_view;

    /**
     * Created in initDatas; getBrand replaces its contents after every successful response that
     * has data.
     */
    AdapterMainBrand adapterMainBrand;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, ActivityMainSelectBrand.class));
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        adapterMainBrand = new AdapterMainBrand();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapterMainBrand);

        adapterMainBrand.setOnItemClickListener(new AdapterMainBrand.OnItemClickListener() {
            @Override
            public void OnClcik(BeanBrand.DataDTO data) {
                getData(data);
            }
        });
        // An empty name sends no filter, so the first load lists every brand.
        getBrand("");
    }

    /**
     * Saves the choice in CenterDB before the request, so the three brand keys change even if the
     * request fails. On success the home data is cached only when it is non-null, and the screen
     * closes only if some BeanMain is then in CenterDB, which may be one cached earlier. On error
     * the screen still posts the event and closes.
     */
    private void getData(BeanBrand.DataDTO data){
        Map<String,String> map = new HashMap<>();
        String data_value = String.valueOf(data.getBrandId());
        CenterDB.getInstance().setValueForKey("com.elsazo.newrepairclient_brandId", data_value);
        CenterDB.getInstance().setValueForKey("com.elsazo.newrepairclient_brandName", data.getName());
        CenterDB.getInstance().setValueForKey("com.elsazo.newrepairclient_brandUrl", data.getImageUrl());
        map.put("brandId", data_value);
        CenterAPI.getInstance().getHome(map, BeanMain.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanMain bean = (BeanMain) o;
                if (bean.getData() != null) {
                    Log.d("main_log", "model = " + bean.toString());
                    CenterDB.getInstance().setBean(bean);
                }
                if (CenterDB.getInstance().getBean(BeanMain.class) != null) {
                    // The error path posts the same string, so subscribers hear about a brand pick
                    // whether or not the request succeeded.
                    EventBus.getDefault().post("MainSelectBrand");
                    ActivityMainSelectBrand.this.finish();
                }
            }

            @Override
            public void onError(int error_code, String error_message) {
                dismissDialog();
                Log.d("main_log", "code = " + error_code + ", error = " + error_message);
                EventBus.getDefault().post("MainSelectBrand");
                ActivityMainSelectBrand.this.finish();
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_query})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_query:
                // The field text is passed as typed; an empty field reloads the full list.
                getBrand(et_brand.getText().toString());
                break;
        }
    }

    /**
     * Adds name to the request only when it is non-empty. If the response has null data, the grid
     * keeps its current items; errors only close the dialog.
     */
    private void getBrand(String name){
        Map<String,String> map = new HashMap<>();
        if (!TextUtils.isEmpty(name))
            map.put("name",name);
        showDialog();
        CenterAPI.getInstance().getBrand(map, BeanBrand.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanBrand bean = (BeanBrand) o;
                if (bean.getData() != null){
                    adapterMainBrand.refresh(bean.getData());
                }
            }

            @Override
            public void onError(int error_code, String error_message) {
                dismissDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_select_brand;
    }
}
