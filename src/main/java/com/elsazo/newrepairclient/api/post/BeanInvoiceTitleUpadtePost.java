package com.elsazo.newrepairclient.api.post;

/**
 * Request body for updating an existing invoice title, which invoiceTitleId selects.
 */
public class BeanInvoiceTitleUpadtePost {

    /**
     * address : string
     * bankAccount : string
     * bankName : string
     * email : string
     * invoiceTitleId : string
     * mobile : string
     * taxpayerID : string
     * title : string
     * type : {"desc":"string","key":"string"}
     */

    public String address;
    public String bankAccount;
    public String bankName;
    public String email;
    public String invoiceTitleId;
    public String mobile;
    public String taxpayerID;
    public String title;
    /**
     * Same key and description shape as the type used when adding a title.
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
