/*
 * Shows one after-sale refund request, fetched by the refundId launch extra, and lets the user
 * cancel it from the bottom bar. initDatas shows the loading dialog and calls getData, whose
 * success path passes the response data to setData. setData picks the status header and progress
 * steps from the audit status and the refunded flag, then fills the product and request detail
 * rows. Errors and non-"200" statuses only show the server message as a toast. cancel posts the
 * same refundId and hides ll_bottom when the answer has status "200".
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanAfterSaleDetail;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.HashMap;
import java.util.Map;

public class ActivityAfterSale extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;

    @BindView(R.id.cv_state)
    CardView cv_state;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_audit_time)
    LinearLayout ll_audit_time;
    @BindView(R.id.tv_order_state)
    TextView tv_order_state;//售后状态
    @BindView(R.id.tv_order_state_tip)
    TextView tv_order_state_tip;//状态提示语
    @BindView(R.id.tv_after_sale_name)
    TextView tv_after_sale_name;
    @BindView(R.id.iv_item_goods_img)
    ImageView iv_item_goods_img;
    @BindView(R.id.tv_item_product_codes)
    TextView tv_item_product_codes;
    @BindView(R.id.tv_item_remarks)
    TextView tv_item_remarks;
    @BindView(R.id.tv_item_brand)
    TextView tv_item_brand;
    @BindView(R.id.tv_item_warranty)
    TextView tv_item_warranty;
    @BindView(R.id.tv_item_goods_price)
    TextView tv_item_goods_price;//商品价格
    @BindView(R.id.tv_item_membership_price)
    TextView tv_item_membership_price;//会员价格
    @BindView(R.id.tv_item_goods_num)
    TextView tv_item_goods_num;//商品数量

    @BindView(R.id.tv_refundNo)
    TextView tv_refundNo;//申请单号
    @BindView(R.id.tv_post_time)
    TextView tv_post_time;//申请时间
    @BindView(R.id.tv_audit_time)
    TextView tv_audit_time;//审核时间
    @BindView(R.id.tv_type)
    TextView tv_type;//售后类型
    @BindView(R.id.tv_reason)
    TextView tv_reason;//售后原因
    @BindView(R.id.tv_amount)
    TextView tv_amount;//售后金额
    @BindView(R.id.ll_status_2)
    LinearLayout ll_status_2;
    @BindView(R.id.ll_status_3)
    LinearLayout ll_status_3;
    @BindView(R.id.ll_status_4)
    LinearLayout ll_status_4;
    @BindView(R.id.iv_line_2)
    ImageView iv_line_2;
    @BindView(R.id.iv_line_3)
    ImageView iv_line_3;

    /**
     * Id from the launch extra, sent both to load the details and to cancel; null if the extra was
     * missing.
     */
    String refundId;

    public static void startActivity(Context mContext, String refundId) {
        mContext.startActivity(new Intent(mContext, ActivityAfterSale.class).putExtra("refundId", refundId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sale;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        refundId = getIntent().getStringExtra("refundId");

        showDialog();
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("refundId", refundId);
        CenterAPI.getInstance().getRefundDetail(map, BeanAfterSaleDetail.class, new OnRequestListener() {
            @Override
            public void onError(int _id, String _content) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(_content);
            }

            @Override
            public void onSuccess(Object _result) {
                dismissDialog();
                BeanAfterSaleDetail beanAfterSaleDetail = (BeanAfterSaleDetail) _result;
                // Data is shown only when status is "200" and data is present. Every other case
                // toasts the server message and leaves the layout as inflated.
                if (beanAfterSaleDetail.status.equals("200")) {
                    if (beanAfterSaleDetail.data != null) {
                        setData(beanAfterSaleDetail.data);
                    } else {
                        UtilsToast.showSingleToast_Center(beanAfterSaleDetail.message);
                    }
                } else {
                    UtilsToast.showSingleToast_Center(beanAfterSaleDetail.message);
                }
            }
        });
    }

    private void setData(BeanAfterSaleDetail.DataDto data) {
          //售后状态 passed审核通过 nopass审核拒绝，无状态时按待审核处理
        String auditStatus = "default";
        if (data.auditStatus!=null){
            auditStatus = data.auditStatus.key;
        }
        // Order matters only for "passed", which splits on refunded. A key other than passed,
        // nopass or the fallback default matches no branch and leaves the header and steps as
        // inflated.
        if ("passed".equals(auditStatus)&&!data.refunded){
            //待退款
            tv_order_state.setText("待退款中");
            tv_order_state_tip.setText("请耐心等待～");
            iv_line_2.setSelected(true);
            ll_status_2.setSelected(true);
            ll_status_3.setSelected(true);
            ll_bottom.setVisibility(View.GONE);
            ll_audit_time.setVisibility(View.VISIBLE);
        }else if ("passed".equals(auditStatus)&&data.refunded){
            tv_order_state.setText("售后成功");
            tv_order_state_tip.setText("退款时间："+ UtilsTimeStamp.getYYYYMMDDHHmmss("0"));
            iv_line_2.setSelected(true);
            ll_status_2.setSelected(true);
            ll_status_3.setSelected(true);
            iv_line_3.setSelected(true);
            ll_status_4.setSelected(true);

            ll_bottom.setVisibility(View.GONE);
            ll_audit_time.setVisibility(View.VISIBLE);
        }else if ("nopass".equals(auditStatus)){
            //失败
            tv_order_state.setText("售后失败");
            tv_order_state_tip.setText("失败原因：" + data.auditReason);
            // A refused request hides the whole progress card instead of lighting any steps.
            cv_state.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            ll_audit_time.setVisibility(View.VISIBLE);
        }else if ("default".equals(auditStatus)){
            tv_order_state.setText("售后中");
            tv_order_state_tip.setText("待审核");
            // Only the awaiting-review state shows the bottom bar and hides the audit time row.
            ll_bottom.setVisibility(View.VISIBLE);
            ll_audit_time.setVisibility(View.GONE);
            ll_status_2.setSelected(true);
        }

        //商品信息
        UtilImageLoader.loadImg(data.product.imageUrl,iv_item_goods_img);
        tv_after_sale_name.setText(data.product.name);
        tv_item_product_codes.setText("货品编码：" + data.product.productNo);
        tv_item_remarks.setText("备注：" + data.product.note);
        tv_item_brand.setText("品牌：" + data.product.brand.name + " | 产地：" + data.product.place);

        String temp = "";
        // A guaranteePeriod of 0 shows the no-warranty text, and any other value is shown as a day
        // count; for example, 30 becomes "30日".
        if (data.product.guaranteePeriod == 0){
            temp="不质保";
        }else {
            temp = data.product.guaranteePeriod+"日";
        }
        tv_item_warranty.setText("质保期"+temp+ " | 销量：");

        tv_item_goods_price.setText(UtilsTimeStamp.getPrice(data.product.price));
        tv_item_membership_price.setText("会员价¥" + UtilsTimeStamp.getPrice(data.product.price));
        tv_item_goods_num.setText("x" + data.product.quantity);

        //详情
        tv_refundNo.setText(data.refundNo);
        // The numeric timestamps are turned into strings by concatenation before formatting.
        tv_post_time.setText(UtilsTimeStamp.getYYYYMMDDHHmmss("" + data.posttime));
        tv_audit_time.setText(UtilsTimeStamp.getYYYYMMDDHHmmss("" + data.auditTime));
        // data.type must be non-null, since its desc is read directly.
        tv_type.setText(data.type.desc);
        tv_amount.setText("¥" + UtilsTimeStamp.getPrice(data.amount));
        tv_reason.setText(data.reason);
    }


    /**
     * Package-private rather than private so the binding class can call it.
     */
    @OnClick({R.id.iv_back, R.id.tv_cancel})
    void OnClicl(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
                cancel();
                break;
        }
    }

    private void cancel() {
        Map<String, String> map = new HashMap<>();
        map.put("refundId", refundId);
        showDialog();
        CenterAPI.getInstance().getCancelRefund(map, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int _id, String _content) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(_content);
            }

            @Override
            public void onSuccess(Object _result) {
                dismissDialog();
                BeanCurrency beanCurrency = (BeanCurrency) _result;
                // The server message is shown whatever the status. On "200" only the bottom bar is
                // hidden, and the header and steps stay as they were until the details are loaded
                // again.
                UtilsToast.showSingleToast_Center(beanCurrency.message);
                if (beanCurrency.status.equals("200")){
                    ll_bottom.setVisibility(View.GONE);
                }
            }
        });
    }

}
