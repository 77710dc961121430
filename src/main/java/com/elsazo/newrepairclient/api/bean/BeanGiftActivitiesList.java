/*
 * Holds a paged list of gift activities. Each ListDTO has its availability window, a desc/key
 * status, prices and a short ProductDTO list of image, name, prices and id.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanGiftActivitiesList {
    public DataDTO data;
    public String status;

    public static class DataDTO {
        public List<ListDTO> list;
        public boolean nextPage;
        public int pageCount;
        public int pageSize;
        public int totalCount;
    }

    public static class StatusDTO {
        public String desc;
        public String key;
    }

    public static class ListDTO {
        public long activityId;
        public long availableEndTime;
        /**
         * A boolean kept alongside the start and end times, and this class does not combine it
         * with them.
         */
        public boolean availablePermanent;

        public long availableStartTime;
        public StatusDTO availableStatus;
        public double memberPrice;
        public String name;
        public double price;
        public List<ProductDTO> productList;
    }

    public static class ProductDTO {
        public String imageUrl;
        public double memberPrice;
        public String name;
        public double price;
        public long productId;
    }
}
