/*
 * Holds a page of notices: paging counts plus ListDTO entries with the same fields as
 * BeanAnnouncementDetail.DataDTO, declared as a separate class.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanAnnouncementNoticeList {


    /**
     * data : {"totalCount":1,"pageCount":1,"pageSize":10,"nextPage":false,"list":[{"myNoticeId":1499126358003761200,"title":"1111","content":"11","noticeId":"1499126358003761200","posttime":1650340752000,"read":true}]}
     * status : 1
     */

    public DataDTO data;
    public String status;

    public static class DataDTO {
        /**
         * totalCount : 1
         * pageCount : 1
         * pageSize : 10
         * nextPage : false
         * list : [{"myNoticeId":1499126358003761200,"title":"1111","content":"11","noticeId":"1499126358003761200","posttime":1650340752000,"read":true}]
         */

        public int totalCount;
        public int pageCount;
        public int pageSize;
        public boolean nextPage;
        /**
         * Null until assigned; in the sample, totalCount 1 and pageSize 10 come with pageCount 1
         * and nextPage false.
         */
        public List<ListDTO> list;
    }

    public static class ListDTO {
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
