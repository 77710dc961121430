package com.luck.picture.lib;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib), which is not served here. Only the
 * members the app calls. The picker is the device's gallery and camera: what it hands back are
 * the media files in the device's pictures folder (see PictureSelectionModel).
 */
public final class PictureSelector {

    private final WeakReference<Activity> mActivity;

    private PictureSelector(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * The gallery: the newest files of the chosen kind, as many as the selection mode allows.
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, false);
    }

    /**
     * The camera: the newest picture stands for the one just taken.
     */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, true);
    }

    Activity getActivity() {
        return mActivity.get();
    }
}
