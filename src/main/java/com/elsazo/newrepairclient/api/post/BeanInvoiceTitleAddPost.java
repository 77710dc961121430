package com.elsazo.newrepairclient.api.post;

/**
 * Request body for creating an invoice title.
 */
public class BeanInvoiceTitleAddPost {

    /**
     * address : string
     * bankAccount : string
     * bankName : string
     * email : string
     * mobile : string
     * taxpayerID : string
     * title : string
     * type : {"desc":"string","key":"string"}
     */

    public String address;
    public String bankAccount;
    public String bankName;
    public String email;
    public String mobile;
    public String taxpayerID;
    public String title;
    /**
     * Invoice type is sent as an object holding a key and a description, not as a bare string.
     */
    public InvoiceType type;

    /**
     * Key and display description of an invoice type.
     */
    public static class InvoiceType {
        /**
         * desc : string
         * key : string
         */

        public String desc;
        public String key;
    }
}
