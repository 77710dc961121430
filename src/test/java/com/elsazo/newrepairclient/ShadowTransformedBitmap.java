/*
 * Gives bitmaps made through a rotating or otherwise non-identity Matrix real pixels: the legacy
 * shadow's result fixes the output size, then each output pixel centre is mapped back through the
 * inverse matrix and takes the source pixel it lands on. Identity or null matrices keep the legacy
 * result.
 */
package com.elsazo.newrepairclient;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyBitmap;

/**
 * The device's bitmap transform: Robolectric's legacy bitmap gives a bitmap made through a
 * rotating (non-identity) Matrix the right size but no pixels; here they are filled from the
 * source through the inverse matrix.
 */
@Implements(Bitmap.class)
public class ShadowTransformedBitmap extends ShadowLegacyBitmap {

    @Implementation
    protected static Bitmap createBitmap(Bitmap src, int x, int y, int width, int height, Matrix matrix, boolean filter) {
        Bitmap out = ShadowLegacyBitmap.createBitmap(src, x, y, width, height, matrix, filter);
        if (matrix == null || matrix.isIdentity()) {
            return out;
        }
        // The mapped source rectangle can begin at negative coordinates, so its left and top shift
        // output pixel 0,0 onto its first corner.
        RectF bounds = new RectF(0, 0, width, height);
        matrix.mapRect(bounds);
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        int ow = out.getWidth();
        int oh = out.getHeight();
        int[] pixels = new int[ow * oh];
        float[] p = new float[2];
        for (int dy = 0; dy < oh; dy++) {
            for (int dx = 0; dx < ow; dx++) {
                // Sampling at pixel centres and flooring picks the nearest source pixel; the
                // filter flag is not applied.
                p[0] = bounds.left + dx + 0.5f;
                p[1] = bounds.top + dy + 0.5f;
                inverse.mapPoints(p);
                int sx = (int) Math.floor(p[0]);
                int sy = (int) Math.floor(p[1]);
                // Output pixels that map outside the source stay 0, fully transparent.
                if (sx >= 0 && sx < width && sy >= 0 && sy < height) {
                    pixels[dy * ow + dx] = src.getPixel(x + sx, y + sy);
                }
            }
        }
        ShadowLegacyBitmap shadow = (ShadowLegacyBitmap) Shadow.extract(out);
        // Pixels are written with the bitmap made mutable for the moment, then its own mutability
        // is put back.
        boolean mutable = out.isMutable();
        shadow.setMutable(true);
        out.setPixels(pixels, 0, ow, 0, 0, ow, oh);
        shadow.setMutable(mutable);
        return out;
    }
}
