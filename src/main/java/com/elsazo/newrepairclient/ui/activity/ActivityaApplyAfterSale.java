/*
 * Lets a user file an after-sales request for one product of an order. initDatas reads the order,
 * product and activity ids from the intent and sets up the product list and a three-slot image
 * grid. getData then loads the refundable amount and type, choosing the activity or the plain
 * endpoint by activityId. Picked photos are uploaded one request per file, and the returned
 * strings are collected in imgList, whose trailing "-1" entry is the grid's add slot. confirm
 * checks the amount and the reason, strips the "-1" entry and posts the request, then broadcasts
 * "updata_order" and closes on status "200".
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanOrderReorder;
import com.elsazo.newrepairclient.api.bean.BeanRefundAuditReasonList;
import com.elsazo.newrepairclient.api.post.BeanRefundAddPost;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.common.PKUtils;
import com.elsazo.newrepairclient.ui.adapter.AdapterApplyAfterProduct;
import com.elsazo.newrepairclient.ui.adapter.AdapterHelpCenterImg;
import com.elsazo.newrepairclient.utils.GlideEngine;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.views.PicPopup;
import com.elsazo.newrepairclient.views.dialog.DialogAuditResson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 确认/申请售后界面
 */
public class ActivityaApplyAfterSale extends BaseActivity {

    AdapterApplyAfterProduct adapterApplyAfterProduct;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.cv_refund_type)
    CardView cv_refund_type;
    @BindView(R.id.tv_after_sales_type)
    TextView tv_after_sales_type;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.rv_img)
    RecyclerView rv_img;
    @BindView(R.id.et_remarks)
    EditText et_remarks;
    @BindView(R.id.tv_remarks_num)
    TextView tv_remarks_num;
    @BindView(R.id.ll_refund_info)
    LinearLayout ll_refund_info;
    @BindView(R.id.tv_refund_amount)
    EditText tv_refund_amount;
    @BindView(R.id.tv_img_num)
    TextView tv_img_num;

    @BindView(R.id.tv_delivery_status)
    TextView tv_delivery_status;

    /**
     * The three ids are overwritten from intent extras in initDatas; activityId becomes null when
     * the two-id startActivity was used, because only the four-argument overload sets that extra.
     */
    String orderId = "";
    String productId = "";
    String activityId = "";
    /**
     * Holds the refundable amount from the server; confirm sends the amount text field instead,
     * which the user may edit.
     */
    double amount = 0;
    /**
     * Set only by the reason dialog; confirm refuses to submit while it is empty.
     */
    String Reason = "";//申请原因
    /**
     * Filled from the server in showData and replaced by either type card click; confirm sends it
     * as it stands.
     */
    BeanOrderReorder.StatusDto refundableType;//退货类型
    AdapterHelpCenterImg adapterHelpCenterImg;
    /**
     * Holds upload result strings, newest first, plus a trailing "-1" entry that is not counted as
     * an image.
     */
    List<String> imgList = new ArrayList<>();
    /**
     * Sets the picker limit as num - imgList.size() + 1 while the "-1" entry is present: ["-1"]
     * allows 3 picks and ["b","a","-1"] allows 1.
     */
    int num = 3; // 上传图片数量
    PicPopup popup;

    /**
     * @param context
     * @param orderId 订单id
     */
    public static void startActivity(Context context, String orderId, String productId) {
        context.startActivity(new Intent(context, ActivityaApplyAfterSale.class).putExtra("orderId", orderId).putExtra("productId", productId));
    }

    /**
     * 带活动id
     *
     * @param context
     * @param orderId
     * @param productId
     * @param activityId
     */
    public static void startActivity(Context context, String orderId, String productId, String activityId) {
        context.startActivity(new Intent(context, ActivityaApplyAfterSale.class).putExtra("orderId", orderId).putExtra("productId", productId).putExtra("activityId", activityId));
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        orderId = getIntent().getStringExtra("orderId");
        productId = getIntent().getStringExtra("productId");
        activityId = getIntent().getStringExtra("activityId");

        adapterApplyAfterProduct = new AdapterApplyAfterProduct(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterApplyAfterProduct);

        // Seeds the list with the "-1" entry, which setTvImgNum skips, so the count starts at 0/3.
        imgList.add("-1");
        adapterHelpCenterImg = new AdapterHelpCenterImg();
        rv_img.setLayoutManager(new GridLayoutManager(this, 3));
        rv_img.setAdapter(adapterHelpCenterImg);

        adapterHelpCenterImg.setOnItemClickListener(new AdapterHelpCenterImg.OnItemClickListener() {
            @Override
            public void OnAdd() {
                showPopuWindow();
            }

            @Override
            public void OnClose(int index) {
                // Removes only when at least two entries exist, so a list holding just "-1" is
                // never emptied. Example: ["c","b","a"] with index 1 closed becomes ["c","a"], and
                // since its last entry is no longer "-1" the entry is appended again, giving
                // ["c","a","-1"].
                if (imgList.size() >= 2) {
                    // Also lowers the shared upload counter that uploadImg and uploadImg2 reset to
                    // 0 and compare against the number of picked files.
                    succesNum -= 1;
                    imgList.remove(index);
                    Log.d("uploadImg_log", "imgList.size() = " + imgList.size());
                    if (!"-1".equals(imgList.get(imgList.size() - 1))) {
                        imgList.add(imgList.size(), "-1");
                    }
                }
                adapterHelpCenterImg.refresh(imgList);
                setTvImgNum();
            }
        });
        adapterHelpCenterImg.refresh(imgList);
        et_remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over the 300 limit, and 0/300 for an empty field.
                if (!TextUtils.isEmpty(et_remarks.getText().toString())) {
                    tv_remarks_num.setText(et_remarks.getText().toString().length() + "/300");
                } else {
                    tv_remarks_num.setText("0/300");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs last so that both adapters exist before showData uses them.
        getData();
    }

    /**
     * 获取订单信息
     */
    private void getData() {
        // Both endpoints take the same orderId and productId map and hand the response to
        // showData. Any error shows the message and closes the screen, because the form cannot be
        // filled without the refundable data.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("productId", productId);
        // Only the exact string "0" selects the plain refund endpoint; a null activityId from the
        // two-id startActivity takes the activity branch and puts null into the map.
        if (!"0".equals(activityId)) {
            map.put("activityId", activityId);
            CenterAPI.getInstance().getActivityOrderRefund(map, BeanOrderReorder.class, new OnRequestListener() {
                @Override
                public void onError(int code, String msg) {
                    dismissDialog();
                    UtilsToast.showSingleToast_Center(msg);
                    finish();
                }

                @Override
                public void onSuccess(Object object) {
                    dismissDialog();
                    showData(object);
                }
            });
        } else {
            CenterAPI.getInstance().getOrderRefund(map, BeanOrderReorder.class, new OnRequestListener() {
                @Override
                public void onError(int code, String msg) {
                    dismissDialog();
                    UtilsToast.showSingleToast_Center(msg);
                    finish();
                }

                @Override
                public void onSuccess(Object object) {
                    dismissDialog();
                    showData(object);
                }
            });
        }
    }

    /**
     * The whole parse sits in a try, so a wrong response type or a missing data, commodity, status
     * or refundableType object ends the screen with the exception text.
     */
    private void showData(Object object) {
        try {
            BeanOrderReorder bean = (BeanOrderReorder) object;
            if ("200".equals(bean.status)) {
                BeanOrderReorder.DataDto dataDto = bean.data;
                BeanOrderReorder.CommodityDto commodityDto = bean.data.commodity;
                // The adapter takes a list, so the single commodity is wrapped in a one-item list.
                List<BeanOrderReorder.CommodityDto> ls = new ArrayList<>();
                ls.add(commodityDto);
                adapterApplyAfterProduct.refresh(ls);

                // For status keys receiving and completed, the type card is shown and the refund
                // info hidden until the user picks a type. For any other status it is the reverse,
                // and the server's refundableType is used directly.
                cv_refund_type.setVisibility("receiving".equals(dataDto.status.key) || "completed".equals(dataDto.status.key) ? View.VISIBLE : View.GONE);
                ll_refund_info.setVisibility("receiving".equals(dataDto.status.key) || "completed".equals(dataDto.status.key) ? View.GONE : View.VISIBLE);
                tv_delivery_status.setText(dataDto.status.desc);
                refundableType = dataDto.refundableType;
                tv_after_sales_type.setText(dataDto.refundableType.desc);
                // Prefills the editable amount field with the refundable amount; 12.5 shows as
                // "12.5".
                tv_refund_amount.setText(dataDto.refundableAmount + "");
                amount = dataDto.refundableAmount;
            } else {
                // Any status other than "200" shows the server message and closes the screen.
                UtilsToast.showSingleToast_Center(bean.message);
                finish();
            }
        } catch (Exception e) {
            UtilsToast.showSingleToast_Center(e.toString());
            finish();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.tv_reason,
            R.id.ll_refund_type_1, R.id.ll_refund_type_2})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
            case R.id.tv_reason:
                getAuditReason(orderId);
                break;
            // Both type cards build a fresh StatusDto locally: key "sendback" for return and
            // refund, or "default" for refund only. Each then hides the card and shows the refund
            // info, the same layout used for other order statuses.
            case R.id.ll_refund_type_1:
                refundableType = new BeanOrderReorder.StatusDto();
                refundableType.desc = "退货退款";
                refundableType.key = "sendback";
                tv_after_sales_type.setText(refundableType.desc);
                cv_refund_type.setVisibility(View.GONE);
                ll_refund_info.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_refund_type_2:
                refundableType = new BeanOrderReorder.StatusDto();
                refundableType.desc = "仅退款";
                refundableType.key = "default";
                tv_after_sales_type.setText(refundableType.desc);
                cv_refund_type.setVisibility(View.GONE);
                ll_refund_info.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 确认
     */
    private void confirm() {
        // Checks run in order, amount then reason, and each stops with a toast; the type is not
        // checked and may still be the server's value.
        BeanRefundAddPost bean = new BeanRefundAddPost();
        // Attaches the activity id for any value other than "0", matching the endpoint choice in
        // getData.
        if (!"0".equals(activityId)) {
            bean.activityId = PKUtils.toLong(activityId);
        }
        bean.orderId = orderId;
        // productId must be numeric; Long.parseLong throws NumberFormatException otherwise, and it
        // is not caught here.
        bean.productId = Long.parseLong(productId);
        if (TextUtils.isEmpty(tv_refund_amount.getText().toString())) {
            UtilsToast.showSingleToast_Center("请输入退款金额");
            return;
        }
        bean.amount = PKUtils.toDouble(tv_refund_amount.getText().toString());
        bean.type = refundableType;
        if (TextUtils.isEmpty(Reason)) {
            UtilsToast.showSingleToast_Center("请选择申请原因！");
            return;
        }
        bean.reason = Reason;
        // Walks backwards so that removing an entry does not shift the indices still to be
        // visited. This edits imgList itself, and the same list object is sent as imageList, so
        // the "-1" entry is gone from it after this point.
        for (int i = imgList.size() - 1; i >= 0; i--) {
            if ("-1".equals(imgList.get(i))) {
                imgList.remove(i);
            }
        }
        bean.imageList = imgList;
        bean.remark = et_remarks.getText().toString();

        showDialog();
        CenterAPI.getInstance().getOrderRefundAdd(bean, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(msg);
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                BeanCurrency bean = (BeanCurrency) object;
                UtilsToast.showSingleToast_Center(bean.message);
                if ("200".equals(bean.status)) {
                    // Posts the "updata_order" string on the default EventBus for any subscriber
                    // of that event; the screen closes only on status "200", and other statuses
                    // just show the message.
                    EventBus.getDefault().post("updata_order");
                    finish();
                }
            }
        });
    }

    /**
     * 获取申请原因
     */
    private void getAuditReason(String orderId) {
        // Requests the reason list with a size of 10; on error only the loading dialog closes and
        // Reason stays unchanged.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("size", "10");
        CenterAPI.getInstance().getCancelOrderReasonList(map, BeanRefundAuditReasonList.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                BeanRefundAuditReasonList bean = (BeanRefundAuditReasonList) object;

                // The dialog's submit callback stores the picked text in Reason, which confirm
                // requires, and copies it into tv_reason.
                DialogAuditResson resson = DialogAuditResson.newInstance(bean.data.list);
                resson.setOnClickListener(new DialogAuditResson.OnClickListener() {
                    @Override
                    public void submit(String reason) {
                        Reason = reason;
                        tv_reason.setText(reason);
                    }

                });

                // Calls show only when the dialog fragment is not already added, visible or being
                // removed.
                if (!resson.isAdded() && !resson.isVisible() && !resson.isRemoving()) {
                    resson.show(getSupportFragmentManager(), "FRAGMENT_ALL_DIALOG");
                }
            }
        });
    }

    /******************************************* 图片管理 **********************************************************/

    private void showPopuWindow() {
        // Creates a new popup on each add tap; its two items open the camera or the gallery
        // through onPopupItemClickListener.
        popup = new PicPopup(this, rv_img);
        popup.setOnPopupItemClickListener(onPopupItemClickListener);
    }

    PicPopup.onPopupItemClickListener onPopupItemClickListener = new PicPopup.onPopupItemClickListener() {
        @Override
        public void onTakePhotoClick() {
            // Asks the picker to compress camera shots, so their results go to uploadImg2, which
            // reads the compressed path; gallery picks are not compressed and go to uploadImg.
            PictureSelector.create(ActivityaApplyAfterSale.this)
                    .openCamera(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .maxSelectNum(num - imgList.size() + 1)
                    .compress(true)// 是否压缩，true会在内部进行压缩
                    .cropCompressQuality(80) // 压缩质量
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // A null or empty result uploads nothing.
                            if (result != null && result.size() > 0) {
                                uploadImg2(result);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }

        @Override
        public void onSelectClick() {
            PictureSelector.create(ActivityaApplyAfterSale.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .selectionMode(PictureConfig.MULTIPLE)
                    .maxSelectNum(num - imgList.size() + 1)
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            if (result != null && result.size() > 0) {
                                uploadImg(result);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }

    };


    /**
     * Counts finished upload callbacks for the current batch, whether they succeed or fail. When
     * it reaches the batch size, the loading dialog closes and the grid refreshes.
     */
    int succesNum = 0;

    /**
     * 上传图片（经过压缩）
     *
     * @param result
     */
    private void uploadImg2(List<LocalMedia> result) {
        showDialog();
        succesNum = 0;
        for (int i = 0; i < result.size(); i++) {
            LocalMedia localMedia = result.get(i);
            File imgFile = new File(localMedia.getCompressPath());
            CenterAPI.getInstance().uploadImage(localMedia.getMimeType(), localMedia.getFileName(), imgFile, BeanCurrency.class, new OnRequestListener() {
                @Override
                public void onError(int code, String msg) {
                    succesNum += 1;
                    // A failed upload still counts toward the batch, so the dialog closes even
                    // when some files fail; the count text is not updated on this path.
                    if (succesNum == result.size()) {
                        dismissDialog();
                        adapterHelpCenterImg.refresh(imgList);
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    BeanCurrency bean = (BeanCurrency) object;
                    // Puts each returned string at the front, keeping "-1" last, and drops the
                    // last entry once the list passes three. Example: ["b","a","-1"] plus "c"
                    // gives ["c","b","a","-1"], trimmed to ["c","b","a"], so a full grid has no
                    // "-1" entry.
                    imgList.add(0, (String) bean.data);
                    if (imgList.size() > 3) {
                        imgList.remove(imgList.size() - 1);
                    }
                    succesNum += 1;
                    Log.d("uploadImg_log", succesNum + " data  = " + (String) bean.data);
                    // Only the callback that completes the batch refreshes the grid and the count
                    // text.
                    if (succesNum == result.size()) {
                        dismissDialog();
                        adapterHelpCenterImg.refresh(imgList);
                        setTvImgNum();
                    }
                }
            });
        }
    }

    /**
     * 上传图片（不经过压缩）
     *
     * @param result
     */
    private void uploadImg(List<LocalMedia> result) {
        showDialog();
        succesNum = 0;
        for (int i = 0; i < result.size(); i++) {
            LocalMedia localMedia = result.get(i);
            // Reads the original file path, because gallery picks arrive uncompressed.
            File imgFile = new File(localMedia.getRealPath());
            CenterAPI.getInstance().uploadImage(localMedia.getMimeType(), localMedia.getFileName(), imgFile, BeanCurrency.class, new OnRequestListener() {
                @Override
                public void onError(int code, String msg) {
                    succesNum += 1;
                    if (succesNum == result.size()) {
                        dismissDialog();
                        adapterHelpCenterImg.refresh(imgList);
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    BeanCurrency bean = (BeanCurrency) object;
                    // Follows the same front insertion and three-entry trim as uploadImg2.
                    imgList.add(0, (String) bean.data);
                    if (imgList.size() > 3) {
                        imgList.remove(imgList.size() - 1);
                    }
                    succesNum += 1;
                    Log.d("uploadImg_log", succesNum + " data  = " + (String) bean.data);
                    if (succesNum == result.size()) {
                        dismissDialog();
                        adapterHelpCenterImg.refresh(imgList);
                        setTvImgNum();
                    }
                }
            });
        }
    }

    /**
     * Counts the adapter's entries that are not "-1", giving the number of uploaded images out of
     * 3: ["c","a","-1"] gives 2/3 and ["c","b","a"] gives 3/3.
     */
    private void setTvImgNum() {
        int index = 0;
        for (int i = 0; i < adapterHelpCenterImg.getCount(); i++) {
            if (!adapterHelpCenterImg.getAllData().get(i).equals("-1")) {
                index += 1;
            }
        }
        tv_img_num.setText(index + "/3");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activitya_apply_after_sale;
    }

}
