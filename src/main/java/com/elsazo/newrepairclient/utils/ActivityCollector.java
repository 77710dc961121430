/*
 * Keeps a static list of live activities in creation order, newest last, and can finish all of
 * them except those of one class.
 */
package com.elsazo.newrepairclient.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的页面，BaseActivity 创建时加入、销毁时移除。
 */
public class ActivityCollector {

    /**
     * Duplicates are kept, and remove drops only the first match.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 当前最上层的页面
     */
    public static synchronized Activity getActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 关闭除 className 以外的所有页面
     */
    public static synchronized void finishAll(String className) {
        // Loops over a copy, so removals during the loop cannot disturb it; className must be the
        // fully qualified name, as Class.getName returns it.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().getName().equals(className) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
