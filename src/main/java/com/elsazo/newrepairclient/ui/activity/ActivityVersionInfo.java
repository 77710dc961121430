/*
 * Displays the app's version name, taken from BuildConfig at build time, inside the format string
 * version_info_tip_2, with iv_back closing the screen.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.elsazo.newrepairclient.BuildConfig;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.base.BaseActivity;

/**
 * 版本信息：显示当前版本号。
 */
public class ActivityVersionInfo extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityVersionInfo.class));
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(findViewById(R.id.top_view)).statusBarDarkFont(true).init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TextView tv_version = findViewById(R.id.tv_version);
        // VERSION_NAME is substituted into the resource's format placeholder; String.format
        // ignores an argument with no matching placeholder, so the version would not appear.
        tv_version.setText(String.format(getResources().getString(R.string.version_info_tip_2), BuildConfig.VERSION_NAME));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_version_info;
    }
}
