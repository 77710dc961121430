/*
 * Screen that loads a web page where parts of a vehicle are marked on a drawing, then passes the
 * marked parts to the parts list. initDatas reads the VIN and car id from the intent, configures
 * the WebView and requests an access token. Only a token response with status "200" builds the
 * page URL and loads it. The Next button asks the page for its part list through JavaScript,
 * replaces the stored DBMingJueParts record with the parsed list and opens ActivityPartsList with
 * the same car id.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanMingJueParts;
import com.elsazo.newrepairclient.api.bean.BeanMingJueToken;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.proxy.db.model.DBMingJueParts;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.proxy.network.GsonUtils;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.List;

public class ActivityDrawCircle extends BaseActivity {
    /*
    * 画图
    * */
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.top_view)
    View top_view;

    /**
     * Filled from the intent in initDatas; vin goes into the page URL and carId is passed on to
     * ActivityPartsList.
     */
    String vin = "";
    String carId = "";
    /**
     * token and UUID are set together, only from a successful token response, and getWebView reads
     * them once.
     */
    String token = "";
    String color = "#" + "ff6700";
    String UUID = "";


    /**
     * Entry point; initDatas reads both extras back under these same keys, so the key strings must
     * match.
     */
    public static void startActivity(Context context, String vin, String carId) {
        context.startActivity(new Intent(context, ActivityDrawCircle.class)
                .putExtra("vin", vin)
                .putExtra("carId", carId)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_circle;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        vin = getIntent().getStringExtra("vin");
        carId = getIntent().getStringExtra("carId");
        // A plain WebViewClient keeps navigation inside this WebView until getWebView replaces it
        // with one that overrides URL loading.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        // The page needs JavaScript, and the getPartList() call made on Next through
        // evaluateJavascript depends on it as well.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置是否支持缩放
        webSettings.setSupportZoom(false);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置默认字符编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // The loading dialog stays up for the whole token request and is dismissed in both
        // callbacks of getToken.
        showDialog();
        getToken();
    }

    private void getToken() {
        CenterAPI.getInstance().getMingJueToken(BeanMingJueToken.class,
                new OnRequestListener() {
                    @Override
                    public void onError(int code, String des) {
                        dismissDialog();
                        UtilsToast.showSingleToast_Center(des);
                    }

                    @Override
                    public void onSuccess(Object msg) {
                        dismissDialog();
                        BeanMingJueToken bean = (BeanMingJueToken) msg;
                        // Any status other than "200" shows the server message and leaves the
                        // WebView blank, so the page is never loaded without a token.
                        if ("200".equals(bean.status)) {
                            token = bean.data.accessToken;
                            UUID = bean.data.uuid;
                            getWebView();
                        } else {
                            UtilsToast.showSingleToast_Center(bean.message);
                        }
                    }
                });
    }

    private void getWebView() {
        // vin fills both vin and eventId, and tc is always empty. For example, vin ABC, token T
        // and no uuid give .../ycyj/#/pagehome?vin=ABC&eventId=ABC&token=T&tc=&uuid=.
        String url = ConstantAPI.Plugin_URL + "/ycyj/#/pagehome?vin=" + vin + "&eventId=" + vin + "&token=" + token + "&tc=";
        // The uuid parameter is always present; it is left empty when the token response carried
        // no uuid.
        if (!TextUtils.isEmpty(UUID)) {
            url += "&uuid=" + UUID;
        } else {
            url += "&uuid=";
        }
        webView.loadUrl(url);
        // Every link is loaded back into this same WebView, and returning true tells the system
        // the load has been handled here.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_back, R.id.tv_next})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back:
                // Steps back through the page's own history and does nothing on the first page;
                // iv_back is the button that closes the screen.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.tv_next:
                // The callback runs on the UI thread and receives the function's return value
                // encoded as a JSON string.
                webView.evaluateJavascript("javascript:getPartList()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.d("login_log_2", "value" + value);
                        // The page's JSON arrives wrapped as a quoted string, so backslashes and
                        // the outer quotes are stripped: "[{\"name\":\"x\"}]" becomes
                        // [{"name":"x"}].
                        value = value.replaceAll("\\\\", "");
                        if (value.startsWith("\"")) {
                            value = value.substring(1, value.length());
                        }
                        if (value.endsWith("\"")) {
                            value = value.substring(0, value.length() - 1);
                        }
                        Log.d("login_log_2", "value2 " + value);
                        // The previous part list is deleted before parsing, so if parsing yields
                        // null the store is left empty and the screen stays open.
                        CenterDB.getInstance().deleteBean(DBMingJueParts.class);
                        List<BeanMingJueParts> list = GsonUtils.GsonToList3(value, BeanMingJueParts.class);
                        if (list != null) {
                            DBMingJueParts db = new DBMingJueParts();
                            db.list = list;
                            CenterDB.getInstance().setBean(db);
                            // The parts list opens with the car id only after the new list is
                            // stored, and this screen then closes.
                            ActivityPartsList.startActivity(mContext, carId);
                            finish();
                        }
                    }
                });

                break;
        }
    }
}
