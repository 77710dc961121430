/*
 * Shows a centered dialog that the user cannot cancel by back press or outside tap. Its text
 * carries two clickable links, and each one opens ActivityUserAgreement with its own title and a
 * URL from ConstantAPI. Callers get it from newInstance and may register an OnClickListener before
 * showing it. onCreateDialog inflates layout_dialog_privacy_policy into an AlertDialog, sets up
 * its window, and then wires the link spans and the two buttons. Each button first reports to the
 * listener, if there is one, and then dismisses the fragment.
 */
package com.elsazo.newrepairclient.views.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.ui.activity.ActivityUserAgreement;

public class DialogPrivacyPolicy extends DialogFragment {
    private Activity mContext;
    /**
     * Set through setOnClickListener and held only in this field, so a fragment the system
     * recreates has it null; a null listener makes both buttons just dismiss.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public static DialogPrivacyPolicy newInstance() {
        DialogPrivacyPolicy dialog = new DialogPrivacyPolicy();
        // The fragment-level flag blocks back-press dismissal; with the dialog-level flags set in
        // onCreateDialog, only the two buttons close the dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The hosting activity is used for inflation, for the string resource and as the context
        // that the link handlers start ActivityUserAgreement from.
        mContext = getActivity();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_privacy_policy, null);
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
            // ColorDrawable(0) is a fully transparent color, so only the inflated layout's own
            // background is drawn.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            // The attributes are read, changed and written back with setAttributes; the width only
            // takes effect through that write.
            lp.width = (MATCH_PARENT);
            lp.height = (WRAP_CONTENT);
            dialogWindow.setAttributes(lp);
        }

        TextView tv_dialog_confirm = (TextView) inflate.findViewById(R.id.tv_content);
        String str1 = mContext.getResources().getString(R.string.dialog_tab_1);
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder();
        ssbuilder.append(str1);

        // The string resource must contain 《 with at least 11 characters from its first
        // occurrence, or setSpan throws; for example, if 《 is at index 4, the first link covers
        // characters 4 to 14.
        int indexOf1 = str1.indexOf("《");
        ssbuilder.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
                ActivityUserAgreement.startActivity(mContext, "《用户协议》", ConstantAPI.Registration_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Both links use this color without an underline, so they differ from the
                // surrounding text by color alone.
                ds.setColor(getResources().getColor(R.color.color_F8525F));
                ds.setUnderlineText(false);
            }
        }, indexOf1, indexOf1 + 11, 0);

        // lastIndexOf finds the second 《; if the string had only one, both spans would start at
        // the same index. This span covers 6 characters from there.
        int indexOf2 = str1.lastIndexOf("《");

        ssbuilder.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
                ActivityUserAgreement.startActivity(mContext, "《隐私政策》", ConstantAPI.privacyURL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_F8525F));
                ds.setUnderlineText(false);
            }
        }, indexOf2, indexOf2 + 6, 0);


        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        tv_dialog_confirm.setMovementMethod(LinkMovementMethod.getInstance());
        tv_dialog_confirm.setText(ssbuilder, TextView.BufferType.SPANNABLE);

        // The close button calls close() and the confirm button calls submit(); the callback runs
        // before dismiss() in both cases.
        inflate.findViewById(R.id.tv_dialog_close).setOnClickListener(v -> {
            if (onClickListener != null){
                onClickListener.close();
            }
            dismiss();
        });
        inflate.findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> {
            if (onClickListener != null){
                onClickListener.submit();
            }
            dismiss();
        });
        return alertDialog;
    }

    /**
     * Callbacks for the two buttons: close() for tv_dialog_close and submit() for
     * tv_dialog_confirm. Each is called at most once per tap, just before the dialog dismisses.
     */
    public interface OnClickListener{
        void close();
        void submit();
    }
}
