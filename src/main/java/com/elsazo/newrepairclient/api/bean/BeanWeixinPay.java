/*
 * Wraps a status and message around eleven String fields, such as orderId, prepayId, paySign and
 * two URLs. timeStamp and nonceStr are held as text, not numbers.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanWeixinPay {

    public String status;
    public String message;
    public DataDto data;

    public static class DataDto {
        /**
         * orderId :
         * tradeType :
         * timeStamp :
         * signType :
         * paySign :
         * prepayId :
         * nonceStr :
         * appId :
         * mchId :
         * codeURL :
         * mwebUrl :
         */

        public String orderId;
        public String tradeType;
        public String timeStamp;
        public String signType;
        public String paySign;
        public String prepayId;
        public String nonceStr;
        public String appId;
        public String mchId;
        public String codeURL;
        public String mwebUrl;
    }
}
