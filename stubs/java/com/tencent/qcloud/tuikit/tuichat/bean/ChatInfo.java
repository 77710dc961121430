package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

/**
 * Stand-in for TUIKit's chat description (com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo), part of
 * the chat UI kit that is not served here and is not rebuilt: only the members the app calls.
 * Who the chat is with (id) and its kind (type, 1 = one-to-one).
 */
public class ChatInfo implements Serializable {

    private int type;
    private String id;

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }
}
