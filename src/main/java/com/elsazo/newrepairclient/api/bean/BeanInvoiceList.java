/*
 * Pages invoice title records. ListDTO has the same fields as BeanInvoiceInfo.DataDTO but is a
 * separate class, so moving values between them means copying field by field.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanInvoiceList {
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
        public String address;
        public String bankAccount;
        public String bankName;
        public String email;
        public String invoiceTitleId;
        public long lmodify;
        public String mobile;
        public long posttime;
        public String taxpayerID;
        public String title;
        public TypeDTO type;
    }

    /**
     * Another desc/key pair, distinct from BeanInvoiceInfo.TypeDTO though shaped the same.
     */
    public static class TypeDTO {
        public String desc;
        public String key;
    }
}
