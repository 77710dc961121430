package com.elsazo.newrepairclient.api.bean;

/**
 * Agreement document response.
 */
public class BeanAgreement {
    
    /**
     * data : {"content":"<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"initial-scale=1.2, maximum-scale=3, minimum-scale=1, user-scalable=no\" /></head><body><p>用户注册协议1092</p></body></html>","documentId":"1373420680203403264","title":"用户注册协议","documentNo":"0000xz1654"}
     * status : 1
     */

    public DataDTO data;
    public String status;

    public static class DataDTO {
        /**
         * content : <!DOCTYPE html><html><head><meta name="viewport" content="initial-scale=1.2, maximum-scale=3, minimum-scale=1, user-scalable=no" /></head><body><p>用户注册协议1092</p></body></html>
         * documentId : 1373420680203403264
         * title : 用户注册协议
         * documentNo : 0000xz1654
         */

        public String content;
        /**
         * Stored as a String, so the long numeric id is kept as text.
         */
        public String documentId;
        public String title;
        public String documentNo;
    }
}
