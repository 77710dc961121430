package com.tencent.imsdk.v2;

import java.util.ArrayList;

/**
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), a chat service that is not served here and
 * is not rebuilt: only the members the app calls.
 * Conversations: the stand-in has none, so every list comes back empty and finished, at once on
 * the calling thread. The listener is kept but never called.
 */
public class V2TIMConversationManager {

    private V2TIMConversationListener listener;

    V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        this.listener = listener;
    }

    /**
     * nextSeq and count are ignored here, unlike the real SDK, which pages by them.
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        callback.onSuccess(new V2TIMConversationResult(0, true, new ArrayList<V2TIMConversation>()));
    }
}
