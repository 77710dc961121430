package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for PictureSelector 2.x's PictureSelectionModel (com.luck.picture.lib), which is not
 * served here. Only the members the app calls.
 * <p>
 * forResult picks from the device's pictures folder
 * (Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES), sub-folders included,
 * hidden files left out): the media files of the choose mode (images, or images and videos),
 * newest first. The camera takes the newest one; the gallery takes one in SINGLE mode and up to
 * maxSelectNum in MULTIPLE mode (the default, as in the library). The answer comes on the main
 * looper, as the real picker's does once its screen closes: onResult with the files, or onCancel
 * when there are none. With compress(true) an image over 100 KB is scaled down and written again
 * (quality 80) into the app's cache folder and compressPath names that copy; a smaller one, like
 * the library's, keeps its own path as compressPath.
 */
public final class PictureSelectionModel {

    private static final long MIN_COMPRESS_SIZE = 100 * 1024;
    private static final int COMPRESS_QUALITY = 80;
    private static final int COMPRESS_MAX_SIDE = 1920;

    private final PictureSelector selector;
    private final int chooseMode;
    private final boolean camera;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private boolean compress;
    private int cropCompressQuality = 90;
    private ImageEngine imageEngine;

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    /**
     * The engine is only kept here. The real picker loads its thumbnails with it, and this stub
     * shows no screen.
     */
    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        this.compress = isCompress;
        return this;
    }

    /**
     * The quality of cropped images; this stand-in crops nothing, so it is only kept.
     */
    public PictureSelectionModel cropCompressQuality(int cropCompressQuality) {
        this.cropCompressQuality = cropCompressQuality;
        return this;
    }

    public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
        final Activity activity = selector.getActivity();
        if (activity == null || listener == null) {
            return;
        }
        final Context context = activity.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<LocalMedia> result = pick(context);
                if (result.isEmpty()) {
                    listener.onCancel();
                } else {
                    listener.onResult(result);
                }
            }
        });
    }

    private List<LocalMedia> pick(Context context) {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getPath().compareTo(b.getPath());
            }
        });
        int limit = camera || selectionMode == PictureConfig.SINGLE ? 1 : Math.max(1, maxSelectNum);
        List<LocalMedia> result = new ArrayList<>();
        for (File file : files) {
            if (result.size() >= limit) {
                break;
            }
            String mimeType = PictureMimeType.getMimeType(file.getName());
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setRealPath(file.getAbsolutePath());
            media.setFileName(file.getName());
            media.setMimeType(mimeType);
            media.setSize(file.length());
            if (compress && PictureMimeType.isHasImage(mimeType)) {
                media.setCompressPath(compressImage(context, file, mimeType, result.size()));
                media.setCompressed(true);
            }
            result.add(media);
        }
        return result;
    }

    private void collect(File dir, List<File> files) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, files);
            } else if (accepts(PictureMimeType.getMimeType(child.getName()))) {
                files.add(child);
            }
        }
    }

    private boolean accepts(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        if (camera || chooseMode == PictureConfig.TYPE_IMAGE) {
            return PictureMimeType.isHasImage(mimeType);
        }
        return true;
    }

    /**
     * The path of the compressed copy, or the file's own path when it is small, of a kind that is
     * not re-encoded (gif, webp, bmp, heic), or cannot be decoded.
     */
    private String compressImage(Context context, File file, String mimeType, int index) {
        String path = file.getAbsolutePath();
        Bitmap.CompressFormat format;
        String extension;
        if ("image/jpeg".equals(mimeType)) {
            format = Bitmap.CompressFormat.JPEG;
            extension = ".jpg";
        } else if ("image/png".equals(mimeType)) {
            format = Bitmap.CompressFormat.PNG;
            extension = ".png";
        } else {
            return path;
        }
        if (file.length() <= MIN_COMPRESS_SIZE) {
            return path;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File out = new File(dir, "compress_" + System.currentTimeMillis() + "_" + index + extension);
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(out);
            if (!bitmap.compress(format, COMPRESS_QUALITY, os)) {
                return path;
            }
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
        return out.getAbsolutePath();
    }
}
