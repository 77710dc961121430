/*
 * Shows one points-mall product looked up by the "goodsId" extra: initDatas requests its detail,
 * and on success setData fills the banner, the text fields and the rich-text body, and builds
 * productModel and mUiData. Tapping exchange or the spec card opens a spec-picker bottom sheet,
 * built once from productModel. Each per-group SkuAdapter gets an ItemClickListener holding the
 * handler, which receives messages with what 1 to 4 and updates goodsSkuId, inventoryQuantity,
 * amount and sku. The sheet's exchange button checks those fields and passes them in a Bundle to
 * ActivityPointsMallOrder.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCreditProductDetail;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.utils.sku.BaseSkuModel;
import com.elsazo.newrepairclient.utils.sku.ItemClickListener;
import com.elsazo.newrepairclient.utils.sku.ProductModel;
import com.elsazo.newrepairclient.utils.sku.Sku;
import com.elsazo.newrepairclient.utils.sku.SkuAdapter;
import com.elsazo.newrepairclient.utils.sku.UiData;
import com.elsazo.newrepairclient.views.Banner.BGABanner;
import com.elsazo.newrepairclient.views.richtxtview.XRichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityPointsMallDetail extends BaseActivity {
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_inventory_quantity)
    TextView tv_inventory_quantity;
    @BindView(R.id.tv_sales_quantity)
    TextView tv_sales_quantity;
    @BindView(R.id.tv_credit)
    TextView tv_credit;
    @BindView(R.id.tv_goods_no)
    TextView tv_goods_no;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_guarantee_period)
    TextView tv_guarantee_period;
    @BindView(R.id.tv_spec)
    TextView tv_spec;
    @BindView(R.id.tv_goods_spec)
    TextView tv_goods_spec;
    @BindView(R.id.xRichText)
    XRichText xRichText;
    /**
     * Read from the intent in initDatas, sent as the request parameter and forwarded to the order
     * screen.
     */
    String goodsId = "";
    BeanCreditProductDetail model;
    /**
     * Filled by setData with the stock map, keyed by specResult, and with the attribute groups;
     * the sheet is built from it.
     */
    ProductModel productModel = new ProductModel();
    /**
     * Stays null until setData runs, so the sheet cannot open before the detail request succeeds.
     */
    UiData mUiData;
    /**
     * Empty until a message with what 1 arrives; while it is empty, the sheet's exchange button
     * only shows a toast.
     */
    String goodsSkuId = "";
    /**
     * Stock of the chosen combination, taken from a message with what 2; it caps the plus button,
     * and while it is 0 the count cannot grow.
     */
    int inventoryQuantity = 0;
    TextView tv_num;
    /**
     * Starts at 1; the minus button can lower it to 0, and the handler clamps it to the stock of
     * each new combination.
     */
    int goodsNum = 1;
    /**
     * Credit price of the chosen combination from a message with what 3; it stays 0 until one
     * arrives or if parsing fails.
     */
    double amount = 0;
    ImageView iv_img;//图片
    /**
     * Stays empty when the detail has no unit.
     */
    String unit = "";
    TextView tv_credit_sku;
    TextView tv_inventory_quantity_sku;//库存
    /**
     * Starts as the joined spec group names from setData and is replaced by the chosen combination
     * text from a message with what 4.
     */
    String sku = "";

    /**
     * Puts goodsId under the extra key "goodsId", the key initDatas reads back.
     */
    public static void startActivity(Context context, String goodsId) {
        context.startActivity(new Intent(context, ActivityPointsMallDetail.class).putExtra("goodsId", goodsId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_points_mall_detail;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        goodsId = getIntent().getStringExtra("goodsId");
        // The loading dialog is dismissed in both callbacks, so a failed request does not leave it
        // open.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        CenterAPI.getInstance().getCreditProductDetail(map, BeanCreditProductDetail.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                // On error nothing is stored, so mUiData stays null and spec or exchange taps do
                // nothing.
                model = (BeanCreditProductDetail) object;
                setData(model.data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dismissDialog();
            }
        });
    }

    private void setData(BeanCreditProductDetail.DateDTO data) {
        List<String> imageList = new ArrayList<>();
        List<String> title_data = new ArrayList<>();
        List<String> message_data = new ArrayList<>();
        // title_data gets one empty string per image, so the list passed to the banner with
        // imageList has the same length.
        for (int i = 0; i < data.imageList.size(); i++) {
            imageList.add(data.imageList.get(i));
            title_data.add("");
            message_data.add("");
        }
        banner.setAdapter(new BGABanner.Adapter<LinearLayout, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, String model, int
                    position) {
                UtilImageLoader.loadImg(model, ((ImageView) itemView.findViewById(R.id.imageView)));
            }
        });
        // 绑定数据到非资源型数据源上
        banner.setData(R.layout.layout_item_banner_2, imageList, title_data);
        banner.startAutoPlay();

        tv_name.setText(data.name);
        tv_inventory_quantity.setText("库存：" + data.inventoryQuantity);
        tv_sales_quantity.setText("销量：" + data.salesVolume);
        tv_credit.setText("" + UtilsTimeStamp.getPrice2(data.credit));
        tv_goods_no.setText(data.goodsNo);
        if (data.unit != null) {
            tv_unit.setText(data.unit.desc);
            unit = data.unit.desc;
        }
        String guaranteePeriod = "";
        // A period of 0 shows the no-warranty text; any other value shows the number followed by
        // the day unit, e.g. 30 becomes "30天".
        if (data.guaranteePeriod == 0) {
            guaranteePeriod = "不质保";
        } else {
            guaranteePeriod = data.guaranteePeriod + "天";
        }
        tv_guarantee_period.setText(guaranteePeriod);
        String text = data.content;
        xRichText.text(text);
        mUiData = new UiData();
        // Keyed by specResult, so a later SKU with the same specResult replaces the earlier entry.
        Map<String, BaseSkuModel> map = new HashMap<>();
        for (int i = 0; i < data.skuList.size(); i++) {
            BeanCreditProductDetail.SkuDTO skuDTO = data.skuList.get(i);
            BaseSkuModel baseSkuModel = new BaseSkuModel(skuDTO.goodsSkuId, skuDTO.specResult
                    , skuDTO.credit, skuDTO.inventoryQuantity, skuDTO.attributes);
            map.put(skuDTO.specResult, baseSkuModel);
            Log.d("point_mall_log", "skuDTO.goodsSkuId = " + skuDTO.goodsSkuId + "  , skuDTO.credit = " + skuDTO.credit + "  , skuDTO.inventoryQuantity = " + skuDTO.inventoryQuantity);
        }
        productModel.setProductStocks(map);//设置所有组合
        List<ProductModel.AttributesEntity> attributesEntityList = new ArrayList<>();
        String spec = "";
        // Group names are joined with " /", e.g. groups A, B and C give "A /B /C", which is shown
        // on both spec labels.
        for (int i = 0; i < data.specList.size(); i++) {
            BeanCreditProductDetail.SpecDTO specDTO = data.specList.get(i);
            ProductModel.AttributesEntity attributesEntity = new ProductModel.AttributesEntity();
            attributesEntity.setName(specDTO.name);
            if (i > 0) {
                spec += " /";
            }
            spec += specDTO.name;
            for (int j = 0; j < specDTO.attributeList.size(); j++) {
                // Each member stores i + 1, the 1-based index of its group, together with its
                // attribute id and name.
                attributesEntity.getAttributeMembers().add(new ProductModel.AttributesEntity.AttributeMembersEntity(i + 1, specDTO.attributeList.get(j).id, specDTO.attributeList.get(j).name));
            }
            attributesEntityList.add(attributesEntity);
        }
        productModel.setAttributes(attributesEntityList);
        sku = spec;
        tv_spec.setText(spec);
        tv_goods_spec.setText("请选择" + spec);
    }

    @OnClick({R.id.iv_back, R.id.tv_exchange, R.id.cv_goods_spec})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_exchange:
            case R.id.cv_goods_spec:
                showBottomSheetDialog();
                break;
        }
    }

    /**
     * Builds the sheet only on first open and reuses it after that, so the picked spec, quantity
     * and listeners persist between opens. Until setData has run, mUiData is null and a tap does
     * nothing.
     */
    private void showBottomSheetDialog() {
        if (mUiData == null) {
            return;
        }
        if (mUiData.getBottomSheetDialog() == null) {
            // Both lists are cleared before building, so that adapter index i lines up with
            // attribute group i in the loops below.
            mUiData.getSelectedEntities().clear();
            mUiData.getAdapters().clear();
            View view = getLayoutInflater().inflate(R.layout.dialog_point_mall_sku, null);
            tv_credit_sku = view.findViewById(R.id.tv_credit);
            tv_credit_sku.setText("兑换积分：" + UtilsTimeStamp.getPrice2(model.data.credit) + "积分");
            iv_img = view.findViewById(R.id.iv_img);
            tv_inventory_quantity_sku = view.findViewById(R.id.tv_inventory_quantity);
            LinearLayout ll_list = view.findViewById(R.id.ll_list);
            UtilImageLoader.loadImg(model.data.imageUrl, iv_img);
            Log.d("point_mall_log_2", "size  = " + productModel.getAttributes().size());
            for (int i = 0; i < productModel.getAttributes().size(); i++) {//循环属性组
                View view_inner = getLayoutInflater().inflate(R.layout.bottom_sheet_group, null);
                TextView tv_title = view_inner.findViewById(R.id.tv_title);
                RecyclerView recycler_bottom = view_inner.findViewById(R.id.recycler_bottom);
                // One adapter per attribute group, added to mUiData in the same order as
                // productModel's groups.
                SkuAdapter skuAdapter = new SkuAdapter(productModel.getAttributes().get(i).getAttributeMembers());
                mUiData.getAdapters().add(skuAdapter);
                recycler_bottom.setLayoutManager(new GridLayoutManager(this, 4));
                recycler_bottom.setAdapter(skuAdapter);
                ll_list.addView(view_inner, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                tv_title.setText(productModel.getAttributes().get(i).getName());
            }

            // The combination result is looked up below by a member's id turned to a string.
            mUiData.setResult(Sku.skuCollection(productModel.getProductStocks()));//根据生成的规格组合来初始化，减少遍历
            for (String key : mUiData.getResult().keySet()) {
                Log.d("point_mall_log", "key = " + key + " value = " + mUiData.getResult().get(key).toString());
            }
            // 把adapter的监听抽象出来，监听adapter在包装类（声明周期）中去处理
            for (SkuAdapter skuAdapter : mUiData.getAdapters()) {
                // Each listener gets the shared handler, so selections reach this activity only
                // through its messages.
                skuAdapter.setOnClickListener(new ItemClickListener(mUiData, skuAdapter, handler));
            }

            // A member stays selectable only if its id has a result entry with stock above 0. For
            // example, member id 7 is looked up as "7": with stock 3 it is left unchanged, while
            // stock 0 or no entry sets status 2.
            for (int i = 0; i < mUiData.getAdapters().size(); i++) {//循环属性组
                for (ProductModel.AttributesEntity.AttributeMembersEntity attributeMembersEntity : mUiData.getAdapters().get(i).getAttributeMembersEntities()) {//循环属性成员
                    if (mUiData.getResult().get(attributeMembersEntity.getAttributeMemberId() + "") != null) {
                        if (mUiData.getResult().get(attributeMembersEntity.getAttributeMemberId() + "").getStock() > 0)
                            continue;
                    }
                    attributeMembersEntity.setStatus(2);
                }
            }

            ImageView iv_reduce = view.findViewById(R.id.iv_reduce);

            tv_num = view.findViewById(R.id.tv_num);
            ImageView iv_add = view.findViewById(R.id.iv_add);

            tv_num.setText(goodsNum + "");

            iv_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count can fall to 0; the exchange button rejects 0.
                    if (goodsNum > 0) {
                        --goodsNum;
                        tv_num.setText(goodsNum + "");
                    }
                }
            });

            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before any combination is reported inventoryQuantity is 0, so this never
                    // increments.
                    if (goodsNum < inventoryQuantity) {
                        ++goodsNum;
                        tv_num.setText(goodsNum + "");
                    }
                }
            });

            TextView tv_exchange = view.findViewById(R.id.tv_exchange);
            tv_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A combination must be chosen first, then a non-zero quantity, before the
                    // order screen opens.
                    if (TextUtils.isEmpty(goodsSkuId)) {
                        UtilsToast.showSingleToast_Center("请选择规格！");
                    } else {//有规格数量
                        if (goodsNum == 0) {
                            UtilsToast.showSingleToast_Center("请选择商品数量！");
                        } else {
                            //到订单页
                            Bundle bundle = new Bundle();
                            bundle.putString("imgurl", model.data.imageUrl);
                            bundle.putString("name", model.data.name);
                            bundle.putString("goodsNo", model.data.goodsNo);
                            bundle.putInt("guaranteePeriod", model.data.guaranteePeriod);
                            // amount is whatever the last price message gave, or 0 if none came.
                            bundle.putDouble("amount", amount);
                            bundle.putInt("goodsNum", goodsNum);
                            bundle.putString("goodsId", goodsId);
                            bundle.putString("goodsSkuId", goodsSkuId);
                            bundle.putString("unit", unit);
                            bundle.putString("sku", sku);
                            ActivityPointsMallOrder.startActivity(mContext, bundle);
                        }
                    }
                }
            });
            mUiData.setBottomSheetDialog(new BottomSheetDialog(this));
            // setContentView wraps the view in the sheet container, so getParent below returns
            // that container only after this call.
            mUiData.getBottomSheetDialog().setContentView(view);
            View parent = ((View) view.getParent());
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            // Measuring with 0, 0 asks for an unspecified size in both directions, so the peek
            // height is the content's full natural height and the sheet opens fully expanded.
            view.measure(0, 0);
            behavior.setPeekHeight(view.getMeasuredHeight());
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            // Places the sheet container at the top centre of its CoordinatorLayout parent.
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            parent.setLayoutParams(params);
            mUiData.getBottomSheetDialog().show();
        } else {
            mUiData.getBottomSheetDialog().show();
        }

    }


    /**
     * Message codes: 1 gives the SKU id, 2 the stock, 3 the credit price and 4 the chosen
     * combination text; obj is read through toString each time.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://生成的商品id组合
                    goodsSkuId = msg.obj.toString();
                    Log.d("point_mall_log", "选择的sku组合：" + msg.obj.toString());
                    break;
                case 2://本次生成的商品库存
                    Log.d("point_mall_log", "组合的库存：" + msg.obj.toString());
                    try {
                        // A non-numeric stock falls back to 0. For example, a quantity of 5 with
                        // stock 3 becomes 3; a quantity of 0 with stock 4 becomes 1; with stock 0
                        // the quantity is left as it is.
                        inventoryQuantity = Integer.parseInt(msg.obj.toString());
                        if (goodsNum > inventoryQuantity) {//之前的数量大于传回来的库存时 调整为最高的库存
                            goodsNum = inventoryQuantity;
                            tv_num.setText(goodsNum + "");
                        } else if (goodsNum == 0 && inventoryQuantity != 0) {//没有数量的时候给一个1个的数量
                            goodsNum = 1;
                            tv_num.setText(goodsNum + "");
                        }
                    } catch (Exception e) {
                        inventoryQuantity = 0;
                    }
                    tv_inventory_quantity_sku.setText("库存" + inventoryQuantity);
                    break;
                case 3://金额
                    Log.d("point_mall_log", "按钮的价格：" + msg.obj.toString());
                    try {
                        // An unparsable price resets amount to 0, which is also what the sheet
                        // then shows.
                        amount = Double.parseDouble(msg.obj.toString());
                    } catch (Exception e) {
                        amount = 0;
                    }
                    tv_credit_sku.setText("兑换积分：" + UtilsTimeStamp.getPrice2(amount) + "积分");
                    break;
                case 4://本次选择的变量
                    // Replaces the group-name text set in setData; this value is sent to the order
                    // screen as "sku".
                    sku = msg.obj.toString();
                    Log.d("point_mall_log", "选择的sku组合：" + msg.obj.toString());
                    break;
            }
        }
    };
}
