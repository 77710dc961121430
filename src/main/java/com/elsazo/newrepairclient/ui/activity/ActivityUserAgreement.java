/*
 * Shows a titled page whose body text is fetched from a url given by the caller. startActivity
 * puts the title and url into the intent. initDatas reads them back, sets the title, shows a
 * progress dialog and requests the content. A successful reply fills the text view as HTML.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanUserAgreement;
import com.elsazo.newrepairclient.base.BaseActivity;

/**
 * 用户协议、隐私政策：标题由调用方给出，内容从 url 获取。
 */
public class ActivityUserAgreement extends BaseActivity {

    /**
     * initDatas reads both extras back under the same keys, so a change to a key must be made in
     * both places.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, ActivityUserAgreement.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(findViewById(R.id.top_view)).statusBarDarkFont(true).init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        TextView tv_content = findViewById(R.id.tv_content);
        showDialog();
        CenterAPI.getInstance().getUserAgreement(getIntent().getStringExtra("url"), BeanUserAgreement.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanUserAgreement bean = (BeanUserAgreement) o;
                // Only a "200" status with data present fills the body; any other reply leaves the
                // page empty, with no message to the user.
                if ("200".equals(bean.status) && bean.data != null) {
                    tv_content.setText(Html.fromHtml(bean.data.content));
                }
            }

            @Override
            public void onError(int error_code, String error_message) {
                // The dialog is dismissed on both paths, so a failed request does not leave it
                // showing; the error itself is only logged.
                dismissDialog();
                Log.d("login_log", "onError  code  = " + error_code + ",  error = " + error_message);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }
}
