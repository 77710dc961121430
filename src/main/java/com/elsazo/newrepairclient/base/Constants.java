/*
 * Holds app-wide constants; SDCardConstants gives the path of this app's own directory on external
 * storage.
 */
package com.elsazo.newrepairclient.base;

import android.content.Context;

/**
 * 常量
 */
public class Constants {

    /**
     * 存储目录
     */
    public static class SDCardConstants {

        /**
         * 应用专属的外部存储目录（Android 11 起不再写共享存储根目录）
         */
        public static String getDir(Context context) {
            return context.getExternalFilesDir(null).getPath();
        }
    }
}
