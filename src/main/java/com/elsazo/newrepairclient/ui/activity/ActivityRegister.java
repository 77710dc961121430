/*
 * Runs a three-step merchant registration screen. The first step collects name, phone, SMS code
 * and agreement consent. The second uploads a business licence and a shop-front photo. The third
 * shows fields prefilled from server recognition of the licence, plus an address picker, and then
 * posts everything to register. uiType holds the current step; setUi switches panels and tip
 * highlights to match, and back walks the steps in reverse. picType records which photo slot an
 * upload fills, so it must be set before the picker popup opens. Area lists are cached in CenterDB
 * per parent, so the address dialog fetches each level only once.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanArea;
import com.elsazo.newrepairclient.api.bean.BeanBusinessLicense;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanLogin;
import com.elsazo.newrepairclient.api.post.PostBusinessLicense;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.proxy.network.GsonUtils;
import com.elsazo.newrepairclient.utils.GlideEngine;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.views.PicPopup;
import com.elsazo.newrepairclient.views.address.DialogAddress;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in plain fields shared by click handlers and network callbacks, and every
 * callback writes straight to the bound views.
 */
public class ActivityRegister extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.ll_register_picture_tip)
    LinearLayout ll_register_picture_tip;
    @BindView(R.id.ll_register_data_tip)
    LinearLayout ll_register_data_tip;
    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;
    @BindView(R.id.ll_register_picture)
    LinearLayout ll_register_picture;
    @BindView(R.id.ll_business_license_tip)
    LinearLayout ll_business_license_tip;
    @BindView(R.id.ll_door_head_photo_tip)
    LinearLayout ll_door_head_photo_tip;
    @BindView(R.id.et_register_name)
    EditText et_register_name;
    @BindView(R.id.et_register_phone)
    EditText et_register_phone;
    @BindView(R.id.et_register_code)
    EditText et_register_code;
    @BindView(R.id.tv_register_agreement)
    TextView tv_register_agreement;
    @BindView(R.id.iv_register_agreement)
    ImageView iv_register_agreement;
    @BindView(R.id.iv_register_next)
    ImageView iv_register_next;
    @BindView(R.id.tv_register_get_code)
    TextView tv_register_get_code;
    @BindView(R.id.iv_business_license)
    ImageView iv_business_license;
    @BindView(R.id.iv_door_head_photo)
    ImageView iv_door_head_photo;
    @BindView(R.id.ll_register_data)
    LinearLayout ll_register_data;
    @BindView(R.id.et_business_license_no)
    EditText et_business_license_no;
    @BindView(R.id.et_corporate_name)
    EditText et_corporate_name;
    @BindView(R.id.et_legal_representative)
    EditText et_legal_representative;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.et_detailed_address)
    EditText et_detailed_address;

    /**
     * A new PicPopup is built on every photo-slot tap and replaces this reference; the same item
     * listener is attached each time.
     */
    PicPopup popup;

    /**
     * Recreated by each showAddressDialog call. The dialog's listeners go through this field, so
     * they always act on the most recently created dialog.
     */
    DialogAddress dialogAddress;

    /**
     * Created in initDatas and cancelled in onDestroy. getCode restarts it after each successful
     * code request.
     */
    private MyCountDownTimer timer;

    // 0-用户登录注册， 1上传照片， 2识别
    int uiType = 0;

    // 0-营业执照， 1-门头照片
    int picType = -1;

    /**
     * Hold the URLs the server returns for the uploaded photos. They stay empty until an upload
     * succeeds and are sent unchanged with the registration request.
     */
    String businessLicenseUrl = "";
    String doorHeadPhotoUrl = "";
    /**
     * Set only by the address dialog's OnSubmit. An empty value blocks registerSubmit even when
     * the province text is filled.
     */
    String areaId = "";

    /**
     * Agreement consent flag. It starts false, the agreement icon toggles it, and next() refuses
     * to advance while it is false.
     */
    boolean isShowRegistration = false;


    /**
     * Launches this screen from any Context with a plain explicit Intent.
     */
    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, ActivityRegister.class));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initDatas() {
        // Pads the status bar with top_view and uses dark status-bar icons so they stay readable
        // on a light header.
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        // Sixty seconds with one-second ticks, so the get-code button counts down for a minute
        // before it can be pressed again.
        timer = new MyCountDownTimer(60000, 1000);

        // Turns the agreement sentence into text with two tappable links.
        settextview(tv_register_agreement, getResources().getString(R.string.register_tip_36));

        // Starts the checkbox icon in the same state as the flag, which is unchecked.
        iv_register_agreement.setSelected(isShowRegistration);
    }

    @OnClick({R.id.iv_back, R.id.tv_register_get_code, R.id.tv_register_next_picture, R.id.ll_business_license, R.id.ll_door_head_photo, R.id.tv_next, R.id.tv_register_submit, R.id.tv_province, R.id.iv_register_agreement})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.iv_register_agreement:
                // Flips consent and mirrors it in the icon's selected state, which the layout uses
                // for the checked look.
                isShowRegistration = !isShowRegistration;
                iv_register_agreement.setSelected(isShowRegistration);
                break;
            case R.id.tv_register_get_code:
                getCode();
                break;
            case R.id.tv_next:
                next();
                break;
            case R.id.tv_province:
                // Top-level provinces are cached as JSON under a fixed key; an empty default means
                // nothing has been stored yet.
                String province = CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_province", "");
                if (TextUtils.isEmpty(province)) {

                    // 本地没有缓存时，查询全部省份并缓存
                    Map<String, String> params = new HashMap<>();

                    // An empty parameter map requests the top level. The result is cached and the
                    // dialog opens. On error nothing happens, so the dialog does not appear.
                    CenterAPI.getInstance().getAreaList(params, BeanArea.class, new OnRequestListener() {
                        @Override
                        public void onSuccess(Object model) {
                            provinceModel = (BeanArea) model;

                            CenterDB.getInstance().setValueForKey("com.elsazo.newrepairclient_province", GsonUtils.GsonToString((BeanArea) model));
                            showAddressDialog();
                        }

                        @Override
                        public void onError(int code, String error) {

                        }
                    });

                } else {
                    // When a cache exists, the dialog opens without a network call, parsed from
                    // the stored JSON.
                    provinceModel = GsonUtils.GsonToBean(province, BeanArea.class);
                    showAddressDialog();

                }
                break;
            case R.id.ll_business_license:
                //营业执照
                picType = 0;
                showPopuWindow(ll_business_license_tip);
                break;
            case R.id.ll_door_head_photo:
                //门头照片
                picType = 1;
                showPopuWindow(ll_door_head_photo_tip);
                break;
            case R.id.tv_register_next_picture:

                // Shows the toast and stays on this step only when neither photo URL has been set
                // yet.
                if (TextUtils.isEmpty(businessLicenseUrl) && TextUtils.isEmpty(doorHeadPhotoUrl)) {
                    UtilsToast.showSingleToast_Center("请上传营业执照和门头照！");
                    return;
                }

                // Recognition moves the screen to the data step only if the server answers with
                // status "200".
                distinguish();


                break;
            case R.id.tv_register_submit:
                registerSubmit();
                break;


        }
    }

    /**
     * Steps backwards: data step to photos, photos to user info, and from user info it closes the
     * activity.
     */
    private void back() {
        switch (uiType) {
            case 0:
                finish();
                break;
            case 1:
                uiType = 0;

                setUi();
                break;
            case 2:
                uiType = 1;

                setUi();
                break;


        }
    }

    private void setUi() {
        // The photo tip and the next arrow are highlighted on steps 1 and 2, and the data tip only
        // on step 2. For uiType values 0, 1 and 2, exactly one of the three panels below is
        // visible.
        ll_register_picture_tip.setSelected(uiType != 0);
        iv_register_next.setSelected(uiType != 0);
        ll_register_data_tip.setSelected(uiType == 2);

        ll_user_info.setVisibility(uiType == 0 ? View.VISIBLE : View.GONE);
        ll_register_picture.setVisibility(uiType == 1 ? View.VISIBLE : View.GONE);
        ll_register_data.setVisibility(uiType == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops pending ticks from updating the get-code view after the activity
        // is torn down.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Inner class so its callbacks can reach the activity's get-code view and resources directly.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick disables the button and shows the whole seconds left. For example, 45300
            // ms remaining gives 45300 / 1000 = 45, which is formatted into the string resource.
            tv_register_get_code.setEnabled(false);
            tv_register_get_code.setSelected(true);
            tv_register_get_code.setText(String.format(getResources().getString(R.string.login_tip_10), millisUntilFinished / 1000 + ""));
        }

        @Override
        public void onFinish() {
            // Restores the clickable, unselected button with its original label once the minute
            // has passed.
            tv_register_get_code.setEnabled(true);
            tv_register_get_code.setSelected(false);
            tv_register_get_code.setText(getResources().getString(R.string.register_tip_29));

        }
    }

    /**
     * Requests an SMS code for the entered phone. Only emptiness is checked here; the format is
     * left to the server.
     */
    private void getCode() {

        if (TextUtils.isEmpty(et_register_phone.getText().toString())) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.login_tip_11));
            return;
        }

        String phone = et_register_phone.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);

        // The loading dialog is shown here and dismissed in both callbacks.
        showDialog();
        CenterAPI.getInstance().getRegisterCode(params, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object model) {
                dismissDialog();

                BeanCurrency beanCurrency = (BeanCurrency) model;

                // Only status "200" counts as sent; any other status shows the server's message
                // and leaves the countdown as it is.
                if ("200".equals(beanCurrency.status)) {
                    UtilsToast.showSingleToast_Center("验证码已发送");

                    // Cancelling before starting makes a repeated request restart the countdown
                    // from a full minute instead of running two timers.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer.start();


                } else {
                    UtilsToast.showSingleToast_Center(beanCurrency.message);
                }

            }

            // The loading dialog is dismissed and the error shown on this path.
            @Override
            public void onError(int code, String error) {
                dismissDialog();
                Log.d("login_log", "onError  code  = " + code + ",  error = " + error);
                UtilsToast.showSingleToast_Center(error);
            }
        });

    }

    /**
     * Checks run in order — name, phone, code, then consent — and the first failure toasts and
     * stops. The code itself is not verified here; it is sent later with the registration.
     */
    private void next() {
        if (TextUtils.isEmpty(et_register_name.getText().toString())) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.register_tip_6));
            return;
        }
        if (TextUtils.isEmpty(et_register_phone.getText().toString())) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.login_tip_11));
            return;
        }
        if (TextUtils.isEmpty(et_register_code.getText().toString())) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.register_tip_10));
            return;
        }

        if (!isShowRegistration) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.register_tip_37));
            return;
        }

        uiType = 1;

        setUi();
    }

    /**
     * The given tip layout is passed to PicPopup; both photo slots share the single item listener
     * below.
     */
    private void showPopuWindow(LinearLayout v) {
        popup = new PicPopup(ActivityRegister.this, v);
        popup.setOnPopupItemClickListener(onPopupItemClickListener);


    }

    /**
     * Either choice opens the picture selector with compression on and the Glide-backed loader,
     * then uploads only the first returned item.
     */
    PicPopup.onPopupItemClickListener onPopupItemClickListener = new PicPopup.onPopupItemClickListener() {
        @Override
        public void onTakePhotoClick() {
            PictureSelector.create(ActivityRegister.this)
                    .openCamera(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .compress(true)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // A null or empty result is ignored, so the slot keeps its previous
                            // image and URL.
                            if (result != null && result.size() > 0) {
                                uploadImg(result.get(0));

                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }

        @Override
        public void onSelectClick() {
            PictureSelector.create(ActivityRegister.this)
                    .openGallery(PictureMimeType.ofAll())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .compress(true)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            if (result != null && result.size() > 0) {
                                uploadImg(result.get(0));

                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        }
    };

    private void uploadImg(LocalMedia media) {
        Log.d("login_log", "media = " + media.toString());

        Log.d("login_log", "media.getRealPath() = " + media.getRealPath());

        // 有压缩图时优先上传压缩图
        String path = media.getRealPath();
        // The compressed copy is uploaded when one exists; otherwise the original path is used.
        if (!TextUtils.isEmpty(media.getCompressPath())) {

            path = media.getCompressPath();
        }

        File file = new File(path);

        // The response's data field is cast to String as the stored URL. picType is read when the
        // response arrives, not when the upload starts.
        CenterAPI.getInstance().uploadImage(media.getMimeType(), media.getFileName(), file, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                BeanCurrency model = (BeanCurrency) o;

                if (picType == 0) {

                    // 营业执照
                    businessLicenseUrl = (String) model.data;

                    // On success the tip placeholder is hidden and the image view shown, then the
                    // uploaded URL is loaded into it.
                    ll_business_license_tip.setVisibility(View.GONE);
                    iv_business_license.setVisibility(View.VISIBLE);

                    UtilImageLoader.loadImg(businessLicenseUrl, iv_business_license);


                } else if (picType == 1) {


                    // 门头照
                    doorHeadPhotoUrl = (String) model.data;

                    ll_door_head_photo_tip.setVisibility(View.GONE);
                    iv_door_head_photo.setVisibility(View.VISIBLE);

                    UtilImageLoader.loadImg(doorHeadPhotoUrl, iv_door_head_photo);

                }

            }

            @Override
            public void onError(int i, String s) {

                // A failed upload is only logged; no message is shown, and the slot's URL keeps
                // its previous value.
                Log.d("login_log", "error = " + s);
            }
        });


    }

    /**
     * Sends the licence URL to the server for recognition and copies the recognised fields into
     * the editable step-2 inputs.
     */
    private void distinguish() {
        Map<String, String> params = new HashMap<>();
        // 营业执照
        params.put("businessLicenseUrl", businessLicenseUrl);

        PostBusinessLicense postBusinessLicense = new PostBusinessLicense();
        postBusinessLicense.businessLicenseUrl = businessLicenseUrl;

        CenterAPI.getInstance().businessLicense(params, BeanBusinessLicense.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {

                BeanBusinessLicense model = (BeanBusinessLicense) o;
                // Any status other than "200", or an error, leaves the screen on the photo step
                // with no message.
                if ("200".equals(model.status)) {

                    uiType = 2;
                    BeanBusinessLicense.BusinessLicenseDto item = model.data;

                    et_business_license_no.setText(item.regNum);
                    et_corporate_name.setText(item.name);
                    et_legal_representative.setText(item.person);
                    // The province view gets only the address prefix from getProvince, while the
                    // detailed field receives the full recognised address.
                    tv_province.setText(getProvince(item.address));
                    et_detailed_address.setText(item.address);

                    setUi();


                }


            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * Cuts the address after its first "市". For example, "A市B路" becomes "A市". If the character is
     * absent, indexOf gives -1, so substring(0, 0) returns an empty string. A null address throws
     * inside the try and is returned unchanged as null.
     */
    private String getProvince(String address) {
        try {
            address = address.substring(0, address.indexOf("市") + 1);
        } catch (Exception e) {

        }
        return address;
    }

    /**
     * Holds the top-level area list; the tv_province handler fills it from the network or the
     * cache before showAddressDialog reads it.
     */
    BeanArea provinceModel = new BeanArea();

    private void showAddressDialog() {

        // A fresh dialog is built on every tap, always seeded with the top-level list.
        dialogAddress = DialogAddress.newInstance(provinceModel.data);
        dialogAddress.setOnItemClickListener(new DialogAddress.OnItemClickListener() {
            @Override
            public void OnClick(BeanArea.BeanUserInfo m) {


                // Child areas are cached per parent under "com.elsazo.newrepairclient_" +
                // areaId, alongside the province key, so each level is fetched only once.
                String json = CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_" + m.areaId, "");

                // A cached child list for the tapped area is shown without a request.
                if (!TextUtils.isEmpty(json)) {

                    BeanArea beanArea = GsonUtils.GsonToBean(json, BeanArea.class);

                    dialogAddress.setDate(beanArea.data);

                } else {

                    // With no cache entry, the tapped area's id is sent as parentId. A failed
                    // request leaves the dialog showing the previous list.
                    Map<String, String> params = new HashMap<>();
                    params.put("parentId", m.areaId);

                    CenterAPI.getInstance().getAreaList(params, BeanArea.class, new OnRequestListener() {
                        @Override
                        public void onSuccess(Object model) {
                            BeanArea beanArea = (BeanArea) model;

                            // 保存
                            CenterDB.getInstance().setValueForKey("com.elsazo.newrepairclient_" + m.areaId, GsonUtils.GsonToString(beanArea));

                            dialogAddress.setDate(beanArea.data);
                        }

                        @Override
                        public void onError(int code, String error) {

                        }
                    });
                }


            }

            @Override
            public void OnReselection(BeanArea.BeanUserInfo beanUserInfo) {
                // A null selection means returning to the top level, so the cached province list
                // is shown again.
                if (beanUserInfo == null) {
                    dialogAddress.setDate(provinceModel.data);
                } else {
                    // Otherwise it follows the same cache-then-fetch path as OnClick, keyed by the
                    // reselected area's id.
                    String json = CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_" + beanUserInfo.areaId, "");

                    if (!TextUtils.isEmpty(json)) {

                        BeanArea beanArea = GsonUtils.GsonToBean(json, BeanArea.class);

                        dialogAddress.setDate(beanArea.data);

                    } else {

                        Map<String, String> params = new HashMap<>();
                        params.put("parentId", beanUserInfo.areaId);

                        CenterAPI.getInstance().getAreaList(params, BeanArea.class, new OnRequestListener() {
                            @Override
                            public void onSuccess(Object model) {
                                BeanArea beanArea = (BeanArea) model;

                                // 保存
                                CenterDB.getInstance().setValueForKey("com.elsazo.newrepairclient_" + beanUserInfo.areaId, GsonUtils.GsonToString(beanArea));

                                dialogAddress.setDate(beanArea.data);
                            }

                            @Override
                            public void onError(int code, String error) {

                            }
                        });
                    }
                }
            }

            @Override
            public void OnSubmit(BeanArea.BeanUserInfo beanUserInfo, String sel_1, String sel_2, String sel_3, String sel_4) {
                // The four level names are joined without separators for display. areaId comes
                // from the final chosen item and is what registration sends.
                tv_province.setText(sel_1 + sel_2 + sel_3 + sel_4);
                areaId = beanUserInfo.areaId;

                dialogAddress.dismiss();
            }
        });

        // Showing only when the fragment is not already added, visible or being removed prevents a
        // second show of the same dialog instance.
        if (!(dialogAddress.isAdded() || dialogAddress.isVisible() || dialogAddress.isRemoving())) {

            dialogAddress.show(getSupportFragmentManager(), "FRAGMENT_ALL_DIALOG");

        }
    }

    /**
     * Validates the step-2 fields in display order and toasts the first one that is missing. The
     * photo URLs and phone fields are not rechecked here.
     */
    private void registerSubmit() {

        if (TextUtils.isEmpty(et_business_license_no.getText().toString())) {
            UtilsToast.showSingleToast_Center(getString(R.string.register_tip_30));
            return;
        }
        if (TextUtils.isEmpty(et_corporate_name.getText().toString())) {
            UtilsToast.showSingleToast_Center(getString(R.string.register_tip_31));
            return;
        }
        if (TextUtils.isEmpty(et_legal_representative.getText().toString())) {
            UtilsToast.showSingleToast_Center(getString(R.string.register_tip_32));
            return;
        }
        // Recognition can fill this text while areaId stays empty, so areaId is checked as well.
        if (TextUtils.isEmpty(tv_province.getText().toString()) || TextUtils.isEmpty(areaId)) {
            UtilsToast.showSingleToast_Center(getString(R.string.register_tip_33));
            return;
        }
        if (TextUtils.isEmpty(et_detailed_address.getText().toString())) {
            UtilsToast.showSingleToast_Center(getString(R.string.register_tip_34));
            return;
        }
        String mobile = et_register_phone.getText().toString();
        String securityCode= et_register_code.getText().toString();

        String businessLicense = et_business_license_no.getText().toString();
        String name = et_corporate_name.getText().toString();
        String legalPerson = et_legal_representative.getText().toString();
        String detailAddress = et_detailed_address.getText().toString();


        // Combines the phone and code from step 0, the photo URLs from step 1 and the edited
        // fields from step 2 into one form map.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("securityCode", securityCode);
        params.put("businessLicenseUrl", businessLicenseUrl);
        params.put("shopFrontUrl", doorHeadPhotoUrl);
        params.put("businessLicense", businessLicense);
        params.put("name", name);
        params.put("legalPerson", legalPerson);

        params.put("areaId", areaId);
        params.put("detailAddress", detailAddress);

        // The loading dialog stays up until one of the callbacks dismisses it.
        showDialog();
        CenterAPI.getInstance().register(params, BeanLogin.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                dismissDialog();

                // Only a "200" status closes the screen; any other shows the server's message.
                BeanLogin model = (BeanLogin) o;
                if ("200".equals(model.status)) {
                    finish();
                } else {
                    UtilsToast.showSingleToast_Center(model.message);
                }
            }

            @Override
            public void onError(int i, String s) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(s);
            }
        });


    }

    /**
     * Makes two tappable ranges: one starting at the first "《" with a fixed length of 11, and one
     * starting at the last "《" with a fixed length of 6. Each opens the agreement screen with its
     * own title and URL. The text must contain "《" and enough characters after it for both ranges,
     * or setSpan rejects the bounds.
     */
    private void settextview(TextView tv, String string) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        //这就是要显示的文本
        builder.append(string);
        int s = string.indexOf("《");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityUserAgreement.startActivity(ActivityRegister.this.mContext, "《用户协议》", ConstantAPI.Registration_URL);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Both links share this color, and underlining is turned off after the default
                // link styling is applied by super.
                ds.setColor(getResources().getColor(R.color.color_F8525F));//设置文字颜色
                /**不显示下划线*/
                ds.setUnderlineText(false);
            }
        };

        builder.setSpan(clickableSpan, s, s + 11, 0);

        int s2 = string.lastIndexOf("《");

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityUserAgreement.startActivity(ActivityRegister.this.mContext, "《隐私政策》", ConstantAPI.privacyURL);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_F8525F));//设置文字颜色
                /**不显示下划线*/
                ds.setUnderlineText(false);

            }
        };
        builder.setSpan(clickableSpan2, s2, s2 + 6, 0);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // the links would not react.
        tv.setMovementMethod(LinkMovementMethod.getInstance());


        // SPANNABLE keeps the spans attached to the text the view stores.
        tv.setText(builder, TextView.BufferType.SPANNABLE);
    }

}
