/*
 * Shows a centered, full-width popup with two buttons, built from the leave-payment layout.
 * onCreateDialog inflates the layout, sizes the window and wires the buttons. The close button
 * calls the listener's close() if a listener is set and then dismisses. The confirm button only
 * dismisses and reports nothing.
 */
package com.elsazo.newrepairclient.views.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.elsazo.newrepairclient.R;

public class DialogLeavePayment extends DialogFragment {


    private Activity mContext;
    /**
     * Optional; the interface carries only close(), so the confirm button has no callback to
     * report through.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * Takes no arguments, so nothing needs restoring when the framework recreates the fragment.
     */
    public static DialogLeavePayment newInstance() {
        return new DialogLeavePayment();
    }



    @Override
    public Dialog onCreateDialog(Bundle saved) {
        View inflate = LayoutInflater.from(mContext = getActivity()).inflate(R.layout.layout_dialog_leave_payment, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(inflate);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        // Cancelling with back or an outside touch dismisses the dialog without calling close().
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.Dialog_style_1);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        inflate.findViewById(R.id.tv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only button that reaches the listener.
                if (onClickListener !=null){
                    onClickListener.close();
                }
                dismiss();
            }
        });

        inflate.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirm closes the popup without any callback.
                dismiss();
            }
        });



        return dialog;
    }



    public interface OnClickListener {
        void close();




    }
}
