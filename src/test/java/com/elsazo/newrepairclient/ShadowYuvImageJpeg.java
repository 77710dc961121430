/*
 * Encodes an NV21 camera frame to JPEG: each pixel of the requested rectangle is converted from
 * its luma byte and the chroma pair its 2x2 block shares into an RGB BufferedImage, which
 * ImageIO's JPEG writer then compresses at the requested quality into the caller's stream.
 */
package com.elsazo.newrepairclient;

import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * The device's JPEG encoder for camera frames: Robolectric leaves YuvImage's native encoder
 * empty, so NV21 frames are converted to RGB and written with ImageIO here.
 */
@Implements(YuvImage.class)
public class ShadowYuvImageJpeg {

    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        byte[] d = real.getYuvData();
        int w = real.getWidth();
        int h = real.getHeight();
        BufferedImage img = new BufferedImage(rect.width(), rect.height(), BufferedImage.TYPE_INT_RGB);
        for (int y = rect.top; y < rect.bottom; y++) {
            for (int x = rect.left; x < rect.right; x++) {
                int luma = d[y * w + x] & 0xff;
                // The chroma plane follows the w*h luma bytes, one V,U pair per 2x2 block; with w
                // 4, pixel x 3, y 5 reads pair 4h + 8 + 2.
                int uv = w * h + (y / 2) * w + (x / 2) * 2;
                int v = (d[uv] & 0xff) - 128;
                int u = (d[uv + 1] & 0xff) - 128;
                // With chroma at 128, as in the test frames, u and v are 0 and r, g and b all
                // equal the luma.
                int r = clamp(luma + 1.402 * v);
                int g = clamp(luma - 0.344 * u - 0.714 * v);
                int b = clamp(luma + 1.772 * u);
                img.setRGB(x - rect.left, y - rect.top, (r << 16) | (g << 8) | b);
            }
        }
        try {
            ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            // The 0 to 100 quality becomes ImageIO's 0 to 1 scale, so 90 gives 0.9.
            param.setCompressionQuality(quality / 100f);
            ImageOutputStream out = ImageIO.createImageOutputStream(stream);
            writer.setOutput(out);
            writer.write(null, new IIOImage(img, null, null), param);
            out.flush();
            writer.dispose();
            return true;
        } catch (IOException e) {
            // A write failure answers false instead of throwing.
            return false;
        }
    }

    private static int clamp(double c) {
        // Rounds first, then limits to 0 to 255, so results below 0 or above 255 become 0 or 255.
        return (int) Math.max(0, Math.min(255, Math.round(c)));
    }
}
