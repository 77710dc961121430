/*
 * Wraps a status and message around a login result: a mobileExisted flag plus uid, name,
 * weixinToken, token and sessionId strings.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanWeixinLogin {

    public String status;
    public String message;
    public DataDto data;

    public static class DataDto {
        /**
         * uid :
         * name :
         * mobileExisted :
         * weixinToken :
         * token :
         * sessionId :
         */

        public boolean mobileExisted;
        public String uid;
        public String name;
        public String weixinToken;
        public String token;
        public String sessionId;
    }
}
