/*
 * Shows the spare-part categories and their products for one OEM code passed in the launch intent,
 * as two linked lists. Selecting a category in recyclerView (adapterParts) replaces the product
 * list in rv_product (adapterPartsProduct) with that category's productList. initDatas registers
 * with EventBus, wires both adapters and the search box, then calls getList, which sends oemCode
 * plus an optional keyword and, when categories come back, selects the first one. The product
 * adapter's click callback adds that product id to the cart and broadcasts "updata_car" on
 * success. A cart badge reads the shared ConstantAPI.shoppingNum at start and again on each String
 * event containing "Shopping_num"; onDestroy undoes the EventBus registration.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.ui.adapter.AdapterOemProduct;
import com.elsazo.newrepairclient.ui.adapter.AdapterParts;
import com.elsazo.newrepairclient.utils.ActivityCollector;
import com.elsazo.newrepairclient.utils.UtilsIME;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityOEMProductList extends BaseActivity {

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
    /**
     * Filled from the "oem" extra in initDatas and sent as oemCode with every list request;
     * getStringExtra gives null when the activity is started without that extra.
     */
    String oem = ""; //启动传值
    /**
     * Read once in initDatas to decide whether tv_edit is shown; at its starting value 0 the edit
     * button is hidden.
     */
    int type = 0;

    /**
     * Category list whose items carry isSelected and productList; after a tap or a successful load
     * exactly one item is marked selected.
     */
    AdapterParts adapterParts;
    AdapterOemProduct adapterPartsProduct;

    /**
     * The oem value travels as the "oem" extra, which initDatas reads back.
     */
    public static void startActivity(Context context, String oem) {
        context.startActivity(new Intent(context, ActivityOEMProductList.class).putExtra("oem", oem));
    }

    public int getLayoutId() {
        return R.layout.activity_parts_product_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initDatas; without it the bus keeps a reference to the
        // finished activity and keeps delivering cart events to its views.
        EventBus.getDefault().unregister(this);
    }

    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe
    public void onShoppingLenster(String msg) {
        // Runs for every String posted on the default bus; only messages containing "Shopping_num"
        // refresh the badge, and the count comes from ConstantAPI.shoppingNum rather than from the
        // message. For example, 3 shows "3", while 0 or less hides the badge.
        if (!TextUtils.isEmpty(msg)) {
            if (msg.contains("Shopping_num")) {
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
        // Registering before anything else means cart-count events posted while this screen is
        // open reach onShoppingLenster.
        EventBus.getDefault().register(this);
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        oem = getIntent().getStringExtra("oem");
        // Initial badge state, using the same rule as onShoppingLenster: shown with the number
        // only when the count is above zero.
        if (ConstantAPI.shoppingNum > 0) {
            tv_shopping_num.setVisibility(View.VISIBLE);
            tv_shopping_num.setText(ConstantAPI.shoppingNum + "");
        } else {
            tv_shopping_num.setVisibility(View.GONE);
        }

        tv_edit.setVisibility(type == 0 ? View.GONE : View.VISIBLE);

        // The category adapter is created before adapterPartsProduct, but its click listener runs
        // only after a user tap, and by then adapterPartsProduct has been assigned below.
        adapterParts = new AdapterParts();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterParts.setOnItemClickListener(new AdapterParts.OnItemClickListener() {
            @Override
            public void OnClick(int position) {
                // Single selection: every item's isSelected is reset so that only the tapped
                // position stays true. For example, tapping position 2 of 4 gives false, false,
                // true, false.
                for (int i = 0; i < adapterParts.getCount(); i++) {
                    adapterParts.getAllData().get(i).isSelected = (i == position);
                }
                adapterParts.notifyDataSetChanged();
                // A category with a null or empty productList clears the product list, so the
                // previous category's products do not stay on screen.
                if (null != adapterParts.getAllData().get(position).productList && adapterParts.getAllData().get(position).productList.size() != 0) {
                    //渲染规格
                    adapterPartsProduct.refresh(adapterParts.getAllData().get(position).productList);
                    // Scrolls back to the top so the new category's products start at the first
                    // one.
                    rv_product.scrollToPosition(0);
                } else {
                    adapterPartsProduct.refresh(new ArrayList<>());
                }
            }
        });
        recyclerView.setAdapter(adapterParts);

        adapterPartsProduct = new AdapterOemProduct(this);
        rv_product.setLayoutManager(new LinearLayoutManager(this));
        adapterPartsProduct.setOnClickListener(new AdapterOemProduct.OnClickListener() {
            @Override
            public void OnClick(String id) {
                //加入购物车
                addCart(id);
            }
        });
        rv_product.setAdapter(adapterPartsProduct);


        // Only the keyboard Search action runs a new query; returning false for other actions lets
        // the EditText handle them as usual.
        et_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UtilsIME.hideSoftInput(et_key);
                    getList();
                    return true;
                }
                return false;
            }
        });

        // First load runs with an empty search box, so only oemCode is sent.
        getList();
    }

    /**
     * Adds one unit of the tapped product id. A loading dialog covers the call and is dismissed on
     * both outcomes.
     */
    private void addCart(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", id);
        params.put("quantity", 1);

        showDialog();
        CenterAPI.getInstance().getAddProduct(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center("加入购物车失败");
            }

            @Override
            public void onSuccess(Object result) {
                dismissDialog();
                BeanCurrency bean = (BeanCurrency) result;
                // Status is compared as the string "200"; any other status shows the server's
                // message. On success "updata_car" is broadcast so other subscribers can refresh
                // their cart data.
                if (bean.status.equals("200")) {
                    UtilsToast.showSingleToast_Center("已加入购物车");
                    EventBus.getDefault().post("updata_car");
                } else {
                    UtilsToast.showSingleToast_Center(bean.message);
                }
            }
        });
    }

    /**
     * The keyword is added only when the box is non-empty; whitespace-only text counts as
     * non-empty and is sent.
     */
    private void getList() {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("oemCode", oem);
        if (!TextUtils.isEmpty(et_key.getText().toString())) {
            params.put("keyword", et_key.getText().toString());
        }

        CenterAPI.getInstance().getOEMProduct_List(params, BeanPartsProductList.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object result) {
                dismissDialog();
                BeanPartsProductList bean = (BeanPartsProductList) result;
                // The title shows oemCode from the response, not the launch value. A non-200
                // status or missing data leaves both lists unchanged and shows no message.
                if (bean.status.equals("200") && null != bean.data) {
                    title.setText(bean.data.oemCode);
                    // A null sparepartList also leaves both lists holding their previous content.
                    if (null != bean.data.sparepartList) {
                        //分类列表
                        adapterParts.refresh(bean.data.sparepartList);
                        // After the refresh the first category becomes selected and its products
                        // are shown, the same result as a tap on position 0. An empty category
                        // list clears the product list.
                        if (adapterParts.getAllData().size() != 0) {
                            for (int i = 0; i < adapterParts.getCount(); i++) {
                                adapterParts.getAllData().get(i).isSelected = (i == 0);
                            }
                            adapterParts.notifyDataSetChanged();
                            //渲染规格
                            if (null != adapterParts.getAllData().get(0).productList && adapterParts.getAllData().get(0).productList.size() != 0) {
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


    @OnClick({R.id.iv_back, R.id.iv_shopping_car, R.id.tv_edit})
    void OnClick(View v) {
        // Back finishes this screen. The cart icon posts "Shopping_success" and passes
        // ActivityMan's class name to ActivityCollector.finishAll. The edit button opens
        // ActivitySelectBrand with an empty string.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shopping_car:
                EventBus.getDefault().post("Shopping_success");
                ActivityCollector.finishAll(ActivityMan.class.getName());
                break;
            case R.id.tv_edit:
                ActivitySelectBrand.startActivity(mContext, "");
                break;
        }
    }
}
