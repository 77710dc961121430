/*
 * Wraps one page of payment records. Each record has an order id, amounts, long posttime and
 * payment time fields, a remaining-seconds count, a close flag with its reason, and key/desc pairs
 * for status and channel.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanPurchaseRecord {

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
         * orderId :
         * status : {"key":"","desc":""}
         * paymentTime :
         * paymentAmount :
         * amount :
         * paymentExpiryTime :
         * paymentRemainingSeconds :
         * paymentChannel : {"key":"","desc":""}
         * posttime :
         * close : false
         * closeReason :
         */

        public String orderId;

        public double paymentAmount;
        public double amount;
        public String closeReason;
        public long posttime;
        public long paymentTime;
        public long paymentExpiryTime;
        /**
         * paymentRemainingSeconds is an int while paymentExpiryTime is a long, and this class
         * computes neither from the other.
         */
        public int paymentRemainingSeconds;

        public boolean close;
        public TypeDTO status;
        public TypeDTO paymentChannel;


    }

    public static class TypeDTO {
        /**
         * key :
         * desc :
         */


        public String key;

        public String desc;


    }
}
