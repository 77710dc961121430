/*
 * Links a phone number to a WeChat login whose token arrives as the "weixinToken" extra. getCode
 * asks the server to send a code to the entered number and starts a 60-second lockout on the
 * resend button. band sends number, code, token and device model. On a "200" reply it stores the
 * returned login data in CenterDB, posts two string events on the default EventBus, toasts and
 * closes. Other replies show the server's message, and network errors are only logged.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanLogin;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.utils.UtilsToast;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信登录后绑定手机号：验证码校验通过后保存登录信息。
 */
public class ActivityWeixinBand extends BaseActivity {
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.et_login_phone)
    EditText et_login_phone;
    @BindView(R.id.tv_login_get_code)
    TextView tvLoginGetCode;
    @BindView(R.id.et_login_code)
    EditText et_login_code;
    @BindView(R.id.tv_login)
    TextView tv_login;

    /**
     * Created in initDatas and cancelled in onDestroy; its ticks drive the label and the enabled
     * state of tvLoginGetCode.
     */
    MyCountDownTimer timer;
    /**
     * Read once from the intent in initDatas and sent unchanged with the bind request.
     */
    String weixinToken;

    public static void startActivity(Context context, String weixinToken) {
        Intent intent = new Intent(context, ActivityWeixinBand.class);
        intent.putExtra("weixinToken", weixinToken);
        context.startActivity(intent);
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        weixinToken = getIntent().getStringExtra("weixinToken");
        // 60 000 ms in total with one tick every 1 000 ms, so the button label counts down in
        // whole seconds for one minute.
        timer = new MyCountDownTimer(60 * 1000, 1000);
    }

    @OnClick({R.id.tv_login_get_code, R.id.tv_login, R.id.tv_close})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_get_code:
                getCode();
                break;
            case R.id.tv_login:
                band();
                break;
            // tv_close leaves without binding, so nothing is saved and no event is posted.
            case R.id.tv_close:
                finish();
                break;
        }
    }

    private void getCode() {
        // Only emptiness is checked; the number's format is left for the server to judge.
        if (TextUtils.isEmpty(et_login_phone.getText().toString())) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.login_tip_11));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", et_login_phone.getText().toString());
        showDialog();
        CenterAPI.getInstance().getWeixinPhoneCode(map, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanCurrency currency = (BeanCurrency) o;
                if ("200".equals(currency.status)) {
                    UtilsToast.showSingleToast_Center("验证码已发送");
                    // Cancelling first clears a countdown still running from an earlier send, so
                    // the lockout always restarts at the full 60 seconds.
                    timer.cancel();
                    timer.start();
                } else {
                    UtilsToast.showSingleToast_Center(currency.message);
                }
            }

            @Override
            public void onError(int error_code, String error_message) {
                dismissDialog();
                Log.d("login_log", "onError  code  = " + error_code + ",  error = " + error_message);
            }
        });
    }

    private void band() {
        // The same phone check as in getCode, followed by a check for an entered code, so no
        // request goes out with either field empty.
        if (TextUtils.isEmpty(et_login_phone.getText().toString())) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.login_tip_11));
            return;
        }
        if (TextUtils.isEmpty(et_login_code.getText().toString())) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.login_tip_12));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", et_login_phone.getText().toString());
        map.put("securityCode", et_login_code.getText().toString());
        map.put("weixinToken", weixinToken);
        map.put("device", Build.MODEL);
        showDialog();
        CenterAPI.getInstance().getWeixinPhone(map, BeanLogin.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanLogin bean = (BeanLogin) o;
                if ("200".equals(bean.status)) {
                    // Saved before the two events are posted, so the stored login is already in
                    // place when "userlogin_success" and then "weixinlogin_success" go out.
                    CenterDB.getInstance().setBean(bean.data);
                    EventBus.getDefault().post("userlogin_success");
                    EventBus.getDefault().post("weixinlogin_success");
                    UtilsToast.showSingleToast_Center(getResources().getString(R.string.login_tip_13));
                    finish();
                } else {
                    UtilsToast.showSingleToast_Center(bean.message);
                }
            }

            @Override
            public void onError(int error_code, String error_message) {
                dismissDialog();
                Log.d("login_log", "onError  code  = " + error_code + ",  error = " + error_message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they cannot update the button after the activity is gone; this
        // relies on initDatas having created the timer.
        timer.cancel();
        super.onDestroy();
    }

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvLoginGetCode.setEnabled(false);
            tvLoginGetCode.setSelected(true);
            // Whole seconds left, by integer division: 42 700 ms remaining shows as 42.
            tvLoginGetCode.setText(String.format(getResources().getString(R.string.login_tip_10), "" + millisUntilFinished / 1000L));
        }

        @Override
        public void onFinish() {
            // Re-enables and unselects the button and restores its original label, which ends the
            // lockout.
            tvLoginGetCode.setEnabled(true);
            tvLoginGetCode.setSelected(false);
            tvLoginGetCode.setText(getResources().getString(R.string.login_tip_6));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weixin_band;
    }
}
