/*
 * Lists BeanProductDetail.CarDTO items in a dialog at the bottom of the screen, which closes on
 * back press, outside tap or the close icon. newInstance stores the list in a plain field.
 * onCreateDialog builds the window and hands that list to AdapterProductApplyModel through
 * refresh. Nothing is reported back to the caller.
 */
package com.elsazo.newrepairclient.views.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanProductDetail;
import com.elsazo.newrepairclient.ui.adapter.AdapterProductApplyModel;

import java.util.List;

public class DialogProductApplyModel extends DialogFragment {
    /**
     * The list is kept only in this field and not in the arguments, so after the system recreates
     * the fragment it is null and the RecyclerView stays empty.
     */
    List<BeanProductDetail.CarDTO> list;

    public static DialogProductApplyModel newInstance(List<BeanProductDetail.CarDTO> list) {
        DialogProductApplyModel dialog = new DialogProductApplyModel();
        dialog.list = list;
        return dialog;
    }

    private Activity mContext;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_apply_model, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setView(inflate);
        AlertDialog alertDialog = dialog.create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            // On API levels above 23, the decor view's default padding is cleared so that the
            // MATCH_PARENT width is not inset; on 23 and below, the padding is left as it is.
            if (Build.VERSION.SDK_INT > 23) {
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            }
            dialogWindow.setWindowAnimations(R.style.Dialog_style_1); // 添加动画
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // A transparent background (color 0) lets the layout's own shape show at the screen
            // bottom.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            lp.width = (MATCH_PARENT);
            lp.height = (WRAP_CONTENT);
            dialogWindow.setAttributes(lp);
        }

        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        AdapterProductApplyModel apiMachineMenuAdapter = new AdapterProductApplyModel();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(apiMachineMenuAdapter);
        // A null list skips refresh and leaves the adapter empty; an empty list is passed through
        // as it is.
        if (list != null) apiMachineMenuAdapter.refresh(list);

        // Dismisses only, with no callback, the same as a cancel by back press or outside tap.
        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return alertDialog;
    }

}
