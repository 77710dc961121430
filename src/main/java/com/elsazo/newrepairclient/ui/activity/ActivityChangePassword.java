/*
 * Changes the password of the logged-in user. submit() checks that the old password is filled in,
 * that the new one is filled in and that it matches its repeat, then sends the old and new
 * passwords while a loading dialog shows. When the reply status is "200", the local user record is
 * deleted, the "loginout_success" and "update_password" events are posted, the login screen opens
 * and this screen closes. Any other status shows the server's message. initDatas binds the three
 * fields that submit reads.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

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
 * 修改密码：输入原密码和新密码；修改成功后退出登录，用新密码重新登录。
 */
public class ActivityChangePassword extends BaseActivity implements View.OnClickListener {
    EditText et_old_password;
    EditText et_password;
    EditText et_password_again;

    /**
     * Static launcher that needs only a Context; no extras are passed.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityChangePassword.class));
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(findViewById(R.id.top_view)).statusBarDarkFont(true).init();
        et_old_password = findViewById(R.id.et_old_password);
        et_password = findViewById(R.id.et_password);
        et_password_again = findViewById(R.id.et_password_again);
        // Both views share this activity as their listener, and onClick tells them apart by view
        // id.
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure, so an empty old password is reported
     * before an empty new one. Only the new password is compared with its repeat, so "abc" against
     * "abd" stops here with the mismatch toast.
     */
    private void submit() {
        String oldPassword = et_old_password.getText().toString();
        String password = et_password.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.change_password_tip_2));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.change_password_tip_3));
            return;
        }
        if (!password.equals(et_password_again.getText().toString())) {
            UtilsToast.showSingleToast_Center("两次输入的密码不一致");
            return;
        }
        // The repeat field is not sent; only the oldPassword and newPassword keys go to
        // changePassword.
        Map<String, String> map = new HashMap<>();
        map.put("oldPassword", oldPassword);
        map.put("newPassword", password);
        // Both callbacks dismiss this dialog first, so every reply path closes it.
        showDialog();
        CenterAPI.getInstance().changePassword(map, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanCurrency currency = (BeanCurrency) o;
                // Success is decided by the status string "200", not by onSuccess being called;
                // any other status falls to the else branch.
                if ("200".equals(currency.status)) {
                    UtilsToast.showSingleToast_Center("密码修改成功，请重新登录");
                    // 与设置页的退出登录相同：先删除本地用户，再通知；设置页收到 update_password 后关闭
                    CenterDB.getInstance().deleteBean(BeanLogin.BeanUserInfo.class);
                    EventBus.getDefault().post("loginout_success");
                    EventBus.getDefault().post("update_password");
                    // The login screen starts before finish() so that a screen is still shown once
                    // this one closes.
                    ActivityLogin.startActivity(ActivityChangePassword.this);
                    finish();
                } else {
                    UtilsToast.showSingleToast_Center(currency.message);
                }
            }

            @Override
            public void onError(int error_code, String error_message) {
                dismissDialog();
                // Errors are only logged under the login_log tag; the dialog closes and no toast
                // is shown.
                Log.d("login_log", "onError  code  = " + error_code + ",  error = " + error_message);
            }
        });
    }

    /**
     * Layout for this screen. It must hold every id looked up in initDatas, because findViewById
     * returns null for a missing id and the listener calls would then throw.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }
}
