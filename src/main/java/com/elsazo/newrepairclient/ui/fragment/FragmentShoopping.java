/*
 * Runs the shopping-cart tab: it loads the cart from the server into a list, lets the user check
 * items, change quantities, delete checked items and send the checked items to order confirmation.
 * Which items are selected lives only in each adapter item's checked flag. calculation() turns
 * those flags into cartIds and cartIdList. cartIdList goes with every cart-list and quantity
 * request, and setData keeps the returned selectedCount and commodityAmount as the totals that
 * confirmCart posts. After every load, getShoppingNum publishes the item count through
 * ConstantAPI.shoppingNum and an EventBus message, and the edit toggle swaps the bottom bar
 * between settlement and delete.
 */
package com.elsazo.newrepairclient.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCartList;
import com.elsazo.newrepairclient.api.bean.BeanConfirmOrder;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.post.BeanCarDeletePost;
import com.elsazo.newrepairclient.api.post.BeanCartActivityQuantityPost;
import com.elsazo.newrepairclient.api.post.BeanCartPacketQuantityPost;
import com.elsazo.newrepairclient.api.post.BeanCartPost;
import com.elsazo.newrepairclient.api.post.BeanCartQuantityPost;
import com.elsazo.newrepairclient.api.post.BeanConfirmCartPost;
import com.elsazo.newrepairclient.base.BaseFragment;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.ui.activity.ActivityConfirmOrder;
import com.elsazo.newrepairclient.ui.activity.ActivityLogin;
import com.elsazo.newrepairclient.ui.adapter.AdapterCartProduct;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.utils.UtilsUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Layout, views and click handlers are bound through BaseFragment's getLayoutResId and
 * ButterKnife, so init() can use every bound view.
 */
public class FragmentShoopping extends BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shopping;
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_cart_info)
    LinearLayout ll_cart_info;

    @BindView(R.id.ll_data)
    LinearLayout ll_data;

    @BindView(R.id.ll_data_null)
    LinearLayout ll_data_null;
    @BindView(R.id.tv_shopping_select_num)
    TextView tv_shopping_select_num;
    @BindView(R.id.ll_shopping_select)
    LinearLayout ll_shopping_select;
    @BindView(R.id.ll_shopping_select_edit)
    LinearLayout ll_shopping_select_edit;

    @BindView(R.id.ll_settlement)
    LinearLayout ll_settlement;

    @BindView(R.id.tv_edit)
    TextView tv_edit;

    @BindView(R.id.tv_settlement)
    TextView tv_settlement;

    @BindView(R.id.ll_shopping_edit)
    LinearLayout ll_shopping_edit;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.tv_item_order_paid_amount)
    TextView tv_item_order_paid_amount;

    @BindView(R.id.tv_item_order_goods_total)
    TextView tv_item_order_goods_total;

    @BindView(R.id.tv_item_order_paid_amount_2)
    TextView tv_item_order_paid_amount_2;

    @BindView(R.id.tv_item_order_tax_rate_amount)
    TextView tv_item_order_tax_rate_amount;
    @BindView(R.id.tv_item_order_goods_num)
    TextView tv_item_order_goods_num;
    @BindView(R.id.tv_item_order_goods_num_2)
    TextView tv_item_order_goods_num_2;
    @BindView(R.id.tv_item_order_preferential_amount)
    TextView tv_item_order_preferential_amount;

    @BindView(R.id.top_view)
    View top_view;

    /**
     * false shows the settlement bar and refetches the cart whenever the selection changes; true
     * shows the delete bar and keeps selection changes local.
     */
    boolean isEdit = false;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    AdapterCartProduct adapterCartProduct;

    /**
     * Cart ids of the checked items, rebuilt by calculation(); delete() posts this list, and while
     * it is empty a delete tap does nothing.
     */
    List<String> cartIds = new ArrayList<>();
    /**
     * Same selection as request DTOs; it is attached to getData, the three quantity requests and
     * confirmCart.
     */
    List<BeanCartPost.CommodityDto> cartIdList = new ArrayList<>();

    /**
     * Both totals are set only by setData from the server response, so after a failed request they
     * keep their last values.
     */
    int totalQuantity = 0;
    double totalAmount = 0.0;

    /**
     * Kept equal to "every item checked" by calculation(), and flipped by allSelect() to decide
     * which way to set all the flags.
     */
    boolean isAll = false;

    @Override
    protected void init() {
        ImmersionBar.setStatusBarView(getActivity(), top_view);
        // Content is laid out under the status bar with dark icons; top_view, sized by
        // ImmersionBar, fills that strip.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Paired with unregister in onDestroyView; EventBus refuses a second registration of the
        // same subscriber, so the pair must stay balanced when the view is recreated.
        EventBus.getDefault().register(this);
        tv_edit.setSelected(isEdit);
        tv_edit.setText(getResources().getString(isEdit ? R.string.shopping_tip_7 : R.string.shopping_tip_2));
        ll_settlement.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        ll_shopping_edit.setVisibility(!isEdit ? View.GONE : View.VISIBLE);
        // The adapter owns the item list and the checked flags, and reports each user action
        // through the listener below.
        adapterCartProduct = new AdapterCartProduct(getActivity());
        adapterCartProduct.setOnClickListener(new AdapterCartProduct.OnClickListener() {
            @Override
            public void selectProduct() {
                // Selection is rebuilt before the refetch so getData sends the new cartIdList; in
                // edit mode the new check state stays on the device only.
                calculation();
                if (!isEdit) {
                    getData();
                }
            }

            @Override
            public void changeProductQuantity(String cartId, long productId, int quantity) {
                // A plain product is sent by productId and quantity alone; the cart id is not
                // forwarded.
                cartChangeProductQuantity(productId, quantity);
            }

            @Override
            public void changePacketQuantity(String cartId, long productId, int quantity, List<BeanConfirmOrder.GroupDTO> packetCommodityList) {
                // Packet and activity changes also pass their cart id and their sub-item lists
                // (groups or gifts) on to the request.
                cartChangePacketQuantity(cartId, productId, quantity, packetCommodityList);
            }

            @Override
            public void changeActivityQuantity(String cartId, long productId, int quantity, List<BeanConfirmOrder.GiftProductDTO> giftProductList) {
                cartChangeActivityQuantity(cartId, productId, quantity, giftProductList);
            }


        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapterCartProduct);
        // 禁止加载更多
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 请求接口
                getData();
            }
        });
        // A logged-out user sees the empty view with no request; a later "userlogin_success" event
        // in onLoginLenster triggers the first load.
        if (UtilsUser.isLogin()) {
            showDialog();
            getData();
        } else {
            ll_data.setVisibility(View.GONE);
            ll_data_null.setVisibility(View.VISIBLE);
        }


    }

    private void calculation() {

        // With no items it returns before touching the selection lists, isAll or the count label.
        if (adapterCartProduct.getAllData().size() == 0) {
            return;
        }
        // New lists are made instead of clearing the old ones, so request beans that already hold
        // the old lists keep them unchanged.
        cartIds = new ArrayList<>();
        cartIdList = new ArrayList<>();
        for (int i = 0; i < adapterCartProduct.getAllData().size(); i++) {
            BeanConfirmOrder.CommodityDTO purchaseGoodsVO = adapterCartProduct.getAllData().get(i);
            if (purchaseGoodsVO.checked) {
                cartIds.add(purchaseGoodsVO.cartId);

                BeanCartPost.CommodityDto commodityDto = new BeanCartPost.CommodityDto();
                commodityDto.cartId = purchaseGoodsVO.cartId;
                commodityDto.type = purchaseGoodsVO.commodityType;
                // Activity entries also send the ids of their products; an activity with products
                // 11 and 12 gets productIdList [11, 12], and other types leave it unset.
                if ("activity".equals(purchaseGoodsVO.commodityType)) {
                    List<Long> productId = new ArrayList<>();
                    for (int j = 0; j < purchaseGoodsVO.productList.size(); j++) {
                        productId.add(purchaseGoodsVO.productList.get(j).productId);
                    }
                    commodityDto.productIdList = productId;
                }
                cartIdList.add(commodityDto);
            }
        }
        // Example: 3 items with 3 checked gives true, and 3 items with 2 checked gives false; both
        // select-all controls show this state.
        isAll = adapterCartProduct.getAllData().size() == cartIds.size();
        ll_shopping_select_edit.setSelected(isAll);
        ll_shopping_select.setSelected(isAll);

        // Two checked items give the label "(已选2)"; none gives "(已选0)".
        if (cartIds.size() != 0) {
            tv_shopping_select_num.setText("(已选" + cartIds.size() + ")");
        } else {
            tv_shopping_select_num.setText("(已选0)");
        }

    }

    @OnClick({R.id.ll_shopping_select, R.id.ll_shopping_select_edit, R.id.tv_edit, R.id.tv_settlement, R.id.tv_delete})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // Leaving edit mode refetches so the server totals match any selection made while
                // editing.
                isEdit = !isEdit;
                tv_edit.setSelected(isEdit);
                tv_edit.setText(getResources().getString(isEdit ? R.string.shopping_tip_7 : R.string.shopping_tip_2));
                ll_settlement.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                ll_shopping_edit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                if (!isEdit) {
                    getData();
                }
                break;
            case R.id.tv_delete:
                delete();
                break;
            // No break here on purpose: the edit-bar select-all control runs the same allSelect()
            // as the normal one.
            case R.id.ll_shopping_select_edit:

            case R.id.ll_shopping_select:
                allSelect();
                break;

            case R.id.tv_settlement:
                confirmCart();
                break;
        }
    }

    /**
     * Posts the totals from the last setData and the selection from the last calculation(); a 200
     * status reloads the cart and opens ActivityConfirmOrder with the response data, which is cast
     * to String.
     */
    private void confirmCart() {
        BeanConfirmCartPost beanConfirmCartPost = new BeanConfirmCartPost();
        beanConfirmCartPost.totalAmount = totalAmount;
        beanConfirmCartPost.totalQuantity = totalQuantity;
        beanConfirmCartPost.commodityList = cartIdList;
        showDialog();

        CenterAPI.getInstance().confirmCart(beanConfirmCartPost, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                BeanCurrency beanCurrency = (BeanCurrency) object;
                dismissDialog();
                if ("200".equals(beanCurrency.status)) {
                    getData();
                    ActivityConfirmOrder.startActivity(mContext, (String) beanCurrency.data);
                } else if ("NotLoginException".equals(beanCurrency.status)) {
                    ActivityLogin.startActivity(mContext);
                } else {
                    UtilsToast.showSingleToast_Center("创建订单失败," + beanCurrency.message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center("创建订单失败");
            }
        });
    }

    private void allSelect() {
        // Because calculation() keeps isAll in sync with the flags, a partial selection (isAll
        // false) becomes all checked on tap, and a full one becomes all unchecked.
        isAll = !isAll;
        for (int i = 0; i < adapterCartProduct.getAllData().size(); i++) {
            BeanConfirmOrder.CommodityDTO purchaseGoodsVO = adapterCartProduct.getAllData().get(i);
            purchaseGoodsVO.checked = isAll;
        }
        // The list is redrawn before calculation() so the checkboxes and the count label update
        // together.
        adapterCartProduct.notifyDataSetChanged();
        calculation();
        if (!isEdit) {
            getData();
        }
    }

    private void delete() {
        // Nothing checked means no request and no message.
        if (cartIds.size() == 0) {
            return;
        }
        Map<String, List<String>> map = new HashMap<>();
        map.put("cartIdList", cartIds);

        BeanCarDeletePost carDeletePost = new BeanCarDeletePost();
        carDeletePost.cartIdList = cartIds;
        showDialog();
        CenterAPI.getInstance().deleteCart(carDeletePost, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                BeanCurrency beanCurrency = (BeanCurrency) object;
                // The server message is shown on success and failure alike.
                UtilsToast.showSingleToast_Center(beanCurrency.message);
                if ("200".equals(beanCurrency.status)) {
                    // On success the dialog stays up until getData's callback closes it, and edit
                    // mode is switched off the same way as in the tv_edit case.
                    getData();
                    isEdit = false;
                    tv_edit.setSelected(isEdit);
                    tv_edit.setText(getResources().getString(isEdit ? R.string.shopping_tip_7 : R.string.shopping_tip_2));
                    ll_settlement.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                    ll_shopping_edit.setVisibility(!isEdit ? View.GONE : View.VISIBLE);
                } else {
                    // On a non-200 status no reload follows, so the dialog is closed here.
                    dismissDialog();
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center("删除失败");
            }
        });
    }

    @Subscribe
    public void onLoginLenster(String state) {
        // Logout, login and any "updata_car" message all reload the cart; matching uses contains,
        // so longer strings that include these words also trigger a reload.
        if (!TextUtils.isEmpty(state)) {
            if (state.contains("loginout_success")) {
                getData();
            } else if (state.contains("userlogin_success")) {
                getData();
            } else if (state.contains("updata_car")) {
                getData();
            }

        }
    }

    /**
     * Sends the current selection and reloads the list; both callbacks close the dialog, end the
     * pull-to-refresh animation and then publish the item count.
     */
    private void getData() {
        BeanCartPost cartPost = new BeanCartPost();
        cartPost.commodityList = cartIdList;
        CenterAPI.getInstance().getCartList(cartPost, BeanCartList.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                refreshLayout.finishRefresh();
                // The list is shown first and hidden again if the status is not 200; setData may
                // also hide it when the cart is empty or parsing fails.
                ll_data.setVisibility(View.VISIBLE);
                ll_data_null.setVisibility(View.GONE);
                BeanCartList cartList = (BeanCartList) object;
                if ("200".equals(cartList.status)) {
                    setData(cartList);
                } else {
                    ll_data.setVisibility(View.GONE);
                    ll_data_null.setVisibility(View.VISIBLE);
                }
                // Runs after either outcome, so badges always get a count, possibly from the
                // previous list.
                getShoppingNum();
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                refreshLayout.finishRefresh();
                ll_data.setVisibility(View.GONE);
                ll_data_null.setVisibility(View.VISIBLE);
                Log.d("cart_log", "error  = " + msg.toString());
                UtilsToast.showSingleToast_Center(msg);
                getShoppingNum();
            }
        });

    }

    private void getShoppingNum() {
        if (adapterCartProduct != null) {
            // The count is the number of list entries in the adapter, not the sum of their
            // quantities; after an error the old list is still in the adapter and is counted.
            ConstantAPI.shoppingNum = adapterCartProduct.getAllData().size();
            EventBus.getDefault().post("Shopping_num");
        }
    }

    /**
     * Applies a successful response: it refreshes the list, rebuilds the selection and shows
     * server totals; any exception, including a null data reaching selectedCount, falls to the
     * empty view.
     */
    private void setData(BeanCartList cartList) {
        try {
            dismissDialog();
            if (cartList.data != null) {
                adapterCartProduct.refresh(cartList.data.commodityList);
                // The refreshed items carry their own checked flags, so the selection lists are
                // rebuilt from them.
                calculation();
            }
            // An empty commodity list hides the list, but the totals below are still written.
            if (adapterCartProduct.getAllData().size() == 0) {
                Log.d("cart_log", "adapterCartProduct.getAllData().size()  = " + adapterCartProduct.getAllData().size());
                ll_data.setVisibility(View.GONE);
                ll_data_null.setVisibility(View.VISIBLE);
            }
            // Totals come from the server rather than being summed locally, and confirmCart sends
            // these same numbers back.
            totalQuantity = cartList.data.selectedCount;
            totalAmount = cartList.data.commodityAmount;
            tv_item_order_goods_num.setText("" + cartList.data.commodityCount);
            tv_item_order_goods_num_2.setText("" + cartList.data.commodityCount);

            // The same amount, formatted by UtilsTimeStamp.getPrice, fills three views; the third
            // has a leading space.
            tv_item_order_paid_amount.setText("" + UtilsTimeStamp.getPrice(totalAmount));
            tv_item_order_goods_total.setText("" + UtilsTimeStamp.getPrice(totalAmount));
            tv_item_order_paid_amount_2.setText(" " + UtilsTimeStamp.getPrice(totalAmount));
            // shopping_tip_5 is a format string that takes the selected count as its string
            // argument.
            tv_settlement.setText(String.format(getResources().getString(R.string.shopping_tip_5), totalQuantity + ""));
        } catch (Exception e) {
            Log.d("cart_log", "e  = " + e.toString());
            dismissDialog();
            ll_data.setVisibility(View.GONE);
            ll_data_null.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Rebuilds the selection first so the request carries current checks; the response is a full
     * cart list applied through setData, and no loading dialog is shown.
     */
    private void cartChangeProductQuantity(long productId, int quantity) {
        calculation();
        BeanCartQuantityPost beanCartQuantityPost = new BeanCartQuantityPost();
        beanCartQuantityPost.productId = productId;
        beanCartQuantityPost.quantity = quantity;
        beanCartQuantityPost.commodityList = cartIdList;
        CenterAPI.getInstance().cartChangeProductQuantity(beanCartQuantityPost, BeanCartList.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                // A cast or view error in this callback only shows the failure toast; the item
                // count is not published then.
                try {
                    BeanCartList cartList = (BeanCartList) object;
                    ll_data.setVisibility(View.VISIBLE);
                    ll_data_null.setVisibility(View.GONE);
                    if ("200".equals(cartList.status)) {
                        setData(cartList);
                    } else {
                        // A non-200 status shows the server message and leaves the list as it was.
                        UtilsToast.showSingleToast_Center(cartList.message);
                    }
                    getShoppingNum();
                } catch (Exception e) {
                    UtilsToast.showSingleToast_Center("修改商品数量失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                UtilsToast.showSingleToast_Center("修改商品数量失败");
                getShoppingNum();
            }
        });

    }

    /**
     * Same flow as a product change; here the productId argument is sent as packetId together with
     * the packet's group list.
     */
    private void cartChangePacketQuantity(String cartId, long productId, int quantity, List<BeanConfirmOrder.GroupDTO> packetCommodityList) {

        calculation();
        BeanCartPacketQuantityPost beanCartPacketQuantityPost = new BeanCartPacketQuantityPost();
        beanCartPacketQuantityPost.cartId = cartId;
        beanCartPacketQuantityPost.quantity = quantity;
        beanCartPacketQuantityPost.packetId = productId;
        beanCartPacketQuantityPost.groupList = packetCommodityList;
        beanCartPacketQuantityPost.commodityList = cartIdList;
        CenterAPI.getInstance().cartChangePacketQuantity(beanCartPacketQuantityPost, BeanCartList.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                try {
                    BeanCartList cartList = (BeanCartList) object;
                    ll_data.setVisibility(View.VISIBLE);
                    ll_data_null.setVisibility(View.GONE);
                    if ("200".equals(cartList.status)) {
                        setData(cartList);
                    } else {
                        UtilsToast.showSingleToast_Center(cartList.message);
                    }
                    getShoppingNum();
                } catch (Exception e) {
                    UtilsToast.showSingleToast_Center("修改商品数量失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                UtilsToast.showSingleToast_Center("修改商品数量失败");
                getShoppingNum();
            }
        });

    }

    /**
     * Same flow as a product change; the productId argument is sent as activityId together with
     * the gift product list.
     */
    private void cartChangeActivityQuantity(String cartId, long productId, int quantity, List<BeanConfirmOrder.GiftProductDTO> giftProductList) {
        calculation();
        BeanCartActivityQuantityPost carDeletePost = new BeanCartActivityQuantityPost();
        carDeletePost.cartId = cartId;
        carDeletePost.quantity = quantity;
        carDeletePost.activityId = productId;
        carDeletePost.productList = giftProductList;
        carDeletePost.commodityList = cartIdList;
        CenterAPI.getInstance().cartChangeActivityQuantity(carDeletePost, BeanCartList.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                try {
                    BeanCartList cartList = (BeanCartList) object;
                    ll_data.setVisibility(View.VISIBLE);
                    ll_data_null.setVisibility(View.GONE);
                    if ("200".equals(cartList.status)) {
                        setData(cartList);
                    } else {
                        UtilsToast.showSingleToast_Center(cartList.message);
                    }
                    getShoppingNum();
                } catch (Exception e) {
                    UtilsToast.showSingleToast_Center("修改商品数量失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                UtilsToast.showSingleToast_Center("修改商品数量失败");
                getShoppingNum();
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops EventBus delivery to a fragment whose views are gone, so onLoginLenster can no
        // longer touch released views.
        EventBus.getDefault().unregister(this);
    }
}
