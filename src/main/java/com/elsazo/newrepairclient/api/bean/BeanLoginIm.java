/*
 * Holds a chat login response that carries three string fields in DataDto alongside message and
 * status.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanLoginIm {
    public DataDto data;
    public String message;
    public String status;

    public static class DataDto {
        public String headquartersId;//聊天id
        public String identifier;//用户id
        public String userSig;//签名
    }
}
