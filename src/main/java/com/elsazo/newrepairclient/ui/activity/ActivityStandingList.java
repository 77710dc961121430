/*
 * Lists the items for the bannerId passed in the intent. getData requests getBannerList and,
 * depending on data.type.key, attaches one of two adapters to the shared RecyclerView: "product"
 * uses productList and "packet" uses packetList. If a usable list is missing, or the request
 * fails, the list is hidden and the ll_null placeholder is shown instead.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanStandingList;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdapterStandingList;
import com.elsazo.newrepairclient.ui.adapter.AdapterStandingList2;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.HashMap;
import java.util.Map;

public class ActivityStandingList extends BaseActivity {


    /**
     * The banner id travels as an intent extra. If it is missing, getStringExtra returns null and
     * null is sent as the request parameter.
     */
    public static void startActivity(Context context, String bannerId) {
        Intent intent = new Intent(context, ActivityStandingList.class);
        intent.putExtra("bannerId", bannerId);
        context.startActivity(intent);
    }

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_title)
    TextView tv_title;
    String bannerId;
    AdapterStandingList adapterStandingList;
    AdapterStandingList2 adapterStandingList2;

    @Override
    public void initDatas() {
        mImmersionBar
                .statusBarView(top_view)
                .statusBarDarkFont(true)
                .init();
        bannerId = getIntent().getStringExtra("bannerId");
        // Both adapters are built up front, but only one is attached, according to each response's
        // type key.
        adapterStandingList = new AdapterStandingList(this);
        adapterStandingList2 = new AdapterStandingList2(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getData();
    }

    /**
     * Shows a progress dialog and requests the banner's list. Both callbacks dismiss the dialog
     * before updating the views.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("bannerId", bannerId);

        showDialog();
        CenterAPI.getInstance().getBannerList(map, BeanStandingList.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object model) {
                dismissDialog();
                BeanStandingList bean = (BeanStandingList) model;
                // Success requires the status string to equal "200". Any other status leaves the
                // list and placeholder visibility exactly as it was.
                if (bean.status.equals("200")) {


                    // If the data is absent, or both lists are null, the placeholder is shown.
                    if(bean.data!=null && (bean.data.productList!=null || bean.data.packetList!=null)){
                        if(bean.data.type!=null){
                            recyclerView.setVisibility(View.VISIBLE);
                            ll_null.setVisibility(View.GONE);
                            // The key must match a list that is present. For example, key
                            // "product" with a null productList but a non-null packetList falls to
                            // the placeholder branch below.
                            if("product".equals(bean.data.type.key) && bean.data.productList!=null){
                                recyclerView.setAdapter(adapterStandingList);
                                // The key is set on the adapter before refresh, so the refreshed
                                // rows are built with it.
                                adapterStandingList.setKey(bean.data.type.key);
                                adapterStandingList.refresh(bean.data.productList);
                            }else if("packet".equals(bean.data.type.key) && bean.data.packetList!=null){
                                recyclerView.setAdapter(adapterStandingList2);
                                adapterStandingList2.setKey(bean.data.type.key);
                                adapterStandingList2.refresh(bean.data.packetList);
                            }else{
                                recyclerView.setVisibility(View.GONE);
                                ll_null.setVisibility(View.VISIBLE);
                            }
                        }else{
                            recyclerView.setVisibility(View.GONE);
                            ll_null.setVisibility(View.VISIBLE);
                        }
                    }else{
                        recyclerView.setVisibility(View.GONE);
                        ll_null.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A failed request hides the list, shows the placeholder, and shows the error text as
            // a toast.
            @Override
            public void onError(int code, String error) {
                dismissDialog();
                recyclerView.setVisibility(View.GONE);
                ll_null.setVisibility(View.VISIBLE);
                UtilsToast.showSingleToast_Center(error);
            }
        });
    }

    @OnClick({R.id.iv_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_standing_list;
    }
}
