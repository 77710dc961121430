/*
 * Shows a screen with a fixed layout and loads no data. Its only setup tints the status bar
 * through the shared immersion-bar helper, using top_view as the placeholder and dark status
 * icons.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.base.BaseActivity;

/**
 * Describe: 雨刮器界面
 */
public class ActivityWiperBlade extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityWiperBlade.class));
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wiper_blade;
    }

}
