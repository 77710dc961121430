/*
 * Screen that shows an EPC image and a list of parts for a car, lets the user tick parts, and
 * saves the choice as the stored spare-part list. initDatas loads the image and sets up the
 * adapter, whose onSelect callback rebuilds data from the ticked rows; it then fetches the rows
 * for carId and img. Next sends the ticked names as keywords to the part search. save merges the
 * search results with the ticked parts that found no match, stores the result as DBSparepartList,
 * posts two EventBus strings and closes the screen.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanEpcList;
import com.elsazo.newrepairclient.api.bean.BeanSparepartList;
import com.elsazo.newrepairclient.api.post.PostFindPartList;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.proxy.db.model.DBSparepartList;
import com.elsazo.newrepairclient.ui.adapter.AdapterEpc;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivityEPC extends BaseActivity {
    @BindView(R.id.tv_select_num)
    TextView tv_select_num;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.iv_epc)
    ImageView iv_epc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    AdapterEpc adapterEpc;
    /**
     * Holds the currently ticked rows; it is rebuilt from scratch on each onSelect and then pruned
     * in save.
     */
    List<BeanEpcList.DataDTO> data = new ArrayList<>();
    /**
     * img is sent as the "image" request parameter, while ecpImageUrl is only displayed.
     */
    String img = "";
    String ecpImageUrl = "";
    String carId = "";


    public static void startActivity(Context context, String img, String ecpImageUrl, String carId) {
        context.startActivity(new Intent(context, ActivityEPC.class)
                .putExtra("img", img)
                .putExtra("ecpImageUrl", ecpImageUrl)
                .putExtra("carId", carId)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_epc;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        ecpImageUrl = getIntent().getStringExtra("ecpImageUrl");
        img = getIntent().getStringExtra("img");
        carId = getIntent().getStringExtra("carId");

        UtilImageLoader.loadImg(ecpImageUrl, iv_epc);
        adapterEpc = new AdapterEpc();
        adapterEpc.setOnClickListener(new AdapterEpc.OnClickListener() {
            @Override
            public void onSelect() {
                // Starting from a new list means a row that was unticked drops out too; only rows
                // with isSelect set are collected, in adapter order.
                data = new ArrayList<>();
                for (int i = 0; i < adapterEpc.getAllData().size(); i++) {
                    BeanEpcList.DataDTO dataDTO = adapterEpc.getAllData().get(i);
                    if (dataDTO.isSelect) {
                        data.add(dataDTO);
                    }
                    tv_select_num.setText("已选择(" + data.size() + ")");
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterEpc);
        showDialog();
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("carId", carId);
        map.put("image", img);
        CenterAPI.getInstance().getSparepartImage(map,
                BeanEpcList.class,
                new OnRequestListener() {
                    @Override
                    public void onError(int code, String des) {
                        dismissDialog();
                    }

                    @Override
                    public void onSuccess(Object msg) {
                        dismissDialog();
                        BeanEpcList bean = (BeanEpcList) msg;
                        // Only status "200" fills the list; a request error just closes the dialog
                        // and leaves the list empty.
                        if (bean.status.equals("200")) {
                            adapterEpc.refresh(bean.data);
                        } else {
                            UtilsToast.showSingleToast_Center(bean.message);
                        }
                    }
                });
    }


    @OnClick({R.id.iv_back, R.id.tv_next})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                if (data == null) {
                    return;
                }
                // With nothing ticked, the request still goes out with an empty keyword list.
                getFindPartList();
                break;
        }
    }

    private void getFindPartList() {
        showDialog();
        PostFindPartList partList = new PostFindPartList();
        partList.carId = carId;
        // Each ticked row contributes its name as one search keyword, in list order.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            strings.add(data.get(i).name);
        }
        partList.keywordList = strings;
        CenterAPI.getInstance().getFindPartList(partList,
                BeanSparepartList.class,
                new OnRequestListener() {
                    @Override
                    public void onError(int code, String des) {
                        dismissDialog();
                        UtilsToast.showSingleToast_Center(des);
                    }

                    @Override
                    public void onSuccess(Object msg) {
                        dismissDialog();
                        BeanSparepartList bean = (BeanSparepartList) msg;
                        // A status other than "200", or null data, only closes the dialog; nothing
                        // is stored and the screen stays open.
                        if (bean.status.equals("200")) {
                            if (bean.data != null) {
                                DBSparepartList sparepartList = new DBSparepartList();
                                sparepartList.data = bean.data;
                                save(sparepartList);
                            }
                        }
                    }
                });
    }

    /**
     * Extends the server result list in place. Ticked parts whose name equals some result's
     * keyword are dropped as already covered, and the rest are appended as bare entries holding
     * only name and oemCode. For example, ticked A, B and C with results keyed A and C give those
     * results plus one entry for B.
     */
    private void save(DBSparepartList sparepartList) {
        List<BeanEpcList.DataDTO> removeList = new ArrayList<>();
        //判断查询结果是否为空
        if (sparepartList.data != null && sparepartList.data.size() != 0) {
            // Every result is compared with every ticked row, so a row matched by several results
            // lands in removeList more than once; removeAll still removes it from data.
            for (int t = 0; t < sparepartList.data.size(); t++) {
                for (int i = 0; i < data.size(); i++) {
                    //去掉重复的
                    if (data.get(i).name.equals(sparepartList.data.get(t).keyword)) {
                        removeList.add(data.get(i));
                    }
                }
            }
            data.removeAll(removeList);//删除重复的数据
            // If every ticked part was matched, the result list is stored unchanged.
            if (data.size() != 0) {  //删除重复数据后集合不为空时
                List<BeanSparepartList.DataDTO> daList = sparepartList.data;//提取查询结果
                for (int j = 0; j < data.size(); j++) {
                    BeanSparepartList.DataDTO db = new BeanSparepartList.DataDTO();
                    db.name = data.get(j).name;
                    db.oemCode = data.get(j).oemCode;
                    daList.add(db);
                }
                sparepartList.data = daList;

            }
        } else {
            //查询结果为空时创建一个新的
            sparepartList = new DBSparepartList();
            List<BeanSparepartList.DataDTO> daList = new ArrayList<>();
            for (int j = 0; j < data.size(); j++) {
                BeanSparepartList.DataDTO db = new BeanSparepartList.DataDTO();
                db.name = data.get(j).name;
                db.oemCode = data.get(j).oemCode;
                daList.add(db);
            }
            sparepartList.data = daList;
        }
        // The list is stored before the two string events are posted and the screen closes.
        CenterDB.getInstance().setBean(sparepartList);
        EventBus.getDefault().post("SelectPartsList_updata");
        EventBus.getDefault().post("SelectPartsList_updata_2");
        finish();
    }
}
