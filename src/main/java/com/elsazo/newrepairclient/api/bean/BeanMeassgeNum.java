/*
 * Holds two int counters in DataDTO next to message and status, and both read 0 when not set.
 */
package com.elsazo.newrepairclient.api.bean;

//消息未读数量
public class BeanMeassgeNum {
    public DataDTO data;
    public String message;
    public String status;

    public static class DataDTO {
        //        未读聊天消息数量
        public int newMessageCount;
        //        未读系统消息数量
        public int newNoticeCount;
    }
}
