/*
 * Builds a full-width sheet anchored to the bottom of the screen from the point-mall SKU layout.
 * newInstance stores a ProductModel in a field. onCreateDialog only inflates the layout and sizes
 * the window, attaching no click handlers. The sheet is therefore closed with back or an outside
 * touch, both of which are enabled here.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.utils.sku.ProductModel;
import com.elsazo.newrepairclient.utils.sku.UiData;

public class DialogPointMallSku extends DialogFragment {

    private Activity mContext;

    public static DialogPointMallSku newInstance(ProductModel productModel ) {
        DialogPointMallSku dialog = new DialogPointMallSku();
        // Stored only in a field, not in the fragment arguments, so an instance rebuilt by the
        // framework has it null.
        dialog.productModel=productModel;

        return dialog;
    }

    ProductModel productModel;

    TextView tv_credit_sku;

    UiData mUiData;

    @Override
    public Dialog onCreateDialog(Bundle saved) {
        View inflate = LayoutInflater.from(mContext = getActivity()).inflate(R.layout.dialog_point_mall_sku, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(inflate);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Clearing the decor padding on API levels above 23 lets the MATCH_PARENT width reach
            // the screen edges.
            if (Build.VERSION.SDK_INT>23) {
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
            window.setWindowAnimations(R.style.Dialog_style_1);
            WindowManager.LayoutParams params = window.getAttributes();
            // The transparent background hides the default AlertDialog frame, so the layout's own
            // background is what shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }


        return dialog;
    }


}
