/*
 * Shows coupons in a cancelable dialog at the bottom of the screen and hands the coupon the user
 * taps to the caller. newInstance stores the list, setOnClickListener registers the callback, and
 * onCreateDialog builds the window. It then wires AdapterCouponList_User and chooses between
 * showing the list and showing the empty view ll_data_null. A coupon tap leaves the dialog open;
 * only the close icon, back press or an outside tap dismiss it.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanCouponList;
import com.elsazo.newrepairclient.ui.adapter.AdapterCouponList_User;

import java.util.List;

public class DialogProductCoupon extends DialogFragment {
    /**
     * Held only in this field and not in the arguments, which is why a recreated fragment finds it
     * null.
     */
    List<BeanCouponList.ListItemDTO>  list;

    public static DialogProductCoupon newInstance(List<BeanCouponList.ListItemDTO> list) {
        DialogProductCoupon dialog = new DialogProductCoupon();
        dialog.list = list;
        return dialog;
    }
    /**
     * Optional; while it is null, taps on coupons are ignored.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    private Activity mContext;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_gift_coupon_list, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setView(inflate);
        AlertDialog alertDialog = dialog.create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            if (Build.VERSION.SDK_INT > 23) {
                // Clears the decor padding on API levels above 23 so that the full-width window is
                // not inset.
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
        // Unlike the other list dialogs, this adapter takes the activity in its constructor.
        AdapterCouponList_User couponListUserAdapter = new AdapterCouponList_User(mContext);

        // The field is read when the tap happens, not when the dialog is built, so a listener
        // registered after onCreateDialog still receives taps.
        couponListUserAdapter.setOnClickListener(beanCouponList -> {
            if (onClickListener != null){
                onClickListener.onClick(beanCouponList);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(couponListUserAdapter);

        LinearLayout ll_data_null = inflate.findViewById(R.id.ll_data_null);
        // A null list (e.g. after recreation) or an empty one shows ll_data_null.
        if (list != null && list.size() != 0){
            // refresh is reached only with a non-empty list, so the adapter is never handed an
            // empty one.
            couponListUserAdapter.refresh(list);
            ll_data_null.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else {
            ll_data_null.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // Dismisses without notifying onClickListener.
        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return alertDialog;
    }

    /**
     * Called once for each coupon tapped, with the item that the adapter reports; the dialog stays
     * open afterwards.
     */
    public interface OnClickListener{
        void onClick(BeanCouponList.ListItemDTO beanCouponList);
    }

}
