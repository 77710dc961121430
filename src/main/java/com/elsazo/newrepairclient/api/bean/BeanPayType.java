/*
 * Wraps a status and message around a suspendAmount double and a list of payment channels, each a
 * key/desc pair.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanPayType {

    public String status;
    public String message;
    public DataDto data;

    public static class DataDto {
        /**
         * suspendAmount :
         * channelList : [{"key":"","desc":""}]
         */

        public double suspendAmount;
        public List<ChannelDto> channelList;
    }

    public static class ChannelDto {
        /**
         * key :
         * desc :
         */

        public String key;
        public String desc;
    }
}
