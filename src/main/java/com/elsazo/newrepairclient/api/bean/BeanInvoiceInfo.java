/*
 * Holds one invoice title record with contact, bank and taxpayer fields and a desc/key type,
 * wrapped in data/status.
 */
package com.elsazo.newrepairclient.api.bean;

//发票信息
public class BeanInvoiceInfo {
    public DataDTO data;
    public String status;

    public static class DataDTO {
        public String address;
        public String bankAccount;
        public String bankName;
        public String email;
        public String invoiceTitleId;
        /**
         * lmodify and posttime are raw longs, with no conversion in this class.
         */
        public long lmodify;
        public String mobile;
        public long posttime;
        public String taxpayerID;
        public String title;
        public TypeDTO type;
    }

    public static class TypeDTO {
        public String desc;
        public String key;
    }
}
