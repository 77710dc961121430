package com.elsazo.newrepairclient.api.bean;

import java.util.List;

/**
 * Wraps a status and message around trademarks with an id, name and image; isClick is an extra
 * flag that starts false.
 */
public class BeanTrademarkList {

    public String status;
    public String message;
    public List<DataDto> data;

    public static class DataDto {
        /**
         * trademarkId :
         * name :
         * imageUrl :
         */

        public long trademarkId;
        public String name;
        public String imageUrl;

        public boolean isClick = false;
    }
}
