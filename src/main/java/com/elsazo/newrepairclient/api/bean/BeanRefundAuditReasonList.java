/*
 * Wraps one page of refund audit reasons, each an id string and a reason string, with the usual
 * paging counters.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanRefundAuditReasonList {

    public String status;

    public DataDTO data;

    public static class DataDTO {

        public int totalCount;

        public int pageSize;


        public int pageCount;

        public boolean nextPage;

        public List<ListDTO> list;


    }

    public static class ListDTO {
        /**
         * id :
         * reason :
         */

        public String id;

        public String reason;


    }
}
