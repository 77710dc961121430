/*
 * Loading indicator as a plain Dialog. instance inflates the loading layout and makes it fill the
 * dialog window, using the Dialog_style_1 theme.
 */
package com.elsazo.newrepairclient.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elsazo.newrepairclient.R;

public class DialogLoading extends Dialog {

    public DialogLoading(Context context) {
        // Theme 0 makes Dialog use the default dialog theme of the context.
        super(context, 0);
    }

    public DialogLoading(Context context, int theme) {
        super(context, theme);
    }

    public static DialogLoading instance(Activity activity) {
        View v = View.inflate(activity, R.layout.dialog_loading, null);
        DialogLoading dialog = new DialogLoading(activity, R.style.Dialog_style_1);
        // -1 is MATCH_PARENT for both width and height.
        dialog.setContentView(v, new ViewGroup.LayoutParams(-1, -1));
        return dialog;
    }
}
