/*
 * Shows a centered dialog with a close button and a confirm button that back press and outside
 * taps cannot dismiss. Each button reports to an optional OnClickListener and then dismisses the
 * fragment. The window setup matches DialogPrivacyPolicy: centered, full width, transparent
 * background and the Dialog_style_1 animation.
 */
package com.elsazo.newrepairclient.views.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elsazo.newrepairclient.R;

public class DialogRenew extends DialogFragment {
    /**
     * Registered through setOnClickListener and not restored after recreation; while it is null,
     * the buttons only dismiss.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public static DialogRenew newInstance() {
        DialogRenew dialog = new DialogRenew();
        // Together with the dialog-level flags in onCreateDialog, this leaves the two buttons as
        // the only way to close the dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    private Activity mContext;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_renew, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setView(inflate);
        AlertDialog alertDialog = dialog.create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setWindowAnimations(R.style.Dialog_style_1); // 添加动画
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Color 0 is transparent, so the layout's own background shape is what shows.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            lp.width = (MATCH_PARENT);
            lp.height = (WRAP_CONTENT);
            dialogWindow.setAttributes(lp);
        }

        // close() runs before dismiss(), so the listener sees the fragment while it is still
        // attached.
        inflate.findViewById(R.id.tv_dialog_close).setOnClickListener(v -> {
            if (onClickListener != null){
                onClickListener.close();
            }
            dismiss();
        });
        // The confirm button also dismisses after its callback, whether or not a listener is set.
        inflate.findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> {
            if (onClickListener != null){
                onClickListener.confirm();
            }
            dismiss();
        });
        return alertDialog;
    }

    /**
     * close() is called for tv_dialog_close and confirm() for tv_dialog_confirm, each once per
     * tap.
     */
    public interface OnClickListener{
        void close();
        void confirm();
    }
}
