/*
 * Lists BeanProductDetail.ParameterDTO rows in a cancelable dialog at the bottom of the screen.
 * newInstance keeps the list in a field and also as a JSON string in the arguments under the key
 * "list". onCreateDialog parses that string back with GsonUtils.GsonToList3, replacing the field,
 * and then fills AdapterProductParameter through refresh. Because the arguments survive fragment
 * recreation, the rows come back after the system rebuilds the dialog. The close icon, back press
 * or an outside tap dismiss it.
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
import com.elsazo.newrepairclient.proxy.network.GsonUtils;
import com.elsazo.newrepairclient.ui.adapter.AdapterProductParameter;

import java.util.List;

public class DialogProductParameter extends DialogFragment {
    /**
     * For instances from newInstance, onCreateDialog overwrites this field with the list parsed
     * from the arguments, so the rows shown are the ones that went through the JSON round trip.
     */
    List<BeanProductDetail.ParameterDTO> list;

    public static DialogProductParameter newInstance(List<BeanProductDetail.ParameterDTO> list) {
        DialogProductParameter dialog = new DialogProductParameter();
        // Also kept in the arguments, so a dialog that the system recreates shows it again.
        dialog.list = list;
        Bundle args = new Bundle();
        // The key "list" must match the key read in onCreateDialog; GsonToString and GsonToList3
        // must serialize and parse ParameterDTO the same way for the rows to match.
        args.putString("list", GsonUtils.GsonToString(list));
        dialog.setArguments(args);
        return dialog;
    }

    private Activity mContext;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_product_parameter, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setView(inflate);
        AlertDialog alertDialog = dialog.create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            // On API levels above 23, the decor padding is removed so that the MATCH_PARENT width
            // spans the screen.
            if (Build.VERSION.SDK_INT > 23) {
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            }
            dialogWindow.setWindowAnimations(R.style.Dialog_style_1); // 添加动画
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            lp.width = (MATCH_PARENT);
            lp.height = (WRAP_CONTENT);
            dialogWindow.setAttributes(lp);
        }

        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        AdapterProductParameter adapterProductParameter = new AdapterProductParameter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapterProductParameter);
        // The list is parsed each time the dialog is created; without arguments, the field from
        // newInstance is used as it is.
        if (getArguments() != null) list = GsonUtils.GsonToList3(getArguments().getString("list"), BeanProductDetail.ParameterDTO.class);
        // A null list shows an empty RecyclerView, as in DialogProductApplyModel.
        if (list != null) adapterProductParameter.refresh(list);

        // Dismisses only; this dialog has no callback to its caller.
        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return alertDialog;
    }

}
