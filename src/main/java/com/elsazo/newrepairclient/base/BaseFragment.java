/*
 * Gives every fragment one setup path: onAttach records the context and host activity,
 * onCreateView inflates getLayoutResId and binds views, and onViewCreated calls init once the
 * views exist. The loading dialog is created lazily on the host activity and closed in
 * onDestroyView before the views are unbound.
 */
package com.elsazo.newrepairclient.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elsazo.newrepairclient.views.dialog.DialogLoading;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有 Fragment 的基类：设置布局、绑定控件、加载框。
 */
public abstract class BaseFragment extends Fragment {

    public Context mContext;
    public Activity activity;
    private Unbinder unbinder;
    private DialogLoading dialogLoading;

    public abstract int getLayoutResId();

    protected abstract void init();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Kept for the loading dialog, which is built on the activity rather than on the context.
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife has bound the views in onCreateView, so init can use them.
        init();
    }

    public void showDialog() {
        if (dialogLoading == null) {
            // Uses the activity saved in onAttach, so call showDialog only while the fragment is
            // attached.
            dialogLoading = DialogLoading.instance(activity);
        }
        if (!dialogLoading.isShowing()) {
            dialogLoading.show();
        }
    }

    public void dismissDialog() {
        if (dialogLoading != null && dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
