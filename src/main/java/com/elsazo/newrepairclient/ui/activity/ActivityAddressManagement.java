/*
 * Lists the user's saved addresses in a pull-to-refresh, paged RecyclerView and lets the user
 * open, add, delete or mark a default address. The "type" launch extra picks the mode: 0 opens an
 * address's details on tap, while 1 hands the tapped address back to the caller as a result bundle
 * and closes. Every list change goes through getAddressList, which fetches page start and either
 * replaces or appends the adapter data depending on whether start is 0. Refresh, deletion and a
 * returning result all reset start to 0 and isLoadMore to true before calling it. A loading dialog
 * shown before a request is dismissed by that request's callbacks, except after a successful
 * delete, where it stays up until the follow-up list request finishes.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.elsazo.newrepairclient.api.bean.BeanAddresslist;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdapterAddress;
import com.elsazo.newrepairclient.views.dialog.DialogAddressDelete;

import java.util.HashMap;
import java.util.Map;

public class ActivityAddressManagement extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_address_delete)
    TextView tv_address_delete;

    AdapterAddress adapterAddress;
    /**
     * Zero-based page index sent as the "start" parameter; load-more raises it by one and a failed
     * request takes that step back.
     */
    int start = 0;
    /**
     * Copied from the server's nextPage flag after each successful page; while it is false,
     * load-more gestures send no request.
     */
    boolean isLoadMore = true;

    /**
     * Whether the adapter shows its delete controls; flipped by the tv_address_delete button.
     */
    boolean isEdit = false;
    /**
     * Launch mode read from the "type" extra: 0 for browsing, 1 for picking an address to return.
     */
    int type = 0;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityAddressManagement.class).putExtra("type", 0));
    }

    /**
     * Opens the screen in picker mode (type 1) with request code 2002. The context must be an
     * Activity or the cast throws ClassCastException. The caller gets result code 2002 with a
     * "bundle" extra holding the chosen address.
     */
    public static void startActivityForResult(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, ActivityAddressManagement.class).putExtra("type", 1), 2002);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_management;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();

        // A missing extra defaults to 0, so the screen then behaves as a browser.
        type = getIntent().getIntExtra("type", 0);

        adapterAddress = new AdapterAddress();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterAddress.setOnItemClickListener(new AdapterAddress.OnItemClickListener() {
            @Override
            public void OnEdit(BeanAddresslist.ListDTO listDTO) {
                ActivityAddressDetails.startActivity(mContext, listDTO.addressId);
            }

            @Override
            public void OnClick(BeanAddresslist.ListDTO listDTO) {
                // In browse mode a tap does the same as the edit action; in picker mode the
                // address fields are copied into a Bundle and returned.
                if (type == 0){
                    ActivityAddressDetails.startActivity(mContext, listDTO.addressId);
                }else {
                    Bundle mBundle = new Bundle();

                    mBundle.putString("addressId",  listDTO.addressId);
                    mBundle.putString("name",  listDTO.name);
                    mBundle.putString("provinceName",  listDTO.provinceName);
                    mBundle.putString("cityName",  listDTO.cityName);
                    mBundle.putString("countyName",  listDTO.countyName);
                    mBundle.putString("telephone",  listDTO.telephone);
                    mBundle.putString("detailAddress",  listDTO.detailAddress);

                    // The caller reads result code 2002 and the "bundle" extra key, and the
                    // activity closes straight after.
                    setResult(2002,new  Intent().putExtra("bundle",mBundle));
                    finish();
                }
            }

            @Override
            public void OnDefaultAddress(BeanAddresslist.ListDTO listDTO) {
                // Leaves at most one address marked default: the entry with a matching addressId
                // gets the opposite of the tapped flag and every other entry is cleared, so
                // tapping the current default leaves none marked. Matching calls equals on each
                // entry's addressId, so those ids must be non-null.
                for (int i = 0; i < adapterAddress.getCount(); i++) {
                    if (adapterAddress.getAllData().get(i).addressId.equals(listDTO.addressId)) {
                        adapterAddress.getAllData().get(i).defaultAddress =!listDTO.defaultAddress;
                    } else {
                        adapterAddress.getAllData().get(i).defaultAddress =false;
                    }
                }
                adapterAddress.notifyDataSetChanged();
                // The list is redrawn locally before the request is sent, and the flag sent is
                // listDTO.defaultAddress as it reads after the loop.
                setDefaultAddress(listDTO.addressId,listDTO.defaultAddress);
            }

            @Override
            public void OnDeleteAddress(BeanAddresslist.ListDTO listDTO) {
                showDeleteDialog(listDTO.addressId);
            }
        });
        recyclerView.setAdapter(adapterAddress);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After the server reports no next page, load-more does nothing, and start only
                // advances when a request is actually made.
                if (isLoadMore) {
                    start++;
                    getAddressList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging at 0, so getAddressList replaces the adapter
                // contents instead of appending.
                isLoadMore=true;
                start = 0;
                getAddressList();
            }
        });
        // Only the first load shows the loading dialog; later refresh and load-more requests rely
        // on the refresh layout's own indicators.
        showDialog();
        getAddressList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result for request code 202 arrives, the list is reloaded from page 0.
        if (requestCode == 202) {
            isLoadMore=true;
            start = 0;
            getAddressList();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_add_address,R.id.tv_address_delete})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_address:
                // Opens the details screen with "-1" in place of an existing address id.
                ActivityAddressDetails.startActivity(mContext,"-1");
                break;
            case R.id.tv_address_delete:
                // Toggles delete mode. The label and colour switch between the two string and
                // colour resources so the button shows the current mode.
                isEdit = !isEdit;
                if (adapterAddress != null){
                    adapterAddress.setIsEdit(isEdit);
                }
                tv_address_delete.setText(getResources().getString(isEdit?R.string.address_management_tip_5:R.string.address_management_tip_4));
                tv_address_delete.setTextColor(getResources().getColor(isEdit?R.color.color_e0544f:R.color.color_333444));
                break;
        }
    }

    private void showDeleteDialog(String id){
        DialogAddressDelete dialog = DialogAddressDelete.newInstance(id);
        dialog.setOnClickListener(new DialogAddressDelete.OnClickListener() {
            @Override
            public void submit(String id) {
                detete(id);
            }

            @Override
            public void close() {

            }
        });
        if (!dialog.isAdded() && !dialog.isVisible() && !dialog.isRemoving()){
            dialog.show(getSupportFragmentManager(), "FRAGMENT_ALL_DIALOG");
        }
    }

    private void detete(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("addressId", id);
        // This dialog is not dismissed on success; the list reload that follows dismisses it in
        // its own callbacks.
        showDialog();
        CenterAPI.getInstance().DeleteAddressDetail(map, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int _id, String _content) {
                dismissDialog();
            }

            @Override
            public void onSuccess(Object _result) {
                start=0;
                isLoadMore=true;
                getAddressList();
            }
        });
    }

    private void getAddressList() {
        Map<String, String> map = new HashMap<>();
        map.put("start", start + "");
        CenterAPI.getInstance().getAddressList(map, BeanAddresslist.class, new OnRequestListener() {
            @Override
            public void onError(int _id, String _content) {
                dismissDialog();
                // Undoes the page step made by onLoadMore so the next attempt asks for the same
                // page. For example, start 2 becomes 3 on load-more and goes back to 2 on failure,
                // while page 0 is never decremented.
                if (start > 0) {
                    start--;
                }
                // unbind sets refreshLayout to null, so a response arriving after the bindings are
                // cleared skips every view update.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // With nothing loaded, the empty-state view replaces the list and the delete
                // toggle is hidden.
                if (refreshLayout != null && adapterAddress.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                    tv_address_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(Object _result) {
                dismissDialog();
                BeanAddresslist beanAlladdr = (BeanAddresslist) _result;

                if (beanAlladdr.data != null) {
                    // A response without data leaves isLoadMore, the adapter and the visibility
                    // untouched.
                    isLoadMore = beanAlladdr.data.nextPage;
                    if (beanAlladdr.data.list != null) {
                        // Page 0 replaces the adapter contents; any later page is appended to
                        // them.
                        if (start == 0) {
                            adapterAddress.refresh(beanAlladdr.data.list);
                        } else {
                            adapterAddress.loadMore(beanAlladdr.data.list);
                        }
                    }
                    if (refreshLayout != null) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        ll_null.setVisibility(View.GONE);
                        tv_address_delete.setVisibility(View.VISIBLE);
                    }
                }

                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    // Marks the footer as exhausted so the layout stops offering load-more.
                    if (!isLoadMore) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Runs after the visibility set above, so an empty first page still ends on the
                // empty-state view.
                if (refreshLayout != null && adapterAddress.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                    tv_address_delete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Uses an Object map because defaultAddress is a boolean. Both callbacks only dismiss the
     * dialog, so the adapter keeps its locally toggled state whatever the server answers.
     */
    private void setDefaultAddress(String addressId,boolean defaultAddress) {
        Map<String, Object> map = new HashMap<>();
        map.put("addressId", addressId);
        map.put("defaultAddress", defaultAddress);
        showDialog();
        CenterAPI.getInstance().DefaultAddressDetail(map, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int _id, String _content) {
                dismissDialog();
            }

            @Override
            public void onSuccess(Object _result) {
                dismissDialog();
            }
        });
    }

}
