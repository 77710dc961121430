package com.elsazo.newrepairclient;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanVinHistory;
import com.elsazo.newrepairclient.ui.activity.ActivityParts;
import com.elsazo.newrepairclient.ui.activity.ActivityScan;
import com.elsazo.newrepairclient.ui.fragment.search.FragmentSearchVin;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * VIN camera scan: the device's camera hands the screen one preview frame; OCR (Tesseract behind the
 * Baidu OCR stand-in) reads the VIN, the image is uploaded and the car's parts screen opens.
 */
@Config(shadows = {ShadowYuvImageJpeg.class, ShadowTransformedBitmap.class})
public class ScanTest extends AppTestBase {

    private static final String VIN = "LSVAU2180N2183294";

    /** The camera as a device: the surface appears, the screen opens the camera, which hands it a frame. */
    private static void frame(ActivityScan scan, String text) {
        SurfaceView sv = scan.findViewById(R.id.sv_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(sv).getFakeSurfaceHolder();
        // The screen opens the camera when its surface is created, so every registered callback
        // runs before the camera field is read.
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
            cb.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        // The frame is built at the preview size the screen set, so its length matches what the
        // preview callback expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(nv21(text, size.width, size.height));
    }

    /**
     * A landscape NV21 frame as the back camera gives it of a portrait scene: text, black on white,
     * across the middle (the screen turns the frame 90 degrees clockwise and reads its middle strip).
     */
    private static byte[] nv21(String text, int w, int h) {
        // The scene is h wide and w tall: the portrait view of a w×h landscape frame.
        BufferedImage scene = new BufferedImage(h, w, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = scene.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, h, w);
        g.setColor(Color.BLACK);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        // The text is centred across the width. The +9 lowers the baseline so the 28-point glyphs
        // straddle the middle row instead of sitting above it.
        g.drawString(text, (h - g.getFontMetrics().stringWidth(text)) / 2, w / 2 + 9);
        g.dispose();
        // NV21 is a full-size Y plane followed by a half-size interleaved chroma plane, w*h*3/2
        // bytes in all. For 640×480 that is 460800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Frame pixel (x, y) takes scene pixel (h-1-y, x). Turning the frame 90 degrees
                // clockwise therefore gives back the upright scene.
                int rgb = scene.getRGB(h - 1 - y, x);
                // Luma uses BT.601 weights. The byte cast stores 128–255 as negative values, which
                // is how unsigned bytes sit in Java.
                frame[y * w + x] = (byte) (0.299 * ((rgb >> 16) & 255) + 0.587 * ((rgb >> 8) & 255) + 0.114 * (rgb & 255));
            }
        }
        // Chroma 128 is neutral, so the frame is pure grey-scale.
        for (int i = w * h; i < frame.length; i++) {
            frame[i] = (byte) 128;
        }
        return frame;
    }

    @Test
    public void aVinFrameOpensItsCarAndGoesIntoTheHistory() throws Exception {
        View vin = SearchTest.tab(R.id.rl_search_2, FragmentSearchVin.class);
        vin.findViewById(R.id.ll_search_scan_vin).performClick();
        allow((Activity) vin.getContext()); // camera and storage, asked once: the scanner opens on the first tap
        ActivityScan scan = follow(ActivityScan.class);
        frame(scan, VIN);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(scan).getNextStartedActivity()) != null);
        assertEquals(ActivityParts.class.getName(), next[0].getComponent().getClassName());
        Bundle car = next[0].getBundleExtra("brand");
        assertEquals(VIN, car.getString("vin"));
        // The image was uploaded before the parts screen opened, and its URL travels in the
        // bundle.
        assertFalse(car.getString("vinImgUrl").isEmpty());

        AtomicReference<BeanVinHistory> history = new AtomicReference<>();
        Map<String, String> map = new HashMap<>();
        map.put("start", "0");
        CenterAPI.getInstance().getVinHistoryList(map, BeanVinHistory.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                history.set((BeanVinHistory) o);
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        await(() -> history.get() != null);
        // The scanned VIN is the newest history entry and carries the same image URL that was
        // handed to the parts screen.
        assertEquals(VIN, history.get().data.list.get(0).vin);
        assertEquals(car.getString("vinImgUrl"), history.get().data.list.get(0).imageUrl);
    }

    @Test
    public void aFrameWithNoVinShowsTheError() throws Exception {
        passwordLogin("13800000001", "123456");
        await(() -> user() != null);
        ActivityScan scan = launch(ActivityScan.class);
        // Empty text gives a blank white frame, in which no VIN can be read.
        frame(scan, "");
        awaitToast("未识别到VIN码");
    }
}
