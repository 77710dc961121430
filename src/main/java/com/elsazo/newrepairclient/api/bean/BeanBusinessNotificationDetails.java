/*
 * Holds one notification with message, status and a DataDTO of id, time, detail and read flag.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanBusinessNotificationDetails {

    /**
     * message : 刷新成功
     * status : 1
     * data : {"messageId":"FBDWFGFD","posttime":1614168153000,"detail":{"type":"ocupon","couponId":"1500000000000","name":"xxxx优惠券","dueDay":3},"read":true}
     */

    public String message;
    public String status;
    public DataDTO data;


    public static class DataDTO {
        /**
         * messageId : FBDWFGFD
         * posttime : 1614168153000
         * detail : {"type":"ocupon","couponId":"1500000000000","name":"xxxx优惠券","dueDay":3}
         * read : true
         */

        public String messageId;
        public long posttime;
        /**
         * Typed as BeanBusinessNotification.DetailDTO rather than the DetailDTO declared in this
         * class, so detail shares its class with list entries.
         */
        public BeanBusinessNotification.DetailDTO detail;
        public boolean read;

    }

    /**
     * Has the same four fields as BeanBusinessNotification.DetailDTO but is a distinct type.
     */
    public static class DetailDTO {
        public String type;
        public long couponId;
        public String name;
        public long dueDay;
    }
}
