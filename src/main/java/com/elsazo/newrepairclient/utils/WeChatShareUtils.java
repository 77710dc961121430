/*
 * Shares a bitmap to WeChat through the open SDK: one shared instance registers the app id once,
 * then each call builds an image message with a scaled JPEG thumbnail and sends it to the chosen
 * scene.
 */
package com.elsazo.newrepairclient.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享：通过微信 SDK 把图片分享到会话（scene 0）或朋友圈（scene 1）。
 */
public class WeChatShareUtils {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int THUMB_SIZE = 150;

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static WeChatShareUtils weChatShareUtils;

    private IWXAPI api;

    private WeChatShareUtils(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static WeChatShareUtils getInstance(Context context) {
        if (weChatShareUtils == null) {
            // Keeps the application context, since the instance outlives whichever activity first
            // asks for it.
            weChatShareUtils = new WeChatShareUtils(context.getApplicationContext());
        }
        return weChatShareUtils;
    }

    /**
     * True when the installed WeChat can take shares (none installed answers 0, so false).
     */
    public boolean isSupportWX() {
        // The bar is the SDK level at which the timeline scene is supported, so any lower version
        // answers false even for scene 0.
        return api.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    /**
     * Shares the picture with the description to scene (SendMessageToWX.Req.WXSceneSession = 0,
     * WXSceneTimeline = 1); the thumbnail is the picture scaled down.
     */
    public boolean sharePicture(Bitmap bitmap, String description, int scene) {
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.description = description;
        // The thumbnail is forced to 150×150 px, so non-square pictures are stretched; filtering
        // smooths the downscale.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = bmpToByteArray(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond time keeps the transaction text distinct between calls.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // Returns whether the SDK handed the request to WeChat, not whether the user finished
        // sharing.
        return api.sendReq(req);
    }

    private static byte[] bmpToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // JPEG at quality 80 keeps the thumbnail bytes small.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
        return output.toByteArray();
    }
}
