/*
 * Shows how long remains until a given epoch time in milliseconds, as hours, minutes and seconds,
 * in a centered full-width popup. newInstance keeps the target time both in a field and in the
 * fragment arguments. onCreateDialog reads the time back and fills the three text views once
 * through setTime. The OK button only dismisses.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.elsazo.newrepairclient.R;

public class DialogGiftNotStarted extends DialogFragment {

    private Activity mContext;
    long time;

    public static DialogGiftNotStarted newInstance(long time) {
        DialogGiftNotStarted dialog = new DialogGiftNotStarted();
        dialog.time = time;
        Bundle args = new Bundle();
        args.putLong("time", time);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle saved) {
        View inflate = LayoutInflater.from(mContext = getActivity()).inflate(R.layout.dialog_gift_not_started, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(inflate);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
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

TextView tv_time_h = inflate.findViewById(R.id.tv_time_h);
TextView tv_time_m = inflate.findViewById(R.id.tv_time_m);
TextView tv_time_s  = inflate.findViewById(R.id.tv_time_s);
// Arguments survive the framework recreating the fragment, while the field is then 0, so the
// argument value takes precedence and the field is only a fallback.
if (getArguments() != null) time = getArguments().getLong("time", time);
setTime(time,tv_time_h,tv_time_m,tv_time_s);

        inflate.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });






        return dialog;
    }

    private void setTime(long time,TextView tv_time_h,TextView tv_time_m,TextView tv_time_s){
        // The time is an epoch timestamp in milliseconds, since it is compared with
        // System.currentTimeMillis().
        long surplus = time- System.currentTimeMillis();

        if(surplus<(60*60*1000*24)){//仅在剩余不足24小时时填写时间面板
            // Example with 1 h 2 min 3 s left (3,723,000 ms): s = 62,050, h = 62,050/60/1000 = 1,
            // m = 62,050/1000 % 60 = 2, and ss = 3,723 % 60 = 3.
            long s = surplus/60;

            long h=s/60/1000;
            long m=s/1000%60;
            long ss=surplus/1000%60;

            // Written once as plain numbers with no zero padding; nothing here refreshes them
            // afterwards.
            tv_time_h.setText(h+"");
            tv_time_m.setText(m+"");
            tv_time_s.setText(ss+"");

        }


    }


}
