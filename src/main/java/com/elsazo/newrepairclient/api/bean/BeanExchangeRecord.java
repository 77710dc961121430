/*
 * Holds a paged list of exchange records, where each ListDTO ties an amount and goods id to an
 * order id and order number.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

//兑换记录
public class BeanExchangeRecord {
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
        public long goodsId;
        public String imageUrl;
        public String name;
        public String orderId;
        public String orderNo;
        /**
         * Kept as a raw long, and this class does no conversion of it.
         */
        public long posttime;
    }
}
