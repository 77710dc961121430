package com.tencent.qcloud.tuicore;

import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tuicore), the chat UI kit over the Tencent IM SDK,
 * which is not served here and is not rebuilt: only the members the app calls.
 * Login to the chat service: there is none, so it answers success at once, on the calling thread.
 */
public class TUILogin {

    /**
     * userId and userSig are ignored, and onError is never called, unlike the real login.
     */
    public static void login(String userId, String userSig, V2TIMCallback callback) {
        callback.onSuccess();
    }
}
