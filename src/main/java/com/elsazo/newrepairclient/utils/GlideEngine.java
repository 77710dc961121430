package com.elsazo.newrepairclient.utils;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image engine handed to PictureSelector. The picker's ImageEngine asks for no loading method
 * here, so the engine has nothing to load; one shared instance serves every picker.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Returns the one engine shared by every picker, made on the first call.
     */
    public static GlideEngine createGlideEngine() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                // Checked again under the lock so two threads that both passed the first check
                // make only one engine.
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
