package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), a chat service that is not served here and
 * is not rebuilt: only the members the app calls.
 * Told of new and changed conversations; with no chat service behind the stand-in it is never
 * called.
 */
public abstract class V2TIMConversationListener {

    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
