/*
 * Resets a forgotten password by phone. getCode asks the server to send a verification code to the
 * entered mobile number, and on a "200" status starts a 60-second countdown that locks the
 * get-code button. submit checks the mobile number, code, password and its repeat in that order,
 * then sends the mobile number, securityCode and password. On "200" it posts "update_password" and
 * closes. initDatas creates the one timer, which getCode restarts and onDestroy cancels.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.utils.UtilsToast;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码：手机验证码校验后设置新密码。
 */
public class ActivityForgetPassword extends BaseActivity implements View.OnClickListener {
    EditText et_phone;
    EditText et_code;
    EditText et_password;
    EditText et_password_again;
    TextView tv_get_code;

    /**
     * A single timer is reused for every code request; getCode restarts it rather than creating a
     * new one.
     */
    MyCountDownTimer timer;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityForgetPassword.class));
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(findViewById(R.id.top_view)).statusBarDarkFont(true).init();
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        et_password = findViewById(R.id.et_password);
        et_password_again = findViewById(R.id.et_password_again);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The countdown runs 60 000 ms in 1 000 ms ticks, so the label updates about once per
        // second.
        timer = new MyCountDownTimer(60 * 1000, 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getCode() {
        // Only emptiness is checked here; the number's format is left to the server.
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.login_tip_11));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", et_phone.getText().toString());
        showDialog();
        CenterAPI.getInstance().getForgetPasswordCode(map, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanCurrency currency = (BeanCurrency) o;
                if ("200".equals(currency.status)) {
                    UtilsToast.showSingleToast_Center("验证码已发送");
                    // Cancelling before start makes a repeat request restart the countdown from 60
                    // seconds instead of continuing the old one.
                    timer.cancel();
                    timer.start();
                } else {
                    UtilsToast.showSingleToast_Center(currency.message);
                }
            }

            @Override
            public void onError(int error_code, String error_message) {
                dismissDialog();
                // Errors are only logged. The dialog closes, the button stays enabled and the
                // timer does not start.
                Log.d("login_log", "onError  code  = " + error_code + ",  error = " + error_message);
            }
        });
    }

    private void submit() {
        String mobile = et_phone.getText().toString();
        String code = et_code.getText().toString();
        String password = et_password.getText().toString();
        // The checks run in order and stop at the first failure, so a missing number is reported
        // before a missing code or password.
        if (TextUtils.isEmpty(mobile)) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.login_tip_11));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.login_tip_12));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.login_tip_18));
            return;
        }
        if (!password.equals(et_password_again.getText().toString())) {
            UtilsToast.showSingleToast_Center("两次输入的密码不一致");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The code is sent under the key securityCode, next to mobile and password; the repeat is
        // not sent.
        map.put("securityCode", code);
        map.put("password", password);
        showDialog();
        CenterAPI.getInstance().setNewPassword(map, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanCurrency currency = (BeanCurrency) o;
                if ("200".equals(currency.status)) {
                    UtilsToast.showSingleToast_Center("密码修改成功");
                    // Only the update_password event is posted here. Unlike the password change
                    // screen, no local user record is deleted and no login screen is opened.
                    EventBus.getDefault().post("update_password");
                    finish();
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

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so that no later tick or finish updates
        // tv_get_code on a closed screen.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * An inner, non-static class, so it can reach tv_get_code and getResources of the enclosing
     * activity.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables and selects the button, which keeps it locked for the whole
            // countdown.
            tv_get_code.setEnabled(false);
            tv_get_code.setSelected(true);
            // millisUntilFinished / 1000 gives the whole seconds left, so 59 400 ms shows 59. That
            // number fills the placeholder in login_tip_10.
            tv_get_code.setText(String.format(getResources().getString(R.string.login_tip_10), "" + millisUntilFinished / 1000L));
        }

        @Override
        public void onFinish() {
            // At the end the button is enabled again, deselected and given its normal label, ready
            // for another request.
            tv_get_code.setEnabled(true);
            tv_get_code.setSelected(false);
            tv_get_code.setText(getResources().getString(R.string.login_tip_6));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }
}
