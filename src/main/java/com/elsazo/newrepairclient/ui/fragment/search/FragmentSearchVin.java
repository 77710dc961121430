/*
 * Runs the VIN search page. It shows a paged, pull-to-refresh list of past VIN lookups, takes a
 * typed VIN or starts a camera scan, and resolves a VIN to a car before opening the parts
 * catalogue. The fields start and isLoadMore drive paging. A refresh resets start to 0 and
 * replaces the list, a load-more raises start and appends, and each successful reply sets
 * isLoadMore from the server's nextPage flag. query packs the car details into a Bundle for
 * ActivityParts. Scanning checks camera and storage permissions first, then login.
 */
package com.elsazo.newrepairclient.ui.fragment.search;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanScan;
import com.elsazo.newrepairclient.api.bean.BeanVinHistory;
import com.elsazo.newrepairclient.api.post.BeanSearchDeletePost;
import com.elsazo.newrepairclient.base.BaseFragment;
import com.elsazo.newrepairclient.ui.activity.ActivityLogin;
import com.elsazo.newrepairclient.ui.activity.ActivityParts;
import com.elsazo.newrepairclient.ui.activity.ActivityScan;
import com.elsazo.newrepairclient.ui.activity.ActivitySearch;
import com.elsazo.newrepairclient.ui.adapter.AdapterVinHistory;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.utils.UtilsUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//VIN搜索主界面
public class FragmentSearchVin extends BaseFragment {

    //历史记录
    AdapterVinHistory adapterVinHistory;

    @BindView(R.id.et_search_parts)
    EditText et_search_parts;

    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    /**
     * Page index sent as the start parameter: 0 for the first page, raised by one per load-more. A
     * reply at 0 replaces the rows; above 0 it is appended.
     */
    int start = 0;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Whether the server reported another page. It is set from data.nextPage on each reply that
     * has data and reset to true on refresh; while false, load-more sends no request.
     */
    boolean isLoadMore = true;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_vin;
    }

    /**
     * Needs an ActivitySearch host for the cast. It wires history row clicks to query, sets the
     * paging listener and loads the first page behind a dialog.
     */
    @Override
    protected void init() {
        ((ActivitySearch) activity).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //历史记录
        adapterVinHistory = new AdapterVinHistory(mContext);
        rv_history.setLayoutManager(new LinearLayoutManager(mContext));
        // A tapped history row reruns the lookup for its VIN and passes the row's image URL, which
        // query prefers over the one in the reply.
        adapterVinHistory.setOnClickListener(new AdapterVinHistory.OnClickListener() {
            @Override
            public void OnClick(String vin, String imgUrl) {
                showDialog();
                query(vin, imgUrl);
            }
        });
        rv_history.setAdapter(adapterVinHistory);
        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the last reply had nextPage false, start is not advanced and no request is
                // sent.
                if (isLoadMore) {
                    start++;
                    getVinHistory();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After three load-mores start is 3; a pull-to-refresh sets it back to 0, so the
                // next reply replaces every row.
                isLoadMore = true;
                start = 0;
                getVinHistory();
            }
        });
        // getVinHistory dismisses the dialog in both callbacks, so the first load opens it here.
        showDialog();
        getVinHistory();
    }


    /**
     * Three views share this handler. A typed VIN is queried with an empty image URL, so the image
     * from the reply is used. The scan entry checks permissions first, then login.
     */
    @OnClick({R.id.iv_history_delete, R.id.ll_search_scan_vin, R.id.tv_query})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_query:
                if (TextUtils.isEmpty(et_search_parts.getText().toString())) {
                    UtilsToast.showSingleToast_Center("请输入vin码");
                    return;
                }
                query(et_search_parts.getText().toString(), "");
                break;
            case R.id.iv_history_delete:
                deleteVinHistory();
                break;
            case R.id.ll_search_scan_vin:
                // Without both permissions it asks for them with code 1;
                // onRequestPermissionsResult then takes over the scan path.
                if (!checkPermissions(NEEDED_PERMISSIONS)) {
                    requestPermissions(NEEDED_PERMISSIONS, 1);
                } else {
                    if (!UtilsUser.isLogin()) {
                        ActivityLogin.startActivity(mContext);
                    } else {
                        ActivityScan.startActivity(mContext);
                    }
                }
                break;
        }
    }

    /**
     * Looks up a VIN. When the status is the string 200 and a car is attached, it opens
     * ActivityParts with the brand, model name, VIN, image and a categoryId of -1. A non-200
     * status shows the server's message; a 200 reply with no car shows a toast and opens nothing.
     */
    private void query(String vinCode, String vinImgUrl) {
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("vinCode", vinCode);
        CenterAPI.getInstance().getScanVin(map, BeanScan.class, new OnRequestListener() {
            @Override
            public void onError(int code, String error) {
                Log.d("login_log", "error = " + error);
                dismissDialog();
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                BeanScan beanScan = (BeanScan) object;
                // status is compared as a string, so only a reply whose status text is exactly 200
                // takes this branch.
                if (beanScan.status.equals("200")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("carId", beanScan.data.carId);
                    if (beanScan.data.car != null) {
                        bundle.putLong("brandId", beanScan.data.car.brandId);
                        bundle.putString("imgUrl", beanScan.data.car.brand.imageUrl);
                        bundle.putString("brandName", beanScan.data.car.brand.name);
                        // Joins brand name, series, year, displacement and gearbox with single
                        // spaces, except for two spaces before displacement.
                        bundle.putString("name", beanScan.data.car.brand.name + " " + beanScan.data.car.series + " " + beanScan.data.car.year + "  " + beanScan.data.car.displacement + " " + beanScan.data.car.gearbox);
                        bundle.putString("key", "");
                        bundle.putInt("type", 0);
                        // A caller-supplied image URL, such as one from a history row, wins; an
                        // empty one falls back to the image in the reply.
                        if (TextUtils.isEmpty(vinImgUrl)) {
                            bundle.putString("vinImgUrl", beanScan.data.imageUrl);
                        } else {
                            bundle.putString("vinImgUrl", vinImgUrl);
                        }
                        bundle.putString("vin", beanScan.data.vinCode);
                        bundle.putString("categoryId", "-1");
                        ActivityParts.startActivity(mContext, bundle);
                        // Requests history at the current start value; at 0 the reply replaces the
                        // rows, above 0 it appends.
                        getVinHistory();
                    } else {
                        UtilsToast.showSingleToast_Center("车辆信息为空");
                    }
                } else {
                    UtilsToast.showSingleToast_Center(beanScan.message);
                }
            }
        });
    }

    /**
     * The scanner opens only when both are granted; the result handler reads their grants by
     * position, camera first.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Returns true for a null or empty array. Otherwise it ANDs each permission's check, so camera
     * granted and storage denied gives false.
     */
    private boolean checkPermissions(String[] neededPermissions) {
        if (neededPermissions == null || neededPermissions.length == 0) {
            return true;
        }
        boolean allGranted = true;
        for (String neededPermission : neededPermissions) {
            allGranted &= ContextCompat.checkSelfPermission(getContext(), neededPermission) == PackageManager.PERMISSION_GRANTED;
        }
        return allGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made from the scan entry; other codes are ignored here.
        if (requestCode == 1) {
            // an interrupted request delivers an empty result array
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Same login-then-scan order as the click path, so a user who grants both but is
                // not logged in goes to login first.
                if (!UtilsUser.isLogin()) {
                    ActivityLogin.startActivity(mContext);
                } else {
                    ActivityScan.startActivity(mContext);
                }
            } else {
                //用户不同意，提示权限被禁用
                UtilsToast.showSingleToast_Center("权限被禁用");
            }
        }
    }


    /**
     * Sends the historyIds of only the rows loaded so far, so pages not yet fetched are not in the
     * post. The list is emptied only after success.
     */
    private void deleteVinHistory() {
        showDialog();
        BeanSearchDeletePost post = new BeanSearchDeletePost();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < adapterVinHistory.mList.size(); i++) {
            list.add(adapterVinHistory.mList.get(i).historyId);
        }
        post.historyIdList = list;
        CenterAPI.getInstance().DeleteVinHistoryList(post, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String error) {
                dismissDialog();
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                adapterVinHistory.refresh(new ArrayList<>());
            }
        });
    }

    //历史记录
    private void getVinHistory() {
        Map<String, String> map = new HashMap<>();
        // start is sent as a decimal string; after two load-mores the request carries 2.
        map.put("start", start + "");
        CenterAPI.getInstance().getVinHistoryList(map, BeanVinHistory.class, new OnRequestListener() {
            @Override
            public void onError(int code, String error) {
                dismissDialog();
                // The null check covers replies that arrive after the refreshLayout field has been
                // set to null.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                BeanVinHistory beanSparepartHistory = (BeanVinHistory) object;
                if (beanSparepartHistory.data != null) {

                    // nextPage is applied even when list is null, so a reply with no rows can
                    // still end paging.
                    isLoadMore = beanSparepartHistory.data.nextPage;

                    if (beanSparepartHistory.data.list != null) {
                        // At start 0 the rows are replaced; any later page is added after the
                        // existing ones.
                        if (start == 0) {
                            adapterVinHistory.refresh(beanSparepartHistory.data.list);
                        } else {
                            adapterVinHistory.loadMore(beanSparepartHistory.data.list);
                        }
                    }
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    // With no next page left, the layout is switched into its no-more-data state
                    // after the spinners stop.
                    if (!isLoadMore) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }
}
