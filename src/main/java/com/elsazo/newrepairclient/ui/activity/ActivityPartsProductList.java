/*
 * Shows the products that match one car and a set of spare-part names, grouped by part. initDatas
 * builds the request entries once from the intent extras, and getList sends them with an optional
 * keyword. The reply fills the part list and the product list for the selected part; tapping a
 * part swaps the product list, and tapping a product adds one unit to the cart. A badge mirrors
 * the shared ConstantAPI.shoppingNum count and is refreshed through EventBus string events,
 * subscribed in initDatas and unsubscribed in onDestroy.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanPartsProductList;
import com.elsazo.newrepairclient.api.post.BeanPartPost;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.ui.adapter.AdapterParts;
import com.elsazo.newrepairclient.ui.adapter.AdapterPartsProduct;
import com.elsazo.newrepairclient.utils.ActivityCollector;
import com.elsazo.newrepairclient.utils.UtilsIME;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * product产品
 */
public class ActivityPartsProductList extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.et_key)
    EditText et_key;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_product)
    RecyclerView rv_product;
    @BindView(R.id.tv_shopping_num)
    TextView tv_shopping_num;

    AdapterParts adapterParts;
    AdapterPartsProduct adapterPartsProduct;

    String carId = "";
    List<String> sparepartNameList = new ArrayList<>();         //部分名
    List<String> oemList = new ArrayList<>();                   //OEM     可为空
    /**
     * Built once in initDatas from the two intent lists and sent as-is on every search, so only
     * the keyword changes between requests.
     */
    List<BeanPartPost.SparepartDTO> list = new ArrayList<>();   //数组
    /**
     * 0 hides tv_edit; any other value shows it.
     */
    int type = 0;                                               //列表，编辑

    /**
     * sparepartNameList must really be an ArrayList, since it is cast for the intent extra. This
     * overload sends no OEM list, so oemCode stays unset on every request entry.
     */
    public static void startActivity(Context context, String carId, List<String> sparepartNameList, int type) {
        Intent intent = new Intent(context, ActivityPartsProductList.class);
        intent.putExtra("carId", carId);
        intent.putStringArrayListExtra("sparepartNameList", (ArrayList<String>) sparepartNameList);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * When oemList is given, it must be an ArrayList with at least as many entries as
     * sparepartNameList, because initDatas reads both by the same index.
     */
    public static void startActivity(Context context, String carId, List<String> sparepartNameList, List<String> oemList, int type) {
        Intent intent = new Intent(context, ActivityPartsProductList.class);
        intent.putExtra("carId", carId);
        intent.putStringArrayListExtra("sparepartNameList", (ArrayList<String>) sparepartNameList);
        intent.putStringArrayListExtra("oemList", (ArrayList<String>) oemList);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initDatas; without it the bus would keep
        // delivering events to a finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onShoppingLenster(String num) {
        if (!TextUtils.isEmpty(num)) {
            if (num.contains("Shopping_num")) {
                if (ConstantAPI.shoppingNum > 0) {
                    tv_shopping_num.setVisibility(View.VISIBLE);
                    tv_shopping_num.setText(ConstantAPI.shoppingNum + "");
                } else {
                    tv_shopping_num.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        carId = getIntent().getStringExtra("carId");
        // The name list extra must be present. Each name becomes one request entry, paired by
        // index with an OEM code when an OEM list was passed, e.g. names [A, B] with OEM [x, y]
        // give entries (A, x) and (B, y).
        sparepartNameList = getIntent().getStringArrayListExtra("sparepartNameList");
        oemList = getIntent().getStringArrayListExtra("oemList");

        for (int i = 0; i < sparepartNameList.size(); i++) {
            BeanPartPost.SparepartDTO dto = new BeanPartPost.SparepartDTO();
            dto.name = sparepartNameList.get(i);
            if (oemList != null) {
                dto.oemCode = oemList.get(i);
            }
            list.add(dto);
        }

        // Sets the initial badge state from the shared count; later changes arrive through
        // onShoppingLenster.
        if (ConstantAPI.shoppingNum > 0) {
            tv_shopping_num.setVisibility(View.VISIBLE);
            tv_shopping_num.setText(ConstantAPI.shoppingNum + "");
        } else {
            tv_shopping_num.setVisibility(View.GONE);
        }

        type = getIntent().getIntExtra("type", 0);
        tv_edit.setVisibility(type == 0 ? View.GONE : View.VISIBLE);

        adapterParts = new AdapterParts();
        recyclerView.setLayoutManager(new LinearLayoutManager(ActivityPartsProductList.this));
        // Single selection: clicking position pos sets isSelected only on that entry, e.g. with
        // three parts and pos 1 the flags become false, true, false. The product list is then
        // replaced by that part's products, or emptied when it has none, so the previous part's
        // products do not linger.
        adapterParts.setOnItemClickListener(new AdapterParts.OnItemClickListener() {
            @Override
            public void OnClick(int pos) {
                for (int i = 0; i < adapterParts.getCount(); i++) {
                    adapterParts.getAllData().get(i).isSelected = i == pos ? true : false;
                    Log.d("adapterParts_log", "isSelected = " + adapterParts.getAllData().get(i).isSelected);
                }
                Log.d("adapterParts_log", "pos = " + pos);
                adapterParts.notifyDataSetChanged();

                if (adapterParts.getAllData().get(pos).productList == null || adapterParts.getAllData().get(pos).productList.size() == 0) {
                    adapterPartsProduct.refresh(new ArrayList<>());
                } else {
                    adapterPartsProduct.refresh(adapterParts.getAllData().get(pos).productList);
                }
            }
        });
        recyclerView.setAdapter(adapterParts);

        adapterPartsProduct = new AdapterPartsProduct(ActivityPartsProductList.this);
        rv_product.setLayoutManager(new LinearLayoutManager(ActivityPartsProductList.this));
        adapterPartsProduct.setOnClickListener(new AdapterPartsProduct.OnClickListener() {
            @Override
            public void OnClick(String productId) {
                addCart(productId);
            }
        });
        rv_product.setAdapter(adapterPartsProduct);

        et_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 3 runs a search; the keyboard is hidden first, and
                // returning true consumes the action. Other actions return false and get default
                // handling.
                if (actionId == 3) {
                    UtilsIME.hideSoftInput(et_key);
                    getList();
                    return true;
                }
                return false;
            }
        });

        // The first load runs with an empty keyword, so the request carries only the car and the
        // part entries.
        getList();
    }

    /**
     * 添加购物车
     *
     * @param productId
     */
    private void addCart(String productId) {
        // Quantity is fixed at 1 per tap, so repeated taps send separate requests.
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("quantity", 1);
        // The progress dialog is dismissed on both the error and the success path, so every
        // request closes it.
        showDialog();
        CenterAPI.getInstance().getAddProduct(map, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int status, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center("加入购物车失败");
            }

            @Override
            public void onSuccess(Object data) {
                dismissDialog();
                BeanCurrency bean = (BeanCurrency) data;
                // Only status "200" counts as added. Any other status shows the server's message
                // instead, and no update event is posted.
                if (bean.status.equals("200")) {
                    UtilsToast.showSingleToast_Center("已加入购物车");
                    //更新购物车数据
                    EventBus.getDefault().post("updata_car");
                } else {
                    UtilsToast.showSingleToast_Center(bean.message);
                }
            }
        });
    }

    private void getList() {
        showDialog();
        BeanPartPost bean = new BeanPartPost();
        bean.carId = carId;
        bean.sparepartList = list;
        // keyword is left unset when the field is empty, so a blank search sends the same request
        // as the first load.
        if (!TextUtils.isEmpty(et_key.getText().toString())) bean.keyword = et_key.getText().toString();
        CenterAPI.getInstance().getSparepartProduct_List(bean, BeanPartsProductList.class, new OnRequestListener() {
            @Override
            public void onError(int status, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object data) {
                dismissDialog();
                BeanPartsProductList bean = (BeanPartsProductList) data;
                if (bean.status.equals("200") && bean.data != null) {
                    BeanPartsProductList.CardDto card = bean.data.car;
                    // The title joins six car fields with single spaces: brand name, series,
                    // displacement, gearbox, engine model and driving type, in that order.
                    String model = card.brand.name + " " + card.series + " " + card.displacement + " " + card.gearbox + " " + card.engineModel + " " + card.drivingType;
                    title.setText(model);
                    // A null sparepartList leaves both lists showing their previous contents,
                    // while an empty one clears the product list.
                    if (bean.data.sparepartList != null) {
                        adapterParts.refresh(bean.data.sparepartList);
                        if (adapterParts.getAllData().size() != 0) {
                            for (int i = 0; i < adapterParts.getCount(); i++) {
                                // After each load the first part becomes the selected one,
                                // matching what the product list then shows.
                                adapterParts.getAllData().get(i).isSelected = i == 0 ? true : false;
                            }
                            adapterParts.notifyDataSetChanged();
                            // When the first part has no products, the product list is cleared
                            // instead of keeping whatever it showed before.
                            if (adapterParts.getAllData().get(0).productList != null && adapterParts.getAllData().get(0).productList.size() != 0) {
                                adapterPartsProduct.refresh(adapterParts.getAllData().get(0).productList);
                            } else {
                                adapterPartsProduct.refresh(new ArrayList<>());
                            }
                        } else {
                            adapterPartsProduct.refresh(new ArrayList<>());
                        }

                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parts_product_list;
    }

    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.rl_shopping})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // tv_edit is visible only when type is nonzero. It posts two finish events so that
            // subscribers to those strings can react, then finishes this activity.
            case R.id.tv_edit:
                //选择车型结束
                EventBus.getDefault().post("select_model_finish");
                //选配件完结
                EventBus.getDefault().post("parts_finish");
                finish();
                break;
            // Posts Shopping_success and passes ActivityMan's class name to
            // ActivityCollector.finishAll; no finish call on this activity is made here.
            case R.id.rl_shopping:
                EventBus.getDefault().post("Shopping_success");
                ActivityCollector.finishAll(ActivityMan.class.getName());
                break;
        }
    }

}
