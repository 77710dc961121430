/*
 * Describes one product in full: identity, brand and trademark, sales and stock figures, prices,
 * warehouse and supply mode, text and video content. It also lists parameters, gifts, fitting
 * cars, coupons and images. Gifts and cars come both as object lists and as id lists.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanProductDetail {

    public DataDTO data;
    public String status;

    public static class DataDTO {

        public long productId;
        public String productNo;
        public String name;
        public String imageUrl;
        /**
         * brandId and trademarkId sit beside the brand and trademark objects, which hold their own
         * ids, and nothing here keeps the two in step.
         */
        public long brandId;
        public BrandDTO brand;
        public TrademarkDTO trademark;
        public int salesVolume;
        public int salesQuantity;
        public int guaranteePeriod;
        public double price;
        public double memberPrice;
        public String place;
        public String content;
        /**
         * unit reuses SupplyModeDTO, so it is a key/desc pair like supplyMode.
         */
        public SupplyModeDTO unit;

        public BeanProductlist.WarehouseDTO warehouse;
        public SupplyModeDTO supplyMode;
        public String videoUrl;
        public String oemCode;
        public int inventoryQuantity;
        public String content2;
        public String note;
        public boolean refundPayFreight;
        public long trademarkId;

        public List<ParameterDTO> parameterList;
        public List<GiftDTO> giftList;
        /**
         * giftIdList and carIdList hold Long ids alongside the full giftList and carList, so the
         * two forms of each can differ in length or order.
         */
        public List<Long> giftIdList;
        public List<CarDTO> carList;
        public List<Long> carIdList;
        public List<BeanCouponList.ListItemDTO> couponList;
        public List<String> imageList;

    }

    public static class ParameterDTO {
        /**
         * name :
         * value :
         */

        public String name;
        public String value;

    }

    public static class SupplyModeDTO {
        /**
         * key :
         * desc :
         */

        public String key;
        public String desc;

    }

    public static class CarDTO {
        /**
         * carId :
         * name :
         */

        public String carId;
        public String name;

    }

    public static class GiftDTO {
        /**
         * productId :
         * productNo :
         * name :
         * imageUrl :
         */

        public long productId;
        public String productNo;
        public String name;
        public String imageUrl;

    }

    /**
     * BeanProductlist.ListDTO also uses this TrademarkDTO, so a change to it affects that list
     * too.
     */
    public static class TrademarkDTO {
        /**
         * name :
         * imageUrl :
         * content :
         * trademarkId :
         */

        public String name;
        public String imageUrl;
        public String content;
        public long trademarkId;

    }

    public static class BrandDTO {
        /**
         * brandId :
         * name :
         */

        public long brandId;
        public String name;

    }
}
