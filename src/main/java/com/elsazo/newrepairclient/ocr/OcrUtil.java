/*
 * Turns one NV21 camera preview frame into a cropped JPEG and sends it to the OCR SDK's VIN
 * recognizer. saveFile encodes the frame to JPEG, decodes it, rotates it 90 degrees, cuts a band
 * as wide as the screen and 300 pixels tall around the center, writes it to 1.jpg under the
 * download path, then calls scanVin. scanVin runs recognition on a new thread, and the SDK
 * listener reports back through MyCallBack. Each call overwrites the same file.
 */
package com.elsazo.newrepairclient.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.WindowManager;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.elsazo.newrepairclient.base.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class OcrUtil {



    public static BitmapFactory.Options opt = new BitmapFactory.Options();

    static {
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // A sample size of 4 decodes at a quarter of width and height, so a sixteenth of the
        // pixels.
        opt.inSampleSize = 4;
    }

    /**
     * 获取文件下载地址
     *
     * @return String
     */
    public static String getDownloadPath(Context context) {
        // From API level 30 on, the directory comes from Constants.SDCardConstants, and earlier
        // versions use the external storage root; both end with a separator so a file name can be
        // appended directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Constants.SDCardConstants.getDir(context) + File.separator;
        } else {
            return Environment.getExternalStorageDirectory().getPath() + File.separator;
        }

    }

    private static int getScreenWidth(Context context) {
        //1windows管理类 2应用该管理类  3应用默认屏幕  4获取屏幕当前的宽
        return ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
    }

    /**
     * data must be an NV21 frame matching the camera's current preview size; any exception is only
     * logged, and myCallBack is not called then, nor when cropping yields null.
     */
    public static void saveFile(Context context, byte[] data, Camera camera, Point point, MyCallBack myCallBack) {
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            Rect rect = new Rect(0, 0, size.width, size.height);
            // The JPEG round trip at quality 80 is how the raw YUV bytes become a decodable
            // Bitmap.
            image.compressToJpeg(rect, 80, os);
            Bitmap bitmap0 = BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.size());
            // Rotating by 90 degrees swaps width and height, so a 1920x1080 preview becomes
            // 1080x1920 before cropping.
            Bitmap bitmap1 = OcrUtil.rotateToDegrees(bitmap0, 90);
            // Centered band: for a 1080x1920 image and screen width 1080, x = 540 - 540 = 0 and y
            // = 960 - 150 = 810, giving a 1080x300 strip.
            Bitmap bitmap = OcrUtil.bitmapCrop(bitmap1, bitmap1.getWidth() / 2 - getScreenWidth(context) / 2,
                    bitmap1.getHeight() / 2 - 150, getScreenWidth(context), 300);
            // A null crop means invalid arguments or a band past an image edge; nothing is written
            // or recognized.
            if (bitmap == null) {
                return;
            }
            os.close();
            final String s = getDownloadPath(context) + "1.jpg";
            final File file = new File(s);
            final FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            OcrUtil.scanVin(context, file , myCallBack);
        } catch (Exception e) {
            Log.d("text_log", "e  = " + e);
        }
    }

    /**
     * Returns at once; the callbacks arrive later from the recognition listener, not within this
     * call.
     */
    public static void scanVin(Context context, File file, MyCallBack myCallBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                recognizeVincode(context, file, myCallBack);
            }
        }).start();
    }


    private static void recognizeVincode(Context context, File file, MyCallBack myCallBack) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(file);
        OCR.getInstance(context).recognizeVincode(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult ocrResponseResult) {

                // The raw JSON string is passed unparsed, with the path so the caller can locate
                // the image that was sent.
                myCallBack.response(ocrResponseResult.getJsonRes(), file.getPath());
            }

            @Override
            public void onError(OCRError ocrError) {
                myCallBack.error(ocrError.getMessage());
            }
        });
    }


    /**
     * 按指定区域裁剪图片，图片小于裁剪区域时返回原图
     *
     * @param bm     需要裁剪的图片
     * @param x      起始横坐标
     * @param y      起始纵坐标
     * @param width  裁剪宽度
     * @param height 裁剪高度
     * @return 裁剪后的图片
     */
    public static Bitmap bitmapCrop(Bitmap bm, int x, int y, int width, int height) {
        if (bm == null || width <= 0 || height < 0) {
            return null;
        }
        Bitmap returnBm = bm;
        int bWidth = bm.getWidth();
        int bHeight = bm.getHeight();
        // If the image is smaller than the band in either dimension the original bitmap is
        // returned uncropped; otherwise createBitmap throws when x or y pushes the band past an
        // edge, and that becomes null.
        if (bWidth >= width && bHeight >= height) {
            try {
                returnBm = Bitmap.createBitmap(bm, x, y, width, height);
            } catch (Exception e) {
                return null;
            }
        }
        return returnBm;
    }


    /**
     * 将图片按照某个角度进行旋转
     *
     * @param bm     需要旋转的图片
     * @param degree 旋转角度
     * @return 旋转后的图片
     */
    public static Bitmap rotateToDegrees(Bitmap bm, float degree) {
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.reset();
        // setRotate turns about the origin, and createBitmap then fits the rotated bounds into a
        // new filtered bitmap.
        matrix.setRotate(degree);
        // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }



}
