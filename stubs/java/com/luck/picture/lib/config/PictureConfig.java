package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector 2.x's PictureConfig (com.luck.picture.lib), which is not served
 * here. Only the constants the app and the stand-in use.
 */
public final class PictureConfig {
    public final static int TYPE_ALL = 0;
    public final static int TYPE_IMAGE = 1;

    public final static int SINGLE = 1;
    public final static int MULTIPLE = 2;

    private PictureConfig() {
    }
}
