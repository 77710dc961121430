/*
 * Shows one centred short toast at a time, using the application context so it can be called with
 * no activity at hand.
 */
package com.elsazo.newrepairclient.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.elsazo.newrepairclient.app.NewAppApplication;

/**
 * 居中显示的单例 Toast，新消息替换旧消息。
 */
public class UtilsToast {

    private static Toast toast;

    public static void showSingleToast_Center(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            // Cancelling the last toast lets the new text appear at once instead of queuing behind
            // it.
            toast.cancel();
        }
        toast = Toast.makeText(NewAppApplication.context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
