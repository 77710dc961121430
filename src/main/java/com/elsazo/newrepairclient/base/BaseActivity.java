/*
 * Gives every screen one start-up order: register with ActivityCollector, set the layout and bind
 * views unless getLayoutId returns 0, create the status bar helper, then call initDatas. A single
 * loading dialog is created lazily and shown or dismissed through showDialog and dismissDialog,
 * and onDestroy closes it, unbinds views and unregisters the activity.
 */
package com.elsazo.newrepairclient.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elsazo.newrepairclient.utils.ActivityCollector;
import com.elsazo.newrepairclient.views.dialog.DialogLoading;
import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类：设置布局、绑定控件、沉浸式状态栏、加载框。
 * getLayoutId 返回 0 时不设置布局（微信回调页）。
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;
    public ImmersionBar mImmersionBar;
    private Unbinder unbinder;
    private DialogLoading dialogLoading;

    public abstract int getLayoutId();

    public abstract void initDatas();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityCollector.addActivity(this);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
        }
        // Created before initDatas so subclasses can configure and init it there.
        mImmersionBar = ImmersionBar.with(this);
        initDatas();
    }

    public void showDialog() {
        if (dialogLoading == null) {
            dialogLoading = DialogLoading.instance(this);
        }
        // Skips a finishing activity, whose window may already be going away, and a dialog that is
        // already on screen.
        if (!isFinishing() && !dialogLoading.isShowing()) {
            dialogLoading.show();
        }
    }

    public void dismissDialog() {
        if (dialogLoading != null && dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        // Null when getLayoutId returned 0, since nothing was bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
