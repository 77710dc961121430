/*
 * Two Bitmap preprocessing filters, each returning a new ARGB_8888 bitmap and leaving the input
 * untouched: one desaturates through a color matrix, the other thresholds every pixel to pure
 * black or pure white.
 */
package com.elsazo.newrepairclient.ocr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class ImageFilter {
    //灰度化
    public static Bitmap grayScale (Bitmap bitmap) {
        int high = bitmap.getHeight();
        int width = bitmap.getWidth();
        //创建一张图片
        Bitmap grayImage = Bitmap.createBitmap(width, high, Bitmap.Config.ARGB_8888);
        //创建一张画布
        Canvas canvas = new Canvas(grayImage);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 makes the matrix map each pixel to its luminance, so drawing through this
        // paint yields shades of gray.
        cm.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        //将灰度画笔画到画布上
        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return grayImage;
    }

    //二值化
    public static Bitmap binaryzation(Bitmap bitmap) {
        int imgWith = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        //创建二值图片
        Bitmap binaryBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        for (int i = 0; i < imgWith; i++) {
            for (int j = 0; j < imgHeight; j++) {
                //获取某个像素点
                int pixel = binaryBitmap.getPixel(i, j);
                //获取RGB值和透明度
                int alpha = pixel & 0xff000000;
                int red = (pixel & 0xff0000) >> 16;
                int green = (pixel & 0xff00) >> 8;
                int blue = (pixel & 0xff) ;
                // Weighted luminance, e.g. red 200, green 100, blue 50 gives 60 + 59 + 5.5 =
                // 124.5, truncated to 124, which is above 95 so the pixel becomes white.
                int gray = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
                if (gray <= 95) {
                    gray = 0;
                } else {
                    gray = 255;
                }
                int newPix = alpha | (gray << 16) | (gray << 8) | gray;
                //修改像素点
                binaryBitmap.setPixel(i, j, newPix);
            }
        }
        return binaryBitmap;
    }
}
