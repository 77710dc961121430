/*
 * Holds the login response, where data is a BeanUserInfo of depotId, name, sessionId, token and
 * uid, all strings.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanLogin {
    public BeanUserInfo data;
    public String message;
    public String status;

    public static class BeanUserInfo {
        public String depotId;
        public String name;
        public String sessionId;
        public String token;//token
        public String uid;//ID
    }
}
