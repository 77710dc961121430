/*
 * Asks the user to confirm deleting one address, in a centered, full-width popup with a
 * transparent frame. newInstance stores the address id, and onCreateDialog inflates the layout,
 * sizes the window and wires the two buttons. The close button reports close() and the confirm
 * button reports submit(addressId) to the listener given to setOnClickListener. Both buttons then
 * dismiss the dialog whether or not a listener is set.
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

public class DialogAddressDelete extends DialogFragment {

    private Activity mContext;
    /**
     * Optional; when it is null, both buttons still dismiss the dialog but nothing is reported.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    String addressId;
    public static DialogAddressDelete newInstance(String addressId) {
        DialogAddressDelete dialog = new DialogAddressDelete();
        // Kept only in a field, not in the fragment arguments, so an instance rebuilt by the
        // framework has it null and submit then passes null.
        dialog.addressId=addressId;
        return dialog;
    }



    @Override
    public Dialog onCreateDialog(Bundle saved) {
        // Inflating with a null parent drops the size params of the layout root, so the window
        // params set below decide the width.
        View inflate = LayoutInflater.from(mContext = getActivity()).inflate(R.layout.layout_dialog_delete_address, null);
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
            // A transparent background removes the default AlertDialog frame, so only the layout's
            // own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        inflate.findViewById(R.id.tv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener !=null){
                    onClickListener.close();
                }
                dismiss();
            }
        });

        inflate.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (onClickListener!=null){
                   onClickListener.submit(addressId);
               }
               dismiss();
            }
        });



        return dialog;
    }



    public interface OnClickListener {
        void close();

        void submit( String addressId);

    }


}
