/*
 * Shows the list of gift activities. On start it sets up a vertical list backed by
 * AdapterGiftActivities, shows the loading dialog and requests the activity list. When the
 * response has status "200" and a non-null list, the adapter is refreshed with that list;
 * otherwise the list keeps its current rows. The dialog is dismissed on success and on error, and
 * an error is shown as a centred toast.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanGiftActivitiesList;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdapterGiftActivities;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 赠品活动：活动列表，每个活动带商品横向列表和开始/结束倒计时。
 */
public class ActivityGiftActivities extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initDatas before the request starts, so the success callback always has an
     * adapter to refresh.
     */
    AdapterGiftActivities adapterGiftActivities;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityGiftActivities.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_activities;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        adapterGiftActivities = new AdapterGiftActivities(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterGiftActivities);
        showDialog();
        getList();
    }

    private void getList() {
        // The map stays empty, so the list request carries no filters.
        Map<String, Object> params = new HashMap<>();
        CenterAPI.getInstance().getActivityList(params, BeanGiftActivitiesList.class, new OnRequestListener() {
            @Override
            public void onError(int error, String errorMsg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(errorMsg);
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                BeanGiftActivitiesList bean = (BeanGiftActivitiesList) object;
                // A null data or list, or any status other than "200", changes nothing and shows
                // no message.
                if ("200".equals(bean.status) && bean.data != null && bean.data.list != null) {
                    adapterGiftActivities.refresh(bean.data.list);
                }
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
}
