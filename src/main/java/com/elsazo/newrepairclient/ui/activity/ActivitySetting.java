/*
 * Settings screen that sends each tapped row to its own screen and handles logout. It registers on
 * the default EventBus in initDatas and unregisters in onDestroy, so onLoginLenster only receives
 * events while the screen exists. Logout deletes the stored user info and broadcasts
 * "loginout_success" to other subscribers. After a 500 ms delay it opens the login screen and
 * closes itself.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanLogin;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.utils.UtilsToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivitySetting extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ActivitySetting.class);
        context.startActivity(intent);
    }



    /**
     * Receives every String posted on the default EventBus while registered. Because contains is
     * used, any message with "update_password" inside it closes this screen, for example
     * "update_password_success". Empty or null messages are ignored.
     */
    @Subscribe
    public void onLoginLenster(String message) {
        if(!TextUtils.isEmpty(message)){
            if (message.contains("update_password")){
                finish();
            }
        }
    }


    @BindView(R.id.top_view)
    View top_view;

    @Override
    public void initDatas() {
        // Registration happens before anything can post to this screen, and the unregister in
        // onDestroy ends it. Without the unregister the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().register(this);
        mImmersionBar
                .statusBarView(top_view)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Each listed id is routed through the single OnClick below. An id added here needs a matching
     * case in the switch, or taps on it do nothing.
     */
    @OnClick({R.id.iv_back,
            R.id.tv_feedback,
            R.id.tv_version_info,
            R.id.tv_user_agreement,
            R.id.tv_user_privacy,
            R.id.tv_clear_cache,
            R.id.tv_change_password,
            R.id.tv_control_over_invoices,
            R.id.tv_logout
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_feedback:
                ActivityFeedback.startActivity(mContext);
                break;
            case R.id.tv_version_info:
                ActivityVersionInfo.startActivity(mContext);
                break;
            case R.id.tv_user_agreement:
                // The agreement and privacy rows open the same screen and differ only in the title
                // and the URL constant passed in.
                ActivityUserAgreement.startActivity(mContext, "《用户协议》", ConstantAPI.Registration_URL);
                break;
            case R.id.tv_user_privacy:
                ActivityUserAgreement.startActivity(mContext, "《隐私政策》", ConstantAPI.privacyURL);
                break;
            case R.id.tv_clear_cache:
                break;
            case R.id.tv_change_password:
                ActivityChangePassword.startActivity(mContext);
                break;
            case R.id.tv_control_over_invoices:
                ActivityInvoiceList.startActivity(mContext);
                break;
            case R.id.tv_logout:
                // Order matters here. The stored user info is removed before "loginout_success" is
                // posted, so subscribers that react to the event already see no logged-in user.
                CenterDB.getInstance().deleteBean(BeanLogin.BeanUserInfo.class);
                UtilsToast.showSingleToast_Center("退出成功");
                EventBus.getDefault().post("loginout_success");
                // The Handler is created on the main thread and runs the Runnable there after 500
                // ms. This leaves the toast briefly visible before the login screen opens and this
                // one finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityLogin.startActivity(ActivitySetting.this);
                        finish();
                    }
                },500);
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in initDatas.
        EventBus.getDefault().unregister(this);
    }
}
