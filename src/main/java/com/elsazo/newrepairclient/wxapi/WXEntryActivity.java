/*
 * Receives WeChat Open SDK callbacks for login authorization and for sharing. onCreate and
 * onNewIntent hand the intent to api.handleIntent, which calls back onResp on this activity. A
 * successful authorization stores the code in static CODE and sends it with the device model to
 * the server through getLoginWeixin. The reply either opens the phone-binding screen when no
 * mobile number is linked, or saves the user info in CenterDB and posts login events on EventBus.
 * isOK and CODE are static, so other classes can read the latest auth outcome after this activity
 * has closed.
 */
package com.elsazo.newrepairclient.wxapi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanLogin;
import com.elsazo.newrepairclient.api.bean.BeanWeixinLogin;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.ui.activity.ActivityWeixinBand;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    /**
     * Set true only once a code has been received and the server request issued, false on denial
     * or any unlisted error; a user cancel leaves the previous value.
     */
    public static boolean isOK ;
    public static String CODE;
    @Override
    public int getLayoutId() {
        return 0;
    }
    @Override
    public void initDatas() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        // The third argument turns on the SDK's signature check for the calling app.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        // The SDK parses the intent and dispatches to onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the next line handles the fresh
        // callback rather than the launch intent.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
        finish();

    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("weixin_log", "resp.errCode  = " + resp.errCode);
        Log.d("weixin_log", "resp.getType()  = " + resp.getType());
        // An auth response is a SendAuth.Resp, so the cast is valid only inside this branch.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
            final SendAuth.Resp sendResp = (SendAuth.Resp) resp;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(WXEntryActivity.this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
                    isOK = false;

                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(WXEntryActivity.this, "用户取消授权", Toast.LENGTH_SHORT).show();

                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // One-time authorization code from WeChat, exchanged by the server for the
                    // user's session.
                    CODE = sendResp.code;
                    Log.d("weixin_log", "CODE received");
                    getAccessToken(CODE);
                    isOK = true;
                    break;
                default:
                    isOK = false;
                    break;
            }
            // Every auth outcome, including success, closes this activity after the switch.
            finish();
        }else  if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){

                // Share results only toast success or failure; nothing is posted to EventBus.
                if(resp.errCode==BaseResp.ErrCode.ERR_OK){
                    UtilsToast.showSingleToast_Center("分享成功");
                }else {
                    UtilsToast.showSingleToast_Center("分享失败");
                }
            finish();

        }

    }

    private void getAccessToken(String code) {
        // Request body: the auth code plus Build.MODEL under "device".
        Map map = new HashMap();
        map.put("code",code);
        map.put("device", Build.MODEL);
        CenterAPI.getInstance().getLoginWeixin(map, BeanWeixinLogin.class,
                new OnRequestListener<BeanWeixinLogin>() {

                    @Override
                    public void onError(int code, String error) {
                        Log.d("login_log", "onError  code  = " + code + ",  error = " + error);
                        UtilsToast.showSingleToast_Center(error);
                        finish();
                    }

                    @Override
                    public void onSuccess(BeanWeixinLogin bean) {
                        // Success is judged by the status string "200", not by the request
                        // callback; any other status shows bean.message and finishes.
                        if ("200".equals(bean.status)) {
                            // Without a bound phone number the user is not logged in here; the
                            // server's weixinToken is passed to the binding screen instead.
                            if (!bean.data.mobileExisted) {//没有绑定手机号
                                ActivityWeixinBand.startActivity(WXEntryActivity.this,bean.data.weixinToken);
                            } else {
                                //已绑定手机号
                                BeanLogin beanLogin = new BeanLogin();
                                // beanLogin.data is what reaches CenterDB.
                                beanLogin.data = new BeanLogin.BeanUserInfo();
                                // Only uid, name, sessionId and token are copied, so other
                                // BeanUserInfo fields stay at their defaults in CenterDB.
                                beanLogin.data.uid = bean.data.uid;
                                beanLogin.data.name = bean.data.name;
                                beanLogin.data.sessionId = bean.data.sessionId;
                                beanLogin.data.token = bean.data.token;
                                CenterDB.getInstance().setBean(beanLogin.data);
                                // Both strings are posted, so a String subscriber receives two
                                // events for one login.
                                EventBus.getDefault().post("userlogin_success");
                                EventBus.getDefault().post("weixinlogin_success");
                                UtilsToast.showSingleToast_Center(getResources().getString(R.string.login_tip_13));

                            }
                            finish();
                        } else {
                            UtilsToast.showSingleToast_Center(bean.message);
                            finish();
                        }
                    }
                });

    }
}
