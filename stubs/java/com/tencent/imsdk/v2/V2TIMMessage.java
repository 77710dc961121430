package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), a chat service that is not served here and
 * is not rebuilt: only the members the app calls.
 * A message; only its time (seconds) is read, as a conversation's last message.
 */
public class V2TIMMessage {

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
