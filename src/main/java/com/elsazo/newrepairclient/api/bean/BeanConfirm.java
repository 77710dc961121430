package com.elsazo.newrepairclient.api.bean;

/**
 * Order confirm response.
 */
public class BeanConfirm {
    /**
     * status : 1
     * data : {"orderId":461161052565358592}
     * message : string
     * messageEn : string
     */

    public String status;
    public DataDTO data;
    public String message;

    public static class DataDTO {

        /**
         * orderId : 461161052565358592
         * noPayment : true
         */

        public String orderId;
        /**
         * Reads false when absent.
         */
        public boolean noPayment;
    }
}
