/*
 * Holds a page of notifications; each ListDTO entry carries an id, time, read flag and a DetailDTO
 * describing the item, which BeanBusinessNotificationDetails also reuses.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanBusinessNotification {

    /**
     * status : 1
     * data : {"totalCount":0,"pageCount":0,"pageSize":0,"nextPage":true,"list":[{"messageId":"FBDWFGFD","posttime":1614168153000,"detail":{"type":"ocupon","couponId":"1500000000000","name":"xxxx优惠券","dueDay":3},"read":false}]}
     */

    public String status;
    public DataDTO data;

    public static class DataDTO {
        /**
         * totalCount : 0
         * pageCount : 0
         * pageSize : 0
         * nextPage : true
         * list : [{"messageId":"FBDWFGFD","posttime":1614168153000,"detail":{"type":"ocupon","couponId":"1500000000000","name":"xxxx优惠券","dueDay":3},"read":false}]
         */

        public int totalCount;
        public int pageCount;
        public int pageSize;
        public boolean nextPage;
        /**
         * Null until assigned; the sample page has totalCount 0 yet one list entry, so the counts
         * are not derived from the list here.
         */
        public List<ListDTO> list;


    }
    public static class ListDTO {
        /**
         * messageId : FBDWFGFD
         * posttime : 1614168153000
         * detail : {"type":"ocupon","couponId":"1500000000000","name":"xxxx优惠券","dueDay":3}
         * read : false
         */

        public String messageId;
        /**
         * posttime is a long; the sample 1614168153000 exceeds the int range.
         */
        public long posttime;
        public DetailDTO detail;
        public boolean read;


    }
    public static class DetailDTO {
        /**
         * type : ocupon
         * couponId : 1500000000000
         * name : xxxx优惠券
         * dueDay : 3
         */

        public String type;
        /**
         * A long, though the sample sends couponId as the quoted text "1500000000000".
         */
        public long couponId;
        public String name;
        public long dueDay;
    }
}
