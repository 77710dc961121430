/*
 * Holds a paged list of credit log entries, each with amount, content, order id, an out flag,
 * posttime, a desc/key type and uid.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanIntegralDetailList {

    //积分明细列表
    public DataDTO data;
    public String status;

    public static class DataDTO {
        public List<ListDTO> list;
        public boolean nextPage;
        public int pageCount;
        public int pageSize;
        public int totalCount;
    }

    public static class ListDTO {
        public double amount;
        public String content;
        public long creditLogId;
        public String orderId;
        /**
         * Kept separate from amount, and this class does not sign amount by it.
         */
        public boolean out;
        public long posttime;
        public TypeDTO type;
        public long uid;
    }

    public static class TypeDTO {
        public String desc;
        public String key;
    }
}
