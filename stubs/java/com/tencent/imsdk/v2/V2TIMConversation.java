package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), a chat service that is not served here and
 * is not rebuilt: only the members the app calls.
 * A conversation. The stand-in has no chat service, so it never hands one out.
 */
public class V2TIMConversation {

    /** One-to-one chat (the real SDK's value). */
    public static final int V2TIM_C2C = 1;

    private String conversationID;
    private V2TIMMessage lastMessage;

    public String getConversationID() {
        return conversationID;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
