/*
 * Invitation screen that loads a QR-code image from ConstantAPI.Share_Qrcode_Url into iv_qr_code
 * and shares it as a picture through WeChatShareUtils. The share helper is obtained in initDatas
 * and used later in OnClick. When WeChat sharing is not supported, the tap only shows a toast.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.utils.BitMapUtil;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.utils.WeChatShareUtils;

public class ActivityShareInvitation extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ActivityShareInvitation.class);
        context.startActivity(intent);
    }

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    WeChatShareUtils weChatShareUtils;

    @Override
    public void initDatas() {

        mImmersionBar
                .statusBarView(top_view)
                .statusBarDarkFont(true)
                .init();

        // OnClick depends on this field. The helper must be assigned here, before the share button
        // can be tapped.
        weChatShareUtils = WeChatShareUtils.getInstance(ActivityShareInvitation.this);

        Log.d("login_log", "Share_Qrcode_Url  = " + ConstantAPI.Share_Qrcode_Url);
        // The displayed image and the shared bitmap both come from the same URL constant. Changing
        // one means changing the other.
        UtilImageLoader.loadImg_share(ConstantAPI.Share_Qrcode_Url, iv_qr_code);
    }


    @OnClick({R.id.iv_back,R.id.tv_share})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                // The support check comes first, so sharePicture is only called when the helper
                // reports WeChat support.
                if(weChatShareUtils.isSupportWX()){
                    // The bitmap is obtained from the URL by BitMapUtil.returnBitMap at tap time,
                    // not taken from the ImageView. The final 0 is passed to sharePicture
                    // unchanged.
                    weChatShareUtils.sharePicture(BitMapUtil.returnBitMap(ConstantAPI.Share_Qrcode_Url), "分享", 0);
                }else {
                    UtilsToast.showSingleToast_Center("手机上微信版本不支持分享功能");
                }
                break;


        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_invitation;
    }



}
