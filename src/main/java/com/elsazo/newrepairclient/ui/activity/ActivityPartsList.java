/*
 * Lists parts taken from a locally stored DBMingJueParts record, starts with every part selected
 * and lets the user toggle them. Confirming sends the selected names with carId to the find-part
 * request. On success, save merges the server results with the local parts the server did not
 * match, writes a DBSparepartList to CenterDB, posts "SelectPartsList_updata" and closes the
 * screen. The selection lives in each entry's isSelect flag, which the click listener,
 * setAllSelect and getFindPartList all read or set.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.elsazo.newrepairclient.api.bean.BeanPartsList;
import com.elsazo.newrepairclient.api.bean.BeanSparepartList;
import com.elsazo.newrepairclient.api.post.PostFindPartList;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.proxy.db.model.DBMingJueParts;
import com.elsazo.newrepairclient.proxy.db.model.DBSparepartList;
import com.elsazo.newrepairclient.ui.adapter.AdapterPartsList;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 配件网 --- 配件列表
 */

public class ActivityPartsList extends BaseActivity {
    @BindView(R.id.top_view)
    View top_view;

    @BindView(R.id.ll_shopping_select_edit)
    LinearLayout ll_shopping_select_edit;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Read from the "carId" extra and sent with the find-part request.
     */
    String carId = "";
    /**
     * Loaded from CenterDB in initDatas; when it or its list is null the screen starts empty.
     */
    DBMingJueParts dbMingJueParts;
    List<BeanPartsList> beanPartsListList = new ArrayList<>();
    AdapterPartsList adapterPartsList;

    /**
     * Opens the list for one car, passing its id under the extra "carId".
     */
    public static void startActivity(Context mContext, String id) {
        mContext.startActivity(new Intent(mContext, ActivityPartsList.class)
                .putExtra("carId", id));
    }

    /**
     * 返回布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_parts_list;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view)
                .statusBarDarkFont(true)
                .init();

        carId = getIntent().getStringExtra("carId");

        dbMingJueParts = (DBMingJueParts) CenterDB.getInstance().getBean(DBMingJueParts.class);
        if (dbMingJueParts != null && dbMingJueParts.list != null) {
            for (int i = 0; i < dbMingJueParts.list.size(); i++) {
                BeanPartsList beanPartsList = new BeanPartsList();
                // The stored partName and sysOeCode become the entry's name and OEM code.
                beanPartsList.name = dbMingJueParts.list.get(i).partName;
                beanPartsList.oemCode = dbMingJueParts.list.get(i).sysOeCode;
                Log.d("login_log", "beanPartsList   = " + beanPartsList.toString());
                beanPartsListList.add(beanPartsList);
            }
        }

        adapterPartsList = new AdapterPartsList();
        adapterPartsList.setOnClickListener(new AdapterPartsList.OnClickListener() {
            @Override
            public void OnClick(BeanPartsList beanPartsList) {
                // Recounts the whole list on every click; for example, 4 of 5 selected shows
                // "确认(4)" and leaves the select-all control unselected.
                int num = 0;
                for (int i = 0; i < adapterPartsList.getAllData().size(); i++) {
                    if (adapterPartsList.getAllData().get(i).isSelect) {
                        num++;
                    }
                }
                // For an empty list the count 0 equals the size 0, so the control shows as
                // selected.
                ll_shopping_select_edit.setSelected(num == beanPartsListList.size());
                tv_next.setText("确认(" + num + ")");
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(ActivityPartsList.this));
        rv.setAdapter(adapterPartsList);
        adapterPartsList.refresh(beanPartsListList);
        // Every part starts out selected.
        setAllSelect();
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.ll_shopping_select_edit})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // The request sends only the selected part names.
                if (adapterPartsList.getAllData().size() != 0) {
                    getFindPartList();
                }
                break;
            case R.id.ll_shopping_select_edit:
                // The control only selects everything; tapping it again selects everything again
                // rather than clearing.
                setAllSelect();
                break;
            default:
                break;
        }
    }

    private void setAllSelect() {
        for (int i = 0; i < beanPartsListList.size(); i++) {
            beanPartsListList.get(i).isSelect = true;
        }
        adapterPartsList.notifyDataSetChanged();

        ll_shopping_select_edit.setSelected(true);
        // The count is the full list size, because every entry was just selected.
        tv_next.setText("确认(" + beanPartsListList.size() + ")");
    }

    private void getFindPartList() {
        showDialog();
        PostFindPartList postFindPartList = new PostFindPartList();
        postFindPartList.carId = carId;
        List<String> keywordList = new ArrayList<>();
        // Keywords follow adapter order and include only selected entries.
        for (int i = 0; i < adapterPartsList.getAllData().size(); i++) {
            if (adapterPartsList.getAllData().get(i).isSelect) {
                keywordList.add(adapterPartsList.getAllData().get(i).name);
            }
        }
        postFindPartList.keywordList = keywordList;
        CenterAPI.getInstance().getFindPartList(postFindPartList, BeanSparepartList.class, new OnRequestListener() {
            @Override
            public void onError(int status, String error) {
                dismissDialog();
                // The server's error text is shown as a centred toast and the screen stays open.
                UtilsToast.showSingleToast_Center(error);
            }

            @Override
            public void onSuccess(Object obj) {
                dismissDialog();
                BeanSparepartList beanSparepartList = (BeanSparepartList) obj;
                // Any other status, or null data, saves nothing and shows no message, so the
                // screen stays open.
                if (beanSparepartList.status.equals("200")) {
                    if (beanSparepartList.data != null) {
                        DBSparepartList dbSparepartList = new DBSparepartList();
                        dbSparepartList.data = beanSparepartList.data;
                        save(dbSparepartList);
                    }
                }
            }
        });
    }

    /**
     * Merges the server results with parts the server did not match: adapter parts whose name
     * equals some result's keyword are dropped, and the selected rest are appended by name and OEM
     * code. For example, 5 selected local parts with 3 matched gives the server data plus 2 appended
     * entries.
     */
    private void save(DBSparepartList dbSparepartList) {
        List<BeanPartsList> listRemove = new ArrayList<>();
        List<BeanPartsList> listAll = adapterPartsList.getAllData();
        List<BeanSparepartList.DataDTO> listData;
        //如果 dbSparepartList 不为空，补上未匹配到的配件
        if (dbSparepartList.data != null && dbSparepartList.data.size() != 0) {
            for (int i = 0; i < dbSparepartList.data.size(); i++) {
                for (int j = 0; j < listAll.size(); j++) {
                    // A local part counts as matched when its name equals the keyword of any
                    // returned item.
                    if (listAll.get(j).name.equals(dbSparepartList.data.get(i).keyword)) {
                        listRemove.add(listAll.get(j));
                    }
                }
            }
            listAll.removeAll(listRemove);
            // When every local part was matched, the server data is saved unchanged.
            if (listAll.size() != 0) {
                // Unmatched parts are appended to the server's own list, after its items.
                listData = dbSparepartList.data;

                for (int i = 0; i < listAll.size(); i++) {
                    // Unmatched parts that are not selected are left out.
                    if (!listAll.get(i).isSelect) {
                        continue;
                    }
                    BeanSparepartList.DataDTO dataDTO = new BeanSparepartList.DataDTO();
                    dataDTO.name = listAll.get(i).name;
                    dataDTO.oemCode = listAll.get(i).oemCode;

                    listData.add(dataDTO);
                }
                dbSparepartList.data = listData;
            }
        } else {
            // With no server data, every selected local part is saved by name and OEM code.
            dbSparepartList = new DBSparepartList();
            listData = new ArrayList<>();
            for (int i = 0; i < listAll.size(); i++) {
                if (!listAll.get(i).isSelect) {
                    continue;
                }
                BeanSparepartList.DataDTO dataDTO = new BeanSparepartList.DataDTO();
                dataDTO.name = listAll.get(i).name;
                dataDTO.oemCode = listAll.get(i).oemCode;

                listData.add(dataDTO);
            }
            dbSparepartList.data = listData;
        }
        // Saving before posting means a subscriber that reads CenterDB when the event arrives
        // finds the new record.
        CenterDB.getInstance().setBean(dbSparepartList);
        EventBus.getDefault().post("SelectPartsList_updata");
        ActivityPartsList.this.finish();
    }

}
