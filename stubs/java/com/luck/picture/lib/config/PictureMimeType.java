package com.luck.picture.lib.config;

import java.util.Locale;

/**
 * Stand-in for PictureSelector 2.x's PictureMimeType (com.luck.picture.lib), which is not served
 * here. The choose modes the app asks for, and the MIME type of a file by its extension.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    /**
     * Images and videos.
     */
    public static int ofAll() {
        return PictureConfig.TYPE_ALL;
    }

    /**
     * Images only.
     */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /**
     * The MIME type of a media file by its extension, or null when it is no image or video.
     */
    public static String getMimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        switch (fileName.substring(dot + 1).toLowerCase(Locale.ROOT)) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "bmp":
                return "image/bmp";
            case "heic":
                return "image/heic";
            case "mp4":
                return "video/mp4";
            case "3gp":
                return "video/3gpp";
            case "webm":
                return "video/webm";
            default:
                return null;
        }
    }

    public static boolean isHasImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }
}
