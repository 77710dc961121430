/*
 * Bottom-anchored dialog that walks the user through a four-level address pick (province, city,
 * area, street) using one shared list. A tap on a row moves the level counter forward, stores the
 * chosen entry, updates that level's tab and tells the host listener. The fourth pick reports all
 * four names through OnSubmit. Tapping an earlier tab rolls the level back, clears the later picks
 * and calls OnReselection. The dialog loads no entries itself: its list comes only from
 * newInstance and later setDate calls, so the host must supply each level's entries in step with
 * the callbacks.
 */
package com.elsazo.newrepairclient.views.address;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanArea;

import java.util.ArrayList;
import java.util.List;

public class DialogAddress extends DialogFragment {

    AdapterAddress adapterAddress;

    private Activity mContext;
    /**
     * Picks made so far. Whenever an earlier level is picked or its tab is reselected, the deeper
     * fields are nulled, so all four are set by the time type reaches 4.
     */
    private BeanArea.BeanUserInfo province = null, city = null, area = null, street = null;
    // current level being picked: 0 province, 1 city, 2 area, 3 street, 4 complete
    private int type = 0;
    /**
     * Entries currently shown, handed to the adapter when onCreateDialog runs.
     */
    private List<BeanArea.BeanUserInfo> curModelList = new ArrayList<>();

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is only stored here, because the adapter and views do not exist until
     * onCreateDialog builds them.
     */
    public static DialogAddress newInstance(List<BeanArea.BeanUserInfo> curModelList) {
        DialogAddress dialogAddress = new DialogAddress();
        dialogAddress.curModelList = curModelList;
        return dialogAddress;
    }

    /**
     * Replaces the shown entries. adapterAddress is created in onCreateDialog, so this may only be
     * called after the dialog has been built.
     */
    public void setDate(List<BeanArea.BeanUserInfo> curModelList) {
        this.curModelList = curModelList;
        adapterAddress.refresh(curModelList);
    }

    /**
     * Shows the marker icon only under the tab of the level now being picked. Case 3 below does
     * not call this, so after the street pick the street marker stays visible.
     */
    private void setSelected() {
        ivType1.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        ivType2.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        ivType3.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        ivType4.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * A dialog that the system recreates has lost its list and its host's listener, so it is
     * closed; the user opens it again from the host.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // The layout is inflated without a parent, so its root layout params are not applied and
        // the window attributes set below decide its size.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_address, null);
        AlertDialog.Builder mDialog = new AlertDialog.Builder(mContext);
        mDialog.setView(dialogView);
        AlertDialog dialog = mDialog.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // Clears the decor view's default padding so the MATCH_PARENT width set below
                // spans the full screen width.
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
            window.setWindowAnimations(R.style.Dialog_style_1);
            WindowManager.LayoutParams params = window.getAttributes();
            // With a transparent window background, the dialog layout's own background is what
            // shows at the bottom of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // These tab views are assigned only here, so setSelected and the tab handlers depend on
        // onCreateDialog having run.
        llType1 = dialogView.findViewById(R.id.ll_type_1);
        llType2 = dialogView.findViewById(R.id.ll_type_2);
        llType3 = dialogView.findViewById(R.id.ll_type_3);
        llType4 = dialogView.findViewById(R.id.ll_type_4);
        tvType1 = dialogView.findViewById(R.id.tv_type_1);
        tvType2 = dialogView.findViewById(R.id.tv_type_2);
        tvType3 = dialogView.findViewById(R.id.tv_type_3);
        tvType4 = dialogView.findViewById(R.id.tv_type_4);
        ivType1 = dialogView.findViewById(R.id.iv_type_1);
        ivType2 = dialogView.findViewById(R.id.iv_type_2);
        ivType3 = dialogView.findViewById(R.id.iv_type_3);
        ivType4 = dialogView.findViewById(R.id.iv_type_4);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        adapterAddress = new AdapterAddress();
        adapterAddress.setOnItemClickListener(new AdapterAddress.OnItemClickListener() {
            @Override
            public void OnClick(BeanArea.BeanUserInfo model) {
                // Each level case stores the pick, advances type, writes displayName into that
                // level's tab, gives the tab the done colour and the next tab the active colour,
                // and nulls the deeper picks. Example: at type 1, tapping a city stores it in
                // city, sets type to 2 and clears area and street.
                switch (type) {
                    case 0:
                        type = 1;
                        province = model;
                        tvType1.setText(model.displayName);
                        setSelected();
                        tvType1.setTextColor(getResources().getColor(R.color.color_3));
                        tvType2.setTextColor(getResources().getColor(R.color.color_e0544f));
                        city = null;
                        area = null;
                        street = null;
                        break;
                    case 1:
                        type = 2;
                        city = model;
                        tvType2.setText(model.displayName);
                        setSelected();
                        tvType2.setTextColor(getResources().getColor(R.color.color_3));
                        tvType3.setTextColor(getResources().getColor(R.color.color_e0544f));
                        area = null;
                        street = null;
                        break;
                    case 2:
                        type = 3;
                        area = model;
                        tvType3.setText(model.displayName);
                        setSelected();
                        tvType3.setTextColor(getResources().getColor(R.color.color_3));
                        tvType4.setTextColor(getResources().getColor(R.color.color_e0544f));
                        street = null;
                        break;
                    // The street pick has no next tab to activate. From type 4 on, further row
                    // taps fall through to default and leave the state unchanged.
                    case 3:
                        type = 4;
                        street = model;
                        tvType4.setText(model.displayName);
                        tvType4.setTextColor(getResources().getColor(R.color.color_3));
                        break;
                    default:
                        break;
                }
                // This uses type as it stands after the switch. Picks that leave type at 1 to 3
                // send OnClick with the chosen entry; reaching 4 sends OnSubmit with the four
                // stored names. A later tap at type 4 sends OnSubmit again with the tapped model
                // and the same names.
                if (onItemClickListener != null) {
                    if (type != 4) {
                        onItemClickListener.OnClick(model);
                    } else {
                        onItemClickListener.OnSubmit(model, province.name, city.name, area.name, street.name);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapterAddress);
        // Shows whatever list was passed to newInstance.
        adapterAddress.refresh(curModelList);
        // Reselecting the province restarts the whole pick. Later tabs go back to the placeholder
        // text and colour, and OnReselection receives null because the top level has no parent.
        // Nothing happens when no host listener is set.
        llType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnReselection(null);
                    type = 0;
                    tvType2.setText(getResources().getString(R.string.address_dialog_tip_2));
                    tvType3.setText(getResources().getString(R.string.address_dialog_tip_2));
                    tvType4.setText(getResources().getString(R.string.address_dialog_tip_2));
                    tvType2.setTextColor(getResources().getColor(R.color.color_999aaa));
                    tvType3.setTextColor(getResources().getColor(R.color.color_999aaa));
                    tvType4.setTextColor(getResources().getColor(R.color.color_999aaa));
                    setSelected();
                    city = null;
                    area = null;
                    street = null;
                }
            }
        });
        // Works only once a province is chosen. It passes the province so the host can supply its
        // cities again, and resets the area and street tabs.
        llType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && province != null) {
                    onItemClickListener.OnReselection(province);
                    type = 1;
                    tvType3.setText(getResources().getString(R.string.address_dialog_tip_2));
                    tvType4.setText(getResources().getString(R.string.address_dialog_tip_2));
                    tvType3.setTextColor(getResources().getColor(R.color.color_999aaa));
                    tvType4.setTextColor(getResources().getColor(R.color.color_999aaa));
                    setSelected();
                    area = null;
                    street = null;
                }
            }
        });
        llType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both a province and a city. Area and street are not cleared here, but the
                // next area pick replaces area and nulls street.
                if (onItemClickListener != null && province != null && city != null) {
                    type = 2;
                    onItemClickListener.OnReselection(city);
                    tvType4.setText(getResources().getString(R.string.address_dialog_tip_2));
                    tvType4.setTextColor(getResources().getColor(R.color.color_999aaa));
                    setSelected();
                }
            }
        });
        // Closing discards the partial pick and sends no callback.
        dialogView.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

    /**
     * Per-level tab views (the row, its label and its marker icon), all assigned in
     * onCreateDialog.
     */
    LinearLayout llType1, llType2, llType3, llType4;
    TextView tvType1, tvType2, tvType3, tvType4;
    ImageView ivType1, ivType2, ivType3, ivType4;


    /**
     * Host callbacks: OnClick after a pick that is not final, OnReselection with the parent of the
     * level being picked again, and OnSubmit once the street is chosen.
     */
    public interface OnItemClickListener {
        public void OnReselection(BeanArea.BeanUserInfo model);

        public void OnClick(BeanArea.BeanUserInfo model);

        public void OnSubmit(BeanArea.BeanUserInfo model, String provinceStr, String cityStr, String areStr, String streetStr);
    }
}
