package com.elsazo.newrepairclient.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elsazo.newrepairclient.R;

/**
 * Photo source chooser: take a photo, pick from the album, or cancel. It shows itself below the
 * anchor view as soon as it is created; every item dismisses it, and the first two then call the
 * listener if one is set.
 */
public class PicPopup extends PopupWindow implements View.OnClickListener {

    private onPopupItemClickListener onPopupItemClickListener;

    /**
     * The popup is already on screen when the constructor returns, so a listener can only be set
     * afterwards. A tap before that just closes it.
     */
    public PicPopup(Activity context, View anchor) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pic_popup, null);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_select).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside touchable, with a background drawable set, so the back key or a
        // touch outside closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showAsDropDown(anchor);
    }

    public void setOnPopupItemClickListener(onPopupItemClickListener onPopupItemClickListener) {
        this.onPopupItemClickListener = onPopupItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before anything else, so every item closes the popup even with no listener.
        // Cancel does nothing more.
        dismiss();
        if (onPopupItemClickListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_take_photo) {
            onPopupItemClickListener.onTakePhotoClick();
        } else if (id == R.id.tv_select) {
            onPopupItemClickListener.onSelectClick();
        }
    }

    public interface onPopupItemClickListener {
        // 拍照
        void onTakePhotoClick();

        // 从相册选择
        void onSelectClick();
    }
}
