/*
 * Holds one gift activity response. DataDTO has the activity's amount, available window and
 * status, its prices and a ProductDTO list. StatusDTO supplies the desc/key pairs and BrandIO
 * names the brand.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanGiftActivities {
    public DataDTO data;
    public String status;

    public static class DataDTO {
        public long activityId;
        public double amount;
        public long availableEndTime;
        public long availableStartTime;
        public StatusDTO availableStatus;
        public double memberPrice;
        public String name;
        public double price;
        public List<ProductDTO> productList;
        public int quantity;
        /**
         * Reuses StatusDTO, so thresholdType has the same desc/key shape as availableStatus.
         */
        public StatusDTO thresholdType;
    }

    public static class ProductDTO {
        public BrandIO brand;
        public long brandId;
        public int guaranteePeriod;
        public String imageUrl;
        public double memberPrice;
        public String name;
        public String note;
        public String place;
        public double price;
        public long productId;
        public String productNo;
        public int salesQuantity;
    }

    public static class StatusDTO {
        public String desc;
        public String key;
    }

    /**
     * Declared separately from the BrandIO types in the other beans, with brandId as a long here.
     */
    public static class BrandIO {
        public long brandId;
        public String name;
    }
}
