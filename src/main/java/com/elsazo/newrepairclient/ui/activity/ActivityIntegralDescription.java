/*
 * Loads the points-description document and shows it as formatted text. initDatas requests the
 * agreement content at ConstantAPI.integralURL. On status "200" with data, it parses the HTML with
 * Html.fromHtml into the single content view. On error or any other status the dialog is dismissed
 * and the view keeps its layout text; errors are also logged.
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
import com.elsazo.newrepairclient.api.bean.BeanAgreement;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;

/**
 * 积分说明：内容从积分说明文档获取。
 */
public class ActivityIntegralDescription extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityIntegralDescription.class));
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(findViewById(R.id.top_view)).statusBarDarkFont(true).init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // A local rather than a field, because its only use is inside the success callback, which
        // captures it.
        TextView tv_content = findViewById(R.id.tv_content);
        showDialog();
        CenterAPI.getInstance().getAgreement(ConstantAPI.integralURL, BeanAgreement.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanAgreement bean = (BeanAgreement) o;
                if ("200".equals(bean.status) && bean.data != null) {
                    // Html.fromHtml is given no image getter, so img tags are not fetched and only
                    // text styling is applied.
                    tv_content.setText(Html.fromHtml(bean.data.content));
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
    public int getLayoutId() {
        return R.layout.activity_integral_description;
    }
}
