/*
 * Shows the user's profile and lets them change the avatar, nickname and detailed address.
 * initDatas fetches the profile behind a progress dialog, and setData fills the views from it.
 * Tapping the avatar opens a PicPopup; its camera or gallery choice hands the first picked item to
 * uploadImg. uploadImg uploads the file, sends the returned value as the new avatar, and reloads
 * the avatar only after both requests succeed. Nickname and address taps open editor screens, and
 * onActivityResult writes their results back for request codes 203 and 204.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanPersonalInfo;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.utils.GlideEngine;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.views.PicPopup;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息
 */
public class ActivityPersonalInfo extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_business_license)
    TextView tv_business_license;
    @BindView(R.id.tv_corporate_name)
    TextView tv_corporate_name;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_address_detail)
    TextView tv_address_detail;
    @BindView(R.id.iv_business_license)
    ImageView iv_business_license;
    @BindView(R.id.iv_door_head_photo)
    ImageView iv_door_head_photo;
    /**
     * Replaced by a new popup on each avatar tap.
     */
    PicPopup popup;
    /**
     * Holds the value returned by the upload so that both the avatar-change request and the final
     * image reload use the same value.
     */
    String avatar = "";
    /**
     * One listener is shared by every popup instance. Both branches compress the picked media and
     * pass only the first result to uploadImg.
     */
    PicPopup.onPopupItemClickListener onPopupItemClickListener = new PicPopup.onPopupItemClickListener() {
        @Override
        public void onTakePhotoClick() {
            PictureSelector.create(ActivityPersonalInfo.this)
                    .openCamera(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .compress(true)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // A null or empty result, for example after the user backs out, starts
                            // no upload.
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
            // The gallery is opened for all media types, while the camera branch captures images
            // only.
            PictureSelector.create(ActivityPersonalInfo.this)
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

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ActivityPersonalInfo.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }


    @Override
    public void initDatas() {
        mImmersionBar
                .statusBarView(top_view)
                .statusBarDarkFont(true)
                .init();

        showDialog();
        // The progress dialog is dismissed on both success and error. On error the profile views
        // keep their layout defaults.
        CenterAPI.getInstance().getPersonalInfo(BeanPersonalInfo.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                // The cast holds because the response is parsed into the class passed as the first
                // argument.
                BeanPersonalInfo bean = (BeanPersonalInfo) object;
                setData(bean.data);
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Fills every profile view from one response. The three region names are joined with no
     * separator.
     */
    private void setData(BeanPersonalInfo.DataDTO data) {

        UtilImageLoader.loadAvatar(data.avatar, iv_avatar);
        tv_nickname.setText(data.personName);
        tv_phone.setText(data.mobile);
        tv_business_license.setText(data.businessLicense);
        UtilImageLoader.loadImg(data.businessLicenseUrl, iv_business_license);

        // Example: province "P", city null, county "D" gives "PD". With all three null the text is
        // set to the empty string.
        String place = "";
        if (data.province != null) {
            place = data.province.name;
        }
        if (data.city != null) {
            place = place + data.city.name;
        }
        if (data.county != null) {
            place = place + data.county.name;
        }
        tv_province.setText(place);
        tv_corporate_name.setText(data.name);
        tv_address_detail.setText(data.address);
        UtilImageLoader.loadImg(data.shopFrontUrl, iv_door_head_photo);

    }

    @OnClick({R.id.iv_back, R.id.iv_avatar, R.id.tv_address_detail, R.id.tv_nickname})
    public void OnClick(View view) {
        // The avatar tap opens the picker popup. The nickname and address taps pass the text
        // currently shown as the starting value for the editor.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_avatar:
                showPopuWindow();
                break;
            case R.id.tv_nickname:
                ActivityModifyName.startActivity(mContext, tv_nickname.getText().toString());
                break;
            case R.id.tv_address_detail:
                ActivityModifyDetailedAddress.startActivity(mContext, tv_address_detail.getText().toString());
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When an editor returns without a result Intent, data is null and getStringExtra throws.
        // The empty catch swallows that, so the view is left as it was.
        try {
            switch (requestCode) {
                // name changed
                case 203:
                    // An empty or missing extra leaves the current nickname unchanged. Only a
                    // non-empty value overwrites it.
                    if (!TextUtils.isEmpty(data.getStringExtra("personName")))
                        tv_nickname.setText(data.getStringExtra("personName"));
                    break;
                // detailed address changed
                case 204:
                    // Same rule for the address: only a non-empty returned value replaces the
                    // shown text.
                    if (!TextUtils.isEmpty(data.getStringExtra("detailedAddress")))
                        tv_address_detail.setText(data.getStringExtra("detailedAddress"));
                    break;

            }
        } catch (Exception e) {

        }

    }

    private void showPopuWindow() {

        // A fresh popup anchored to the avatar view is built on every tap and given the shared
        // listener.
        popup = new PicPopup(this, iv_avatar);
        popup.setOnPopupItemClickListener(onPopupItemClickListener);
    }

    /**
     * 上传图片
     */
    private void uploadImg(LocalMedia localMedia) {
        // The dialog stays open across both requests. It is dismissed by either request's error or
        // by the final success.
        showDialog();
        // The file is built from the media's real path, so the upload reads the compressed or
        // original file on disk.
        File file = new File(localMedia.getRealPath());
        CenterAPI.getInstance().uploadImage(localMedia.getMimeType(), localMedia.getFileName(), file, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }

            @Override
            public void onSuccess(Object object) {
                BeanCurrency bean = (BeanCurrency) object;
                // The upload response's data is cast to String. That string becomes the new avatar
                // value.
                avatar = (String) bean.data;

                Map<String, String> map = new HashMap<>();
                map.put("avatar", avatar);
                // The avatar-change request starts only after the upload succeeds. If the upload
                // fails, the profile is not changed.
                CenterAPI.getInstance().modifyAvartar(map, BeanCurrency.class, new OnRequestListener() {
                    @Override
                    public void onError(int code, String msg) {
                        dismissDialog();
                    }

                    @Override
                    public void onSuccess(Object object) {

                        dismissDialog();
                        // The image is reloaded from the uploaded value rather than the local
                        // file, so it shows what the server now stores.
                        UtilImageLoader.loadAvatar(avatar, iv_avatar);

                    }
                });

            }
        });

    }


}
