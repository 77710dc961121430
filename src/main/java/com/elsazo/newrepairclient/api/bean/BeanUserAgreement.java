/*
 * Wraps one document's id, number, title and content strings with a status.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanUserAgreement {

    public String status;

    public DataDTO data;

    public static class DataDTO {
        /**
         * documentId :
         * documentNo :
         * title :
         * content :
         */

        public String documentId;

        public String documentNo;

        public String title;

        public String content;

    }
}
