/*
 * Shows the user's coupons for an order in a bottom sheet with two tabs: one for coupons usable on
 * this order and one for the rest. It returns either the chosen coupon or a choice to use none.
 * onCreateDialog splits the supplied list once, checking each coupon's minimum against the order
 * value given to newInstance and checking its available flag. The tab handlers then only swap
 * which of the two prebuilt lists the adapter shows. Tapping a coupon makes it the only selected
 * row of the shown list and records its id and amount, which the use button passes on.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanCouponList;
import com.elsazo.newrepairclient.ui.adapter.AdapterConfirmOrderCouponList;

import java.util.ArrayList;
import java.util.List;

public class DialogConfirmOrderCoupon extends DialogFragment {

    private Activity mContext;
    List<BeanCouponList.ListItemDTO> list;
    /**
     * Optional; the use and no-use buttons depend on it being set.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * A value of 1 selects the available tab and 2 selects the unavailable tab.
     */
    int type = 1;
    /**
     * Together with amount "0", this is what OnUsed receives if no coupon row was tapped.
     */
    long couponId=0;
    String amount="0";
    /**
     * The order value that each coupon's own minimum is compared against.
     */
    double enough=0;

    public static DialogConfirmOrderCoupon newInstance(List<BeanCouponList.ListItemDTO> list,double enough) {
        DialogConfirmOrderCoupon dialog = new DialogConfirmOrderCoupon();
        dialog.list=list;
        dialog.enough=enough;

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle saved) {
        View inflate = LayoutInflater.from(mContext = getActivity()).inflate(R.layout.dialog_confirm_order_coupon_list, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(inflate);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            if (Build.VERSION.SDK_INT>23) {
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
            window.setWindowAnimations(R.style.Dialog_style_1);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        RecyclerView rv_coupon = inflate.findViewById(R.id.rv_coupon);
        final AdapterConfirmOrderCouponList adapterConfirmOrderCouponList = new AdapterConfirmOrderCouponList(mContext);
        rv_coupon.setLayoutManager(new LinearLayoutManager(mContext));
        rv_coupon.setAdapter(adapterConfirmOrderCouponList);
        LinearLayout ll_data_null = inflate.findViewById(R.id.ll_data_null);


        // Built once per dialog creation; the tab handlers reuse these same lists rather than
        // splitting again.
        List<BeanCouponList.ListItemDTO> availableList = new ArrayList<>();
        List<BeanCouponList.ListItemDTO> notAvailableList = new ArrayList<>();

        // The list is not kept when the system recreates the dialog, so it is then shown empty.
        // Entries are mutated in place, so the caller's objects see the available flags change.
        if (list == null) {
            list = new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            // enough 为最小订单金额，0 表示无门槛
            if (list.get(i).enough ==0|| list.get(i).enough<=enough) {
                    if( list.get(i).available){
                        availableList.add(list.get(i));
                    }else {
                        list.get(i).available = false;
                        notAvailableList.add(list.get(i));
                    }

            }else {
                // Coupons whose minimum is above the order value are forced unavailable here even
                // if their flag was true.
                list.get(i).available = false;
                notAvailableList.add(list.get(i));
            }



        }




        adapterConfirmOrderCouponList.setOnClickListener(new AdapterConfirmOrderCouponList.OnClickListener() {
            @Override
            public void OnClick(BeanCouponList.ListItemDTO listItemDTO) {


                // Scans only the list the adapter currently shows, so only rows of the visible tab
                // are selected or cleared. Matching is by couponId, not by object identity.
                for (int i = 0; i < adapterConfirmOrderCouponList.getAllData().size(); i++) {
                    if(listItemDTO.couponId==adapterConfirmOrderCouponList.getAllData().get(i).couponId){
                        // The amount is stored as text through string concatenation, which is the
                        // form OnUsed passes on.
                        amount = listItemDTO.amount +"";
                        couponId = listItemDTO.couponId;
                        adapterConfirmOrderCouponList.getAllData().get(i).select = true;
                    }else {
                        adapterConfirmOrderCouponList.getAllData().get(i).select = false;
                    }
                }


                // A full rebind is needed because the select flag of every row may have changed.
                adapterConfirmOrderCouponList.notifyDataSetChanged();

            }
        });



        // Reset on each creation, so the dialog always opens on the available tab.
        type = 1;
        TextView tv_type_1 = inflate.findViewById(R.id.tv_type_1);
        TextView tv_type_2 = inflate.findViewById(R.id.tv_type_2);

        tv_type_1.setSelected(type == 1 ? true : false);
        tv_type_2.setSelected(type == 2 ? true : false);

        // An empty list hides the RecyclerView and shows the placeholder instead; the adapter is
        // then not refreshed and keeps whatever it held.
        if (type == 1) {
            if(availableList.size()!=0){
                adapterConfirmOrderCouponList.refresh(availableList);
                ll_data_null.setVisibility(View.GONE);
                rv_coupon.setVisibility(View.VISIBLE);
            }else {
                ll_data_null.setVisibility(View.VISIBLE);
                rv_coupon.setVisibility(View.GONE);
            }

        } else {

            if(notAvailableList.size()!=0){
                adapterConfirmOrderCouponList.refresh(notAvailableList);
                ll_data_null.setVisibility(View.GONE);
                rv_coupon.setVisibility(View.VISIBLE);
            }else {
                ll_data_null.setVisibility(View.VISIBLE);
                rv_coupon.setVisibility(View.GONE);
            }
        }



        tv_type_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                // Both tabs are toggled together, so exactly one appears selected.
                tv_type_1.setSelected(type == 1 ? true : false);
                tv_type_2.setSelected(type == 2 ? true : false);

                if(availableList.size()!=0){
                    adapterConfirmOrderCouponList.refresh(availableList);
                    ll_data_null.setVisibility(View.GONE);
                    rv_coupon.setVisibility(View.VISIBLE);
                }else {
                    ll_data_null.setVisibility(View.VISIBLE);
                    rv_coupon.setVisibility(View.GONE);
                }




            }
        });

        tv_type_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                type = 2;
                tv_type_1.setSelected(type == 1 ? true : false);
                tv_type_2.setSelected(type == 2 ? true : false);

                // Shows the coupons that failed either the minimum check or the available flag.
                if(notAvailableList.size()!=0){
                    adapterConfirmOrderCouponList.refresh(notAvailableList);
                    ll_data_null.setVisibility(View.GONE);
                    rv_coupon.setVisibility(View.VISIBLE);
                }else {
                    ll_data_null.setVisibility(View.VISIBLE);
                    rv_coupon.setVisibility(View.GONE);
                }


            }
        });

        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing reports nothing to the listener.
                dismiss();

            }
        });

        inflate.findViewById(R.id.tv_no_used).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onClickListener!=null){
                    onClickListener.OnNoUsed();
                    dismiss();
                }
            }
        });

        inflate.findViewById(R.id.tv_used).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onClickListener!=null){
                    // Sends the last tapped coupon, or 0 and "0" if none was tapped. Without a
                    // listener the click neither reports nor dismisses.
                    onClickListener.OnUsed(couponId,amount);
                    dismiss();
                }
            }
        });

        return dialog;
    }


    public interface OnClickListener {

        void OnNoUsed();


        void OnUsed(long couponId,String amount);

    }


}
