/*
 * Holds three double totals for a credit account in DataDTO, and nothing in this class relates
 * them to each other.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanMyCreditAccount {
    public DataDTO data;
    public String status;

    public static class DataDTO {
        /**
         * 总积分
         */
        public double total;
        /**
         * 可用积分
         */
        public double balance;
        /**
         * 待发积分
         */
        public double unbalanced;
    }
}
