/*
 * Lets the user pick one refund audit reason from a wheel picker in a bottom sheet and hands the
 * chosen text back. newInstance stores the reason list. onCreateDialog turns the reason of each
 * entry into a picker Item, presets the current reason to the first entry, and updates it whenever
 * the picker reports a selection. The save button passes the current reason to the listener's
 * submit and dismisses, while the close icon only dismisses.
 */
package com.elsazo.newrepairclient.views.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanRefundAuditReasonList;
import com.elsazo.newrepairclient.api.bean.Item;

import java.util.ArrayList;
import java.util.List;

import top.defaults.view.PickerView;

public class DialogAuditResson extends DialogFragment {
    private Activity mContext;
    List<BeanRefundAuditReasonList.ListDTO> list;

    /**
     * Holds the current selection; it stays empty when the list is null or empty, so save then
     * submits an empty string.
     */
    String reason ="";
    int index=0;

  OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public static DialogAuditResson newInstance(List<BeanRefundAuditReasonList.ListDTO> list) {
        DialogAuditResson dialog = new DialogAuditResson();
        dialog.list=list;
        dialog.index=0;
        return dialog;
    }



    @Override
    public Dialog onCreateDialog(Bundle saved) {
        View inflate = LayoutInflater.from(mContext = getActivity()).inflate(R.layout.dialog_audit_reason, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(inflate);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // On API levels above 23 the decor view padding is cleared, so the MATCH_PARENT window
            // reaches the screen edges.
            if (Build.VERSION.SDK_INT>23) {
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
            // Anchored to the bottom edge, and with WRAP_CONTENT height the sheet is only as tall
            // as the picker layout.
            window.setGravity(Gravity.RELATIVE_LAYOUT_DIRECTION | Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Dialog_style_1);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        PickerView pickerView = inflate.findViewById(R.id.pickerView);



        List<Item> data = new ArrayList<>();
        if(list!=null&&list.size()!=0){
            // Preset so the first reason is the value submitted until the picker's listener
            // reports a different selection.
            reason = list.get(0).reason;
            for (int i = 0; i < list.size(); i++) {
                // Items are built in list order, so the picker shows reasons in the same order as
                // the list.
                data.add(new Item(list.get(i).reason));
            }

        }




        pickerView.setItems(data, new PickerView.OnItemSelectedListener<Item>() {
            @Override
            public void onItemSelected(Item selected) {
                reason = selected.getText();
            }
        });


        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
        inflate.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the reason is dropped, but the dialog still closes.
                if(onClickListener!=null){
                    onClickListener.submit(reason);
                }
                dismiss();
            }
        });

        return dialog;
    }



    public interface OnClickListener {
        void submit(String reason);
    }


}
