/*
 * Holds one notice: status plus a DataDTO with title, content, read flag, time and image list.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanAnnouncementDetail {

    /**
     * status : 1
     * data : {"myNoticeId":1499126358003761200,"title":"1111","content":"11","noticeId":"1499126358003761200","posttime":1650340752000,"read":true}
     */

    public String status;
    public DataDTO data;

    public static class DataDTO {
        /**
         * myNoticeId : 1499126358003761200
         * title : 1111
         * content : 11
         * noticeId : 1499126358003761200
         * posttime : 1650340752000
         * read : true
         */

        public long myNoticeId;
        public String title;
        public String content;
        public String noticeId;
        public long posttime;
        public boolean read;
        public List<String> imageList;
    }
}
