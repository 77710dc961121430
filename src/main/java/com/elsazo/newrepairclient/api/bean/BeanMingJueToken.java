/*
 * Holds a token response whose DataDTO carries two strings, accessToken and uuid.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanMingJueToken {
    public DataDTO data;
    public String message;
    public String status;

    public static class DataDTO {
        public String accessToken;
        public String uuid;
    }
}
