/*
 * Reads a VIN from the live camera preview and opens the parts screen for the matching car. The
 * surface callbacks open, start and release the camera. Each preview frame goes to OcrUtil unless
 * isScan shows a frame already in progress. The recognition result then flows through upload,
 * which sends the saved image, and query, which looks up the VIN with the returned image URL.
 * Every failure in recognition, upload or query shows a toast and clears isScan so that the next
 * frame is tried; only a found car opens ActivityParts and finishes this screen.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanScan;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ocr.BeanOcr;
import com.elsazo.newrepairclient.ocr.MyCallBack;
import com.elsazo.newrepairclient.ocr.OcrUtil;
import com.elsazo.newrepairclient.proxy.network.GsonUtils;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 扫描VIN码：相机预览帧经 OcrUtil 旋转、裁剪、保存后识别出VIN码，上传图片，再按VIN码查询车型并打开配件页。
 */
public class ActivityScan extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    SurfaceView sv_preview;
    /**
     * Null before surfaceCreated, after surfaceDestroyed, and when Camera.open itself throws.
     */
    Camera camera;
    /**
     * 一帧在识别、上传、查询时不再处理新的预览帧，失败后才接着识别下一帧。
     */
    boolean isScan = false;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityScan.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(findViewById(R.id.top_view)).statusBarDarkFont(true).init();
        // Back only finishes; the camera is released in surfaceDestroyed once the surface goes
        // away.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        sv_preview = findViewById(R.id.sv_preview);
        // The camera is opened only after the surface exists, because the preview needs a holder
        // to draw into.
        sv_preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() with no id opens the first back-facing camera, throws when it is
            // unavailable, and returns null when there is none, which the next line turns into an
            // exception caught below.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // 竖屏预览，OcrUtil 保存图片时同样旋转 90 度
            camera.setDisplayOrientation(90);
            // Preview callbacks arrive on the thread that opened the camera, here the main thread,
            // so onPreviewFrame reads and sets isScan on one thread.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Log.d("scan_log", "e = " + e);
            UtilsToast.showSingleToast_Center("相机打开失败");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The guard covers a failed open; if open succeeded but a later setup call threw, the
        // camera is still released here.
        if (camera != null) {
            // Removing the callback first stops frames from reaching onPreviewFrame during and
            // after the release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulling the field makes a repeated destroy a no-op.
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive while one is being processed are dropped, not queued.
        if (isScan) {
            return;
        }
        isScan = true;
        Point point = new Point();
        // The screen size in pixels goes to OcrUtil together with the frame.
        getWindowManager().getDefaultDisplay().getSize(point);
        // 识别结果在识别线程回调，回到主线程再处理
        OcrUtil.saveFile(mContext, data, camera, point, new MyCallBack() {
            @Override
            public void error(String msg) {
                runOnUiThread(() -> {
                    UtilsToast.showSingleToast_Center(msg);
                    isScan = false;
                });
            }

            @Override
            public void response(String result, String path) {
                // Parsing runs on the recognition thread; only the UI work and the isScan updates
                // are posted to the main thread.
                BeanOcr beanOcr = GsonUtils.GsonToBean(result, BeanOcr.class);
                runOnUiThread(() -> {
                    // A zero count means no text was found, and isScan is cleared so the next
                    // preview frame is tried.
                    if (beanOcr.words_result_num == 0) {
                        UtilsToast.showSingleToast_Center("未识别到VIN码");
                        isScan = false;
                        return;
                    }
                    // Only the first recognised entry is used as the VIN; path is the file OcrUtil
                    // saved for this frame.
                    upload(beanOcr.words_result.get(0).words, new File(path));
                });
            }
        });
    }

    /**
     * 上传扫描的图片，得到图片地址后查询VIN码
     */
    private void upload(String vinCode, File file) {
        // On success the dialog stays up through query, whose callbacks dismiss it; each failure
        // here dismisses it directly.
        showDialog();
        CenterAPI.getInstance().getScan("image/jpeg", file.getName(), file, BeanScan.class, new OnRequestListener() {
            @Override
            public void onError(int code, String error) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(error);
                isScan = false;
            }

            @Override
            public void onSuccess(Object object) {
                BeanScan beanScan = (BeanScan) object;
                // The status is compared with "200".equals, so a null status counts as a failure.
                if ("200".equals(beanScan.status)) {
                    query(vinCode, beanScan.data.imageUrl);
                } else {
                    dismissDialog();
                    UtilsToast.showSingleToast_Center(beanScan.message);
                    isScan = false;
                }
            }
        });
    }

    /**
     * 与VIN码搜索相同：查到车型后打开配件页，图片地址随查询带上，记入VIN码历史
     */
    private void query(String vinCode, String vinImgUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("vinCode", vinCode);
        // The URL of the uploaded image is sent along with the lookup.
        map.put("imageUrl", vinImgUrl);
        CenterAPI.getInstance().getScanVin(map, BeanScan.class, new OnRequestListener() {
            @Override
            public void onError(int code, String error) {
                dismissDialog();
                UtilsToast.showSingleToast_Center(error);
                isScan = false;
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                BeanScan beanScan = (BeanScan) object;
                // Success needs both a "200" status and a car; a "200" with no car shows a
                // separate message.
                if (beanScan.status.equals("200") && beanScan.data.car != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("carId", beanScan.data.carId);
                    bundle.putLong("brandId", beanScan.data.car.brandId);
                    bundle.putString("imgUrl", beanScan.data.car.brand.imageUrl);
                    bundle.putString("brandName", beanScan.data.car.brand.name);
                    // Single spaces join the parts except for two spaces before the displacement,
                    // so brand X, series Y, year Z, displacement W and gearbox G give "X Y Z  W
                    // G".
                    bundle.putString("name", beanScan.data.car.brand.name + " " + beanScan.data.car.series + " " + beanScan.data.car.year + "  " + beanScan.data.car.displacement + " " + beanScan.data.car.gearbox);
                    bundle.putString("key", "");
                    bundle.putInt("type", 0);
                    // An empty upload URL falls back to the image URL the lookup returns.
                    bundle.putString("vinImgUrl", TextUtils.isEmpty(vinImgUrl) ? beanScan.data.imageUrl : vinImgUrl);
                    bundle.putString("vin", beanScan.data.vinCode);
                    bundle.putString("categoryId", "-1");
                    ActivityParts.startActivity(mContext, bundle);
                    // isScan stays set here, so no further frame is processed while the screen
                    // closes.
                    finish();
                } else {
                    UtilsToast.showSingleToast_Center(beanScan.status.equals("200") ? "车辆信息为空" : beanScan.message);
                    isScan = false;
                }
            }
        });
    }
}
