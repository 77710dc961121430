/*
 * Shows a paged product list that can be filtered by keyword, category, brand, price range and
 * sort order, with the brand and category filters in a right-side drawer. The filter state lives
 * in fields (categoryId, trademarkId, sort, page) and in the two price boxes. Every change to it
 * ends in getList, which reads all of them and either replaces the list (page 1) or appends to it.
 * Brand and category options come from their own requests, and a keyword search fetches all three
 * again. The cart badge follows ConstantAPI.shoppingNum through EventBus string events, registered
 * in initDatas and unregistered in onDestroy.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.elsazo.newrepairclient.api.bean.BeanCategoryList;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanProductlist;
import com.elsazo.newrepairclient.api.bean.BeanTrademarkList;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.ui.adapter.AdapterCategoryList;
import com.elsazo.newrepairclient.ui.adapter.AdapterProductlist;
import com.elsazo.newrepairclient.ui.adapter.AdapterSelectedCategoryList;
import com.elsazo.newrepairclient.ui.adapter.AdapterTrademarkList;
import com.elsazo.newrepairclient.utils.ActivityCollector;
import com.elsazo.newrepairclient.utils.UtilsIME;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.views.easypopup.AppDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * initDatas reads both extras from startActivity, and showCategoryList then calls equals on
 * categoryId, so the categoryId extra has to be set, with "-1" for no category.
 */
@SuppressLint("NonConstantResourceId")
public class ActivityProductlist extends BaseActivity {
    @BindView(R.id.layout) LinearLayout layout;
    @BindView(R.id.et_search) EditText et_search;
    @BindView(R.id.ll_type_1) LinearLayout ll_type_1;
    @BindView(R.id.tv_type_2) TextView tv_type_2;
    @BindView(R.id.ll_type_3) LinearLayout ll_type_3;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.top_view) View top_view;
    @BindView(R.id.tv_shopping_num) TextView tv_shopping_num;
    @BindView(R.id.drawer_layout) DrawerLayout mDrawerlayout;//筛选侧栏
    @BindView(R.id.et_minPrice) EditText et_minPrice;
    @BindView(R.id.et_maxPrice) EditText et_maxPrice;

    @BindView(R.id.rv_category) RecyclerView rv_category;//分类
    @BindView(R.id.ll_null) LinearLayout ll_null;//无数据

    @BindView(R.id.rv_brand) RecyclerView rv_brand;//品牌
    @BindView(R.id.tv_brand_open) TextView tv_brand_open;//品牌展开
    AdapterTrademarkList adapterTrademarkList;
    /**
     * getList sends trademarkId only when it is non-zero, and setTrademarkList copies the chosen
     * brand's id here.
     */
    long trademarkId = 0;//品牌id 0全部
    /**
     * getList leaves the parameter out for "-1", and showCategoryList then shows only the
     * more-categories entry.
     */
    String categoryId;//分类id
    String categoryName;//分类名称
    /**
     * Empty means default order, because getList sends sort only when it is non-empty.
     */
    String sort = "";
    /**
     * Page asked for by the next getList. Each filter change sets it back to 1 before calling
     * getList, load-more raises it, and a failed load lowers it again.
     */
    int page = 1;
    /**
     * Copied from the server's nextPage flag after each successful load. While it is false,
     * onLoadMore does nothing.
     */
    boolean isLoadMore = true;
    AdapterProductlist adapterProductlist;

    List<BeanTrademarkList.DataDto> trademarkAllList = new ArrayList<>();//所有品牌数据
    /**
     * showIsAll rebuilds this from trademarkAllList as either its first six entries or all of
     * them, sharing the same element objects.
     */
    List<BeanTrademarkList.DataDto> trademarkList = new ArrayList<>();//当前显示的品牌数据
    boolean isTrademarkList = false;//品牌展开 false收起只显示6个品牌
    /**
     * Index into trademarkList of the selected brand. setTrademarkList swaps that brand to index
     * 0, so after a selection the chosen brand sits first.
     */
    int trademarkPosition = -1;//-1则是全部

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_list;
    }

    /**
     * @param context      上下文
     * @param categoryId   分类id
     * @param categoryName 分类名称
     */
    public static void startActivity(Context context, String categoryId, String categoryName) {
        // Pass "-1" as categoryId to open the list without a category filter.
        context.startActivity(new Intent(context, ActivityProductlist.class)
                .putExtra("categoryId", categoryId)
                .putExtra("categoryName", categoryName));
    }

    /**
     * One handler for the header, sort bar, drawer and cart buttons. Each branch either changes
     * filter state and reloads from page 1, or only toggles a view.
     */
    @OnClick({R.id.determine, R.id.iv_back, R.id.ll_type_3, R.id.ll_type_1, R.id.rl_shopping, R.id.tv_type_2, R.id.tv_brand_open, R.id.iv_category_back, R.id.tv_reset})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.determine://确定
                // autoRefresh fires onRefresh, which resets the page and reloads. getList reads
                // the price boxes on every call, so this is where bounds typed in the drawer take
                // effect.
                mDrawerlayout.closeDrawer(Gravity.RIGHT);
                refreshLayout.autoRefresh();
                break;
            case R.id.iv_back:
                finish();//关闭
                break;
            case R.id.rl_shopping://购物车
                EventBus.getDefault().post("Shopping_success");//刷新购物车
                // Posts the cart refresh string, then hands ActivityMan's class name to
                // ActivityCollector.finishAll.
                ActivityCollector.finishAll(ActivityMan.class.getName());
                break;
            case R.id.ll_type_3:
                //筛选
                mDrawerlayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.ll_type_1:
                //取消筛选
                mDrawerlayout.closeDrawer(Gravity.RIGHT);
                //排序
                AppDialog.showPop(mContext, layout, tv_type_2, sort, new AppDialog.OnShowPopClickListener() {
                    @Override
                    public void OnSort(String value, String name) {
                        ll_type_1.setSelected(false);
                        tv_type_2.setText(name);
                        sort = value;
                        showDialog();
                        page = 1;
                        getList(et_search.getText().toString());
                    }
                });
                break;
            case R.id.tv_type_2://取消排序
                // Undoes a chosen sort: sort is emptied, the default label and the selected state
                // come back, and the list reloads from page 1.
                sort = "";
                ll_type_1.setSelected(true);
                tv_type_2.setText("最新");
                showDialog();
                page = 1;
                getList(et_search.getText().toString());
                break;
            case R.id.tv_brand_open://展开所有品牌
                // Switches between six brands and all brands. showIsAll rebuilds trademarkList
                // from trademarkAllList and leaves trademarkPosition as it was.
                isTrademarkList = !isTrademarkList;
                tv_brand_open.setText(isTrademarkList ? "收起" : "展开");
                showIsAll();
                break;
            case R.id.iv_category_back:
                // Only hides the more-categories panel and leaves the category filter unchanged.
                ll_more.setVisibility(View.GONE);
                break;
            // A reset clears the brand, the category and the price bounds, then reloads the list.
            // The sort and the keyword are kept, and the list starts again from page 1.
            case R.id.tv_reset://重置
                // trademarkPosition has to be -1 before setTrademarkList runs, because that call
                // derives trademarkId (0 here) from it. In the same way categoryId is set before
                // showCategoryList rebuilds the top row.
                trademarkPosition = -1;//-1则是全部
                setTrademarkList();
                categoryId = "-1";
                showCategoryList();
                et_minPrice.setText("");
                et_maxPrice.setText("");
                page = 1;
                getList(et_search.getText().toString());
                break;
        }
    }

    AdapterSelectedCategoryList adapterSelectedCategoryList;
    AdapterCategoryList adapterCategoryList;

    @BindView(R.id.ll_more) LinearLayout ll_more;//更多分类
    @BindView(R.id.rv_more_list) RecyclerView rv_more_list;//分类
    List<BeanCategoryList.DataDTO> selectedCategoryList = new ArrayList<>();//选中的分类

    @Override
    public void initDatas() {
        // Registered here and unregistered in onDestroy, so onShoppingLenster gets cart events
        // only while this screen exists.
        EventBus.getDefault().register(this);
        mImmersionBar.statusBarView(top_view)
                .statusBarDarkFont(true)
                .init();
        // Both extras set the starting category filter. showCategoryList below needs categoryId,
        // so it runs only after these lines.
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");
        // The badge is shown only for a positive count. The same check runs again in
        // onShoppingLenster when the count changes.
        if (ConstantAPI.shoppingNum > 0) {
            tv_shopping_num.setVisibility(View.VISIBLE);
            tv_shopping_num.setText(ConstantAPI.shoppingNum + "");
        } else {
            tv_shopping_num.setVisibility(View.GONE);
        }
        //品牌adapter
        adapterTrademarkList = new AdapterTrademarkList();
        rv_brand.setLayoutManager(new GridLayoutManager(ActivityProductlist.this, 3));
        // A brand tap stores the tapped index and lets setTrademarkList move that brand to the
        // front and set trademarkId, then reloads from page 1 with the current keyword.
        adapterTrademarkList.setOnClickListener(new AdapterTrademarkList.OnClickListener() {
            @Override
            public void OnClick(int trademarkPosition) {
                ActivityProductlist.this.trademarkPosition = trademarkPosition;
                setTrademarkList();
                page = 1;
                getList(et_search.getText().toString());
            }
        });
        rv_brand.setAdapter(adapterTrademarkList);

        //选中分类adapter
        adapterSelectedCategoryList = new AdapterSelectedCategoryList();
        rv_category.setLayoutManager(new GridLayoutManager(ActivityProductlist.this, 3));
        // The selected-category row only opens the more-categories panel. getParentCategoryList
        // fills the panel's list.
        adapterSelectedCategoryList.setOnClickListener(new AdapterSelectedCategoryList.OnClickListener() {
            @Override
            public void OnClick() {
                ll_more.setVisibility(View.VISIBLE);
            }
        });
        rv_category.setAdapter(adapterSelectedCategoryList);
        showCategoryList();


        //下拉分类adapter
        rv_more_list.setLayoutManager(new LinearLayoutManager(ActivityProductlist.this));
        adapterCategoryList = new AdapterCategoryList(ActivityProductlist.this);
        // Picking a category replaces its id and name, rebuilds the top row with the new entry
        // selected, closes the panel and reloads page 1. The brand filter stays as it is.
        adapterCategoryList.setOnClickListener(new AdapterCategoryList.OnClickListener() {
            @Override
            public void OnClick(BeanCategoryList.DataDTO dataDTO) {
                categoryId = dataDTO.categoryId;
                categoryName = dataDTO.name;
                showCategoryList();
                ll_more.setVisibility(View.GONE);
                page = 1;
                getList(et_search.getText().toString());
            }
        });
        rv_more_list.setAdapter(adapterCategoryList);


        //商品adapter
        adapterProductlist = new AdapterProductlist(ActivityProductlist.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(ActivityProductlist.this));
        adapterProductlist.setOnClickListener(new AdapterProductlist.OnClickListener() {
            @Override
            public void addCart(BeanProductlist.ListDTO listDTO) {
                //加入购物车
                addProductCart(String.valueOf(listDTO.productId));
            }
        });

        recyclerView.setAdapter(adapterProductlist);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the last load reported no next page, the page stays as it is and no request
                // is made.
                if (isLoadMore) {
                    page += 1;
                    getList(et_search.getText().toString());
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // isLoadMore is set to true again so that paging works after a refresh that
                // follows a final page.
                isLoadMore = true;
                page = 1;
                getList(et_search.getText().toString());
            }
        });

        mDrawerlayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Closing the drawer also hides the more-categories panel, so the drawer reopens
                // on the main filter view.
                ll_more.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key starts a search. Other editor actions return false and are
                // left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UtilsIME.hideSoftInput(et_search);
                    page = 1;
                    // Clearing trademarkId here means the product request just below goes out
                    // without a brand, in line with the brand list that getTrademarkList is about
                    // to replace.
                    trademarkId = 0;
                    getList(et_search.getText().toString());//商品列表
                    getTrademarkList(et_search.getText().toString());//品牌
                    getParentCategoryList(et_search.getText().toString());//分类
                    return true;
                }
                return false;
            }
        });
        // Start-up loads use an empty keyword. getList and getParentCategoryList leave the keyword
        // parameter out, while getTrademarkList still sends it as empty text.
        showDialog();
        getList("");//商品列表
        getTrademarkList("");//品牌
        getParentCategoryList("");//分类
    }

    @Subscribe
    public void onShoppingLenster(String event) {
        if (!TextUtils.isEmpty(event)) {
            if (event.contains("Shopping_num")) {
                if (ConstantAPI.shoppingNum > 0) {
                    tv_shopping_num.setVisibility(View.VISIBLE);
                    tv_shopping_num.setText(ConstantAPI.shoppingNum + "");
                } else {
                    tv_shopping_num.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 商品加入购物车
     */
    private void addProductCart(String productId) {
        // The request body is productId plus a fixed quantity of 1.
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("quantity", 1);
        showDialog();
        CenterAPI.getInstance().getAddProduct(map, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object model) {
                dismissDialog();
                BeanCurrency data = (BeanCurrency) model;
                // Status is compared as the string "200". Any other value shows the server's
                // message as a toast, and a request error shows a generic failure toast.
                if (data.status.equals("200")) {
                    UtilsToast.showSingleToast_Center("已加入购物车");
                    // Posts "updata_car" on the default EventBus after a successful add.
                    EventBus.getDefault().post("updata_car");//刷新购物车
                } else {
                    UtilsToast.showSingleToast_Center(data.message);
                }

            }

            @Override
            public void onError(int code, String errorMessage) {
                dismissDialog();
                UtilsToast.showSingleToast_Center("加入购物车失败");
            }
        });
    }


    //分类--------------------------------------------------------------------------
    private void getParentCategoryList(String keyword) {
        Map<String, Object> map = new HashMap<>();
        // Sends the current categoryId as it is, including "-1" when no category is chosen, unlike
        // getList, which leaves "-1" out.
        map.put("categoryId", categoryId);
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        showDialog();
        CenterAPI.getInstance().getCategoryList2(map, BeanCategoryList.class, new OnRequestListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(Object model) {
                dismissDialog();
                // Any exception while casting the model, refreshing the adapter or reading the
                // list size is caught and only logged.
                try {
                    BeanCategoryList data = (BeanCategoryList) model;
                    adapterCategoryList.refresh(data.data);
                    Log.d("adapterCategoryList_log", "model.data  = " + data.data.size());
                } catch (Exception e) {
                    Log.d("adapterCategoryList_log", "e = " + e.toString());
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                dismissDialog();
            }
        });
    }

    /**
     * 显示最上排分类
     */
    private void showCategoryList() {

        // The row is rebuilt from scratch: a "-1" more-categories entry every time, plus a
        // selected entry placed before it when a category is chosen. Example: categoryId "12"
        // gives [12 (selected), more], and categoryId "-1" gives [more].
        selectedCategoryList = new ArrayList<>();
        BeanCategoryList.DataDTO dataDTO = new BeanCategoryList.DataDTO();
        dataDTO.categoryId = "-1";
        dataDTO.name = "更多分类";
        selectedCategoryList.add(dataDTO);
        if (!categoryId.equals("-1")) {
            BeanCategoryList.DataDTO dataDTO1 = new BeanCategoryList.DataDTO();
            dataDTO1.categoryId = categoryId;
            dataDTO1.name = categoryName;
            dataDTO1.isSelected = true;
            selectedCategoryList.add(0, dataDTO1);
        }

        adapterSelectedCategoryList.refresh(selectedCategoryList);
    }

    /**
     * 设置品牌列表
     */
    private void setTrademarkList() {
        // The flags are set before the swap, so the flagged brand moves with it. Example: brands
        // [A,B,C] and position 2 mark C, the swap gives [C,B,A] and trademarkId becomes C's id.
        // Tapping C again at index 0 swaps nothing.
        for (int i = 0; i < trademarkList.size(); i++) {
            trademarkList.get(i).isClick = i == trademarkPosition;
        }
        if (trademarkPosition >= 0) {
            Collections.swap(trademarkList, trademarkPosition, 0);
            // The same swap on trademarkAllList keeps its first entries in the order shown, so
            // expanding or collapsing through showIsAll keeps the chosen brand first.
            Collections.swap(trademarkAllList, trademarkPosition, 0);
            trademarkId = trademarkList.get(0).trademarkId;
        } else {
            trademarkId = 0;
        }
        adapterTrademarkList.refresh(trademarkList);
    }

    /**
     * 显示全部品牌  与收起
     */
    private void showIsAll() {
        // A new list is built each time. Example: with 10 brands, collapsed gives the first 6 and
        // expanded gives all 10; with 4 brands both give all 4.
        trademarkList = new ArrayList<>();
        if (!isTrademarkList) {
            if (trademarkAllList.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    trademarkList.add(trademarkAllList.get(i));
                }
            } else {
                trademarkList.addAll(trademarkAllList);
            }
        } else {
            trademarkList.addAll(trademarkAllList);
        }
        adapterTrademarkList.refresh(trademarkList);
    }

    /**
     * 获取品牌列表
     *
     * @param keyword
     */
    private void getTrademarkList(String keyword) {
        Map<String, Object> map = new HashMap<>();
        // keyword is sent even when empty, and no loading dialog is shown. A failed request leaves
        // the brands already shown in place.
        map.put("keyword", keyword);
        CenterAPI.getInstance().getTrademark_List(map, BeanTrademarkList.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object model) {
                BeanTrademarkList data = (BeanTrademarkList) model;
                // A new brand list resets the selection to "all" and collapses the panel. The old
                // position could point at a different brand in the new data. trademarkId is reset
                // by the search that reloads this list, before the products are requested.
                trademarkPosition = -1;//-1则是全部
                isTrademarkList = false;
                trademarkAllList = data.data;
                showIsAll();

            }

            @Override
            public void onError(int code, String errorMessage) {

            }
        });
    }

    /**
     * 获取商品列表
     *
     * @param keyword 关键词
     */
    private void getList(String keyword) {
        Map<String, Object> map = new HashMap<>();
        // Each filter is added only when set, so the server sees only the active filters. page is
        // sent as text.
        map.put("page", page + "");
        if (!"-1".equals(categoryId)) {//-1则不传分类
            map.put("categoryId", categoryId);
        }
        if (trademarkId != 0) {
            map.put("trademarkId", trademarkId);
        }
        if (!TextUtils.isEmpty(et_minPrice.getText().toString())) {
            map.put("minPrice", et_minPrice.getText().toString());
        }
        if (!TextUtils.isEmpty(et_maxPrice.getText().toString())) {
            map.put("maxPrice", et_maxPrice.getText().toString());
        }
        if (!TextUtils.isEmpty(sort)) {
            map.put("sort", sort);
        }
        if (!TextUtils.isEmpty(keyword)) {
            map.put("name", keyword);
        }
        CenterAPI.getInstance().getProductList(map, BeanProductlist.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object model) {
                dismissDialog();
                BeanProductlist data = (BeanProductlist) model;
                if (data.data != null) {
                    // If data or its list is null, the adapter keeps what it had, and the spinners
                    // are still stopped below.
                    isLoadMore = data.data.nextPage;
                    if (data.data.list != null) {
                        // Page 1 replaces the adapter content, and later pages are appended.
                        if (page == 1) {
                            adapterProductlist.refresh(data.data.list);
                        } else {
                            adapterProductlist.loadMore(data.data.list);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            ll_null.setVisibility(View.GONE);
                        }
                    }
                }

                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    // When the server reports no next page, the footer switches to its
                    // no-more-data state.
                    if (!isLoadMore) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // The empty view depends on the adapter's total rather than this page's size, so
                // an empty later page keeps the earlier items on screen.
                if (refreshLayout != null && adapterProductlist.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                dismissDialog();
                // Undoes the load-more increment, and page never drops below 1.
                if (page > 1) {
                    page--;
                }
                // On error both spinners are stopped. The empty view is shown only if nothing has
                // been loaded yet. The page counter is rolled back above, so the next load-more
                // asks for the same page again.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (refreshLayout != null && adapterProductlist.getAllData().size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initDatas.
        EventBus.getDefault().unregister(this);
    }
}
