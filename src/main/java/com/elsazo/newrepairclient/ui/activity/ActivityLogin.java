/*
 * Login screen that signs a user in with phone and password, phone and an SMS code, or starts
 * WeChat authorization. Onclick handles every bound click. isCodeLogin picks which form
 * showPasswordOrCodeUi shows and which endpoint login calls; both login paths end in setData,
 * which stores the returned user in CenterDB, posts "userlogin_success" on EventBus and closes the
 * screen. getCode asks the server for an SMS code and starts MyCountDownTimer, which keeps the
 * code button disabled while it counts down. initDatas must run first, because it registers with
 * EventBus and creates the timer and WeChat handle that the click handlers and onDestroy use.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanLogin;
import com.elsazo.newrepairclient.api.bean.BeanWeixinLogin;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityLogin extends BaseActivity {

    @BindView(R.id.ll_password_login)
    LinearLayout ll_password_login;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.et_login_code)
    EditText et_login_code;

    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    @BindView(R.id.tv_login_get_code)
    TextView tvLoginGetCode;

    @BindView(R.id.iv_register_agreement)
    ImageView iv_register_agreement;
    @BindView(R.id.tv_register_agreement)
    TextView tv_register_agreement;

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.et_login_phone)
    EditText et_login_phone;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_show_password)
    ImageView iv_show_password;

    /**
     * Created once in initDatas with a 60 s span and a 1 s tick, restarted by getCode after each
     * code is sent, and cancelled in onDestroy.
     */
    private MyCountDownTimer timer;
    /**
     * WeChat SDK handle, used only to send the authorization request from the iv_wechat click.
     */
    private IWXAPI iwxapi;

    /**
     * True means the SMS code form is shown and false means the password form.
     */
    boolean isCodeLogin = false; //是否验证码登入，否时密码登入。
    boolean isShowPassword = false; //是否显示密码
    boolean isShowRegistration = false; //注册协议是否勾选

    /**
     * No extras are passed, and isCodeLogin starts false, so the screen always opens in password
     * mode.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityLogin.class));
    }

    @Override
    public void initDatas() {
        // Registered here and unregistered in onDestroy; onLoginLenster receives String events
        // only between those two calls.
        EventBus.getDefault().register(this);
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        // 60 000 ms in total with a tick every 1000 ms, so the code button shows whole seconds
        // left until onFinish restores it.
        timer = new MyCountDownTimer(60 * 1000, 1000);

        // The third argument turns on the SDK's signature check. The request this handle sends is
        // built in Onclick.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);


        // Both views are refreshed from the initial flags so the layout matches isCodeLogin = false
        // (password mode) and the hidden password state.
        showPasswordOrCodeUi();
        showPassword();
        // Makes the agreement sentence clickable, so its two bracketed titles open the agreement
        // and privacy pages.
        settextview(tv_register_agreement, getResources().getString(R.string.register_tip_36));
        // The box starts unchecked because isShowRegistration is false, so login refuses to send
        // until the user taps it.
        iv_register_agreement.setSelected(isShowRegistration);
    }

    /**
     * Wraps str in a spannable and adds two click spans. The first starts at the first 《 and opens
     * the user agreement; the second starts at the last 《 and opens the privacy policy. Both
     * recolor their text and remove the underline. str must contain 《, because indexOf would
     * otherwise return -1 and give a negative span start.
     */
    private void settextview(TextView textView, String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(str);
        //《用户协议》
        int i = str.indexOf("《");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityUserAgreement.startActivity(mContext, "《用户协议》", ConstantAPI.Registration_URL);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_F8525F));
                ds.setUnderlineText(false);
            }
        }, i, i + 11, 0);
        //《隐私政策》
        int i1 = str.lastIndexOf("《");
        // Six characters from the last 《 exactly cover a title such as 《隐私政策》.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityUserAgreement.startActivity(mContext, "《隐私政策》", ConstantAPI.privacyURL);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_F8525F));
                ds.setUnderlineText(false);
            }
        }, i1, i1 + 6, 0);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // the titles would not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ssb, TextView.BufferType.SPANNABLE);
    }


    /**
     * ActivityLogin_ViewBinding routes nine views here through a debouncing listener. Each case
     * either flips a flag and redraws its view, or starts a request or another screen.
     */
    @OnClick({R.id.tv_login, R.id.iv_register_agreement, R.id.tv_code_login, R.id.tv_forget_password, R.id.tv_login_to_register,
            R.id.iv_show_password, R.id.tv_login_get_code, R.id.tv_password_login, R.id.iv_wechat})
    void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_show_password:
                isShowPassword = !isShowPassword;
                showPassword();
                break;
            case R.id.iv_wechat:
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The current time in milliseconds is used as the state string, so each request
                // carries a different value.
                req.state = String.valueOf(System.currentTimeMillis());
                iwxapi.sendReq(req);
                break;
            case R.id.iv_register_agreement:
                // Only the flag and the icon change here; login reads this flag as its last check
                // before sending.
                isShowRegistration = !isShowRegistration;
                iv_register_agreement.setSelected(isShowRegistration);
                break;
            case R.id.tv_code_login:
                // Only the mode flag changes, and neither field is cleared, so text typed in one
                // mode is still there after switching back.
                isCodeLogin = true;
                showPasswordOrCodeUi();
                break;
            case R.id.tv_password_login:
                isCodeLogin = false;
                showPasswordOrCodeUi();
                break;
            case R.id.tv_login_get_code:
                getCode();
                break;
            case R.id.tv_forget_password:
                ActivityForgetPassword.startActivity(this);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_login_to_register:
                ActivityRegister.startActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the eye icon's selected state and the field's transformation in step with
     * isShowPassword. HideReturnsTransformationMethod shows the plain text;
     * PasswordTransformationMethod masks it.
     */
    private void showPassword(){
        iv_show_password.setSelected(isShowPassword);
        if (isShowPassword) {
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * The two groups are always opposite. Password mode shows ll_password_login and ll_password
     * and hides ll_code and tv_password_login; code mode does the reverse.
     */
    private void showPasswordOrCodeUi() {
        if (!isCodeLogin) {
            ll_password_login.setVisibility(View.VISIBLE);
            ll_password.setVisibility(View.VISIBLE);

            ll_code.setVisibility(View.GONE);
            tv_password_login.setVisibility(View.GONE);
        } else {
            ll_password_login.setVisibility(View.GONE);
            ll_password.setVisibility(View.GONE);

            ll_code.setVisibility(View.VISIBLE);
            tv_password_login.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks, in this order: phone, SMS code (code mode only), password (password mode only), then
     * the agreement box. It shows the first failing tip and sends nothing. For example, code mode
     * with an empty code but a filled password stops at login_tip_12. The map always carries the
     * mobile number and the device model, then gets password or securityCode depending on the
     * mode. Both success callbacks go through setData.
     */
    private void login() {
        if (TextUtils.isEmpty(et_login_phone.getText().toString())) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.login_tip_11));
            return;
        }
        if (TextUtils.isEmpty(et_login_code.getText().toString()) && isCodeLogin) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.login_tip_12));
            return;
        }

        if (TextUtils.isEmpty(et_password.getText().toString()) && !isCodeLogin) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.login_tip_18));
            return;
        }

        if (!isShowRegistration) {//注册协议未勾选
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.register_tip_37));
            return;
        }

        String mobile = et_login_phone.getText().toString();
        String code = et_login_code.getText().toString();
        String password = et_password.getText().toString();

        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("device", Build.MODEL);
        // The dialog is closed in setData on success or in onError.
        showDialog();

        if (!isCodeLogin) {
            map.put("password", password);
            CenterAPI.getInstance().login(map, BeanLogin.class, new OnRequestListener() {
                @Override
                public void onSuccess(Object o) {
                    setData(o);
                }

                @Override
                public void onError(int error_code, String error_message) {
                    dismissDialog();
                }
            });
        } else {
            map.put("securityCode", code);
            CenterAPI.getInstance().loginBySecurityCode(map, BeanLogin.class, new OnRequestListener() {
                @Override
                public void onSuccess(Object o) {
                    setData(o);
                }

                @Override
                public void onError(int error_code, String error_message) {
                    dismissDialog();
                }
            });
        }
    }

    /**
     * The server reports success as status "200", and only then is the user stored, the event
     * posted and the screen closed. Any other status shows the server's message and leaves the
     * form open for another try.
     */
    private void setData(Object o) {
        BeanLogin bean = (BeanLogin) o;
        dismissDialog();
        if ("200".equals(bean.status)) {
            CenterDB.getInstance().setBean(bean.data);
            // Tells EventBus subscribers about the login. This activity's own subscriber also
            // receives it but ignores it, because the string does not contain
            // "weixinlogin_success".
            EventBus.getDefault().post("userlogin_success");
            dismissDialog();
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.login_tip_13));
            finish();
        } else {
            UtilsToast.showSingleToast_Center(bean.message);
        }
    }

    /**
     * Needs only a non-empty phone number. On status "200" it cancels any running countdown before
     * starting a new one, so two timers never tick together. Errors are only logged.
     */
    private void getCode() {
        if (TextUtils.isEmpty(et_login_phone.getText().toString())) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.login_tip_11));
            return;
        }
        String mobile = et_login_phone.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        showDialog();
        CenterAPI.getInstance().getLoginCode(map, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanCurrency currency = (BeanCurrency) o;
                if (currency.status.equals("200")) {
                    UtilsToast.showSingleToast_Center("验证码已发送");
                    if (timer != null) {
                        timer.cancel();
                    }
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

    /**
     * Exchanges a WeChat authorization code for a login. If the server says no phone is bound
     * (mobileExisted false), it opens ActivityWeixinBand with the weixinToken. Otherwise it copies
     * uid, name, sessionId and token into a new BeanLogin.BeanUserInfo and stores it the same way
     * setData does. Both "200" branches close the screen; any other status shows the message.
     */
    private void getAccessToken(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        showDialog();
        CenterAPI.getInstance().getLoginWeixin(map, BeanWeixinLogin.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                BeanWeixinLogin bean = (BeanWeixinLogin) o;
                dismissDialog();
                if ("200".equals(bean.status)) {
                    if (!bean.data.mobileExisted) {
                        ActivityWeixinBand.startActivity(mContext, bean.data.weixinToken);
                    } else {
                        // Copying into BeanLogin's user type means CenterDB gets the same type
                        // that the password and code paths store.
                        BeanLogin login = new BeanLogin();
                        login.data = new BeanLogin.BeanUserInfo();
                        login.data.uid = bean.data.uid;
                        login.data.name = bean.data.name;
                        login.data.sessionId = bean.data.sessionId;
                        login.data.token = bean.data.token;

                        CenterDB.getInstance().setBean(login.data);
                        EventBus.getDefault().post("userlogin_success");
                        dismissDialog();
                        UtilsToast.showSingleToast_Center(getResources().getString(R.string.login_tip_13));
                    }
                    finish();
                } else {
                    UtilsToast.showSingleToast_Center(bean.message);
                }
            }

            @Override
            public void onError(int error_code, String error_message) {
                Log.d("login_log", "onError  code  = " + error_code + ",  error = " + error_message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they do not update views after the activity is gone.
        // Unregistering drops the EventBus reference taken in initDatas.
        timer.cancel();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //微信登入成功后关闭本页面。
    @Subscribe
    public void onLoginLenster(String type) {
        // Receives every String posted on the default bus, including this screen's own
        // "userlogin_success". Null and empty strings are ignored, and only a string containing
        // "weixinlogin_success" closes the page.
        if (TextUtils.isEmpty(type)) return;
        if (type.contains("weixinlogin_success")) {
            finish();
        }
    }

    /**
     * An inner class so it can reach tvLoginGetCode. Each tick keeps the button disabled and
     * selected while showing the seconds left; onFinish enables it again with its normal label.
     */
    class MyCountDownTimer extends CountDownTimer {
        /*
         * 当开启计时器，便会每隔countDownInterval时间执行一次onTick()方法。*/
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override//每隔countDownInterval时间执行一次方法
        public void onTick(long millisUntilFinished) {
            tvLoginGetCode.setEnabled(false);
            tvLoginGetCode.setSelected(true);
            // Integer division truncates, so 59 400 ms left shows 59. That number is the format
            // argument of login_tip_10.
            tvLoginGetCode.setText(String.format(getResources().getString(R.string.login_tip_10), "" + millisUntilFinished / 1000L));
        }

        @Override//当总时间执行完之后执行方法
        public void onFinish() {
            tvLoginGetCode.setEnabled(true);
            tvLoginGetCode.setSelected(false);
            tvLoginGetCode.setText(getResources().getString(R.string.login_tip_6));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
