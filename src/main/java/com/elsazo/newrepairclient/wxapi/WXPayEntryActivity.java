/*
 * Receives WeChat Open SDK payment results and turns each into a toast, an EventBus string and a
 * finish. Both onCreate and onNewIntent route the intent through handleIntent, which closes the
 * activity at once if the SDK does not recognize it. ERR_OK posts "pay_order_ok"; denial, cancel
 * and every other code post "pay_order_error".
 */
package com.elsazo.newrepairclient.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.utils.UtilsToast;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity {
    private IWXAPI api;

    @Override
    public int getLayoutId() {
        return 0;
    }
    @Override
    public void initDatas() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // onReq is ignored; only responses matter for payment results.
        boolean handled = api.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
                handleResp(resp);
            }
        });
        // handleIntent returns false for intents that are not SDK callbacks, and no response will
        // ever arrive to finish the activity, so it closes here.
        if (!handled) {
            finish();
        }
    }

    private void handleResp(BaseResp resp) {
        Log.d("weixin_log", "resp.errCode  = " + resp.errCode);
        // Each branch posts exactly one result event and finishes, so a subscriber sees one
        // outcome per callback.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post("pay_order_error");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "用户取消授权", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post("pay_order_error");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                UtilsToast.showSingleToast_Center("支付成功");
                EventBus.getDefault().post("pay_order_ok");
                finish();
                break;
            // Catches every other error code; the toast lists signature errors and an unregistered
            // or mismatched app ID as likely causes.
            default:
                Toast.makeText(this,
                        "签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常原因等",
                        Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post("pay_order_error");
                finish();
                break;
        }
    }
}
