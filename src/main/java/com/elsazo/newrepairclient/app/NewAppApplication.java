/*
 * Stores the application Context in a static field during onCreate so code without its own Context
 * can reach it.
 */
package com.elsazo.newrepairclient.app;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口，保存全局 Context（数据库、Toast 使用）。
 */
public class NewAppApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
