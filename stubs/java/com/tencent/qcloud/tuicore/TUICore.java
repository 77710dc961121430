package com.tencent.qcloud.tuicore;

import android.os.Bundle;

/**
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tuicore), the chat UI kit over the Tencent IM SDK,
 * which is not served here and is not rebuilt: only the members the app calls.
 * Opening a TUIKit screen by its registered name (such as "TUIC2CChatActivity"): there is no chat
 * screen, so the request is only recorded here for a test to read, and nothing opens.
 */
public class TUICore {

    public static String startedActivityName;
    public static Bundle startedActivityParam;

    /**
     * Each call overwrites the request recorded by the one before.
     */
    public static void startActivity(String activityName, Bundle param) {
        startedActivityName = activityName;
        startedActivityParam = param;
    }
}
