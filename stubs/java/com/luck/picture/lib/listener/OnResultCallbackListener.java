package com.luck.picture.lib.listener;

import java.util.List;

/**
 * Stand-in for PictureSelector 2.x's OnResultCallbackListener (com.luck.picture.lib), which is
 * not served here.
 */
public interface OnResultCallbackListener<T> {
    /**
     * The chosen media.
     */
    void onResult(List<T> result);

    /**
     * Nothing was chosen.
     */
    void onCancel();
}
