/*
 * Holds an activity detail response built around one product. DataDTO carries the product's fields
 * together with an ActivityDTO, a brand, a trademark, and car, coupon, gift and parameter lists.
 * SupplyModeDTO is the desc/key type for supplyMode, unit, and both coupon and activity
 * thresholdType. There are two gift types: the top-level GiftDTO, keyed by productId and
 * productNo, and ActivityDTO.GiftDTO, keyed by goodsId and goodsNo.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

//活动详情
public class BeanGiftActivitiesDetail {
    public DataDTO data;
    public String status;


    public static class SupplyModeDTO {
        public String desc;
        public String key;
    }

    public static class GiftDTO {
        public String imageUrl;
        public String name;
        public long productId;
        public String productNo;
    }

    public static class CouponDTO {
        public double amount;
        public long couponId;
        public long endTime;
        public double enough;
        public long startTime;
        public SupplyModeDTO thresholdType;
    }


    public static class DataDTO {
        public ActivityDTO activity;
        public BrandDTO brand;
        public long brandId;
        /**
         * carIdList and carList are separate fields, and nothing here keeps them in step, so treat
         * each on its own.
         */
        public List<Long> carIdList;
        public List<CarDTO> carList;
        public String content;
        public String content2;
        public List<CouponDTO> couponList;
        /**
         * The same holds for giftIdList and giftList: they are two independent lists.
         */
        public List<Long> giftIdList;
        public List<GiftDTO> giftList;
        public int guaranteePeriod;
        public List<String> imageList;
        public String imageUrl;
        public int inventoryQuantity;
        public double memberPrice;
        public String name;
        public String note;
        public String oemCode;
        public List<ParameterDTO> parameterList;
        public String place;
        public double price;
        public long productId;
        public String productNo;
        public boolean refundPayFreight;
        public int salesVolume;
        public SupplyModeDTO supplyMode;
        public TrademarkDTO trademark;
        public long trademarkId;
        public SupplyModeDTO unit;
        /**
         * Reuses BeanProductlist's warehouse type.
         */
        public BeanProductlist.WarehouseDTO warehouse;
    }


    public static class CarDTO {
        public long carId;
        public String name;
    }

    public static class ParameterDTO {
        public String name;
        public String value;
    }

    public static class BrandDTO {
        public long brandId;
        public String name;
    }

    public static class ActivityDTO {
        public long activityId;
        public double amount;
        public long availableEndTime;
        public boolean availablePermanent;
        /**
         * availableStartSeconds sits beside availableStartTime as a separate long, and this class
         * derives neither from the other.
         */
        public long availableStartSeconds;
        public long availableStartTime;
        public GiftDTO gift;
        public String name;
        public int quantity;
        public SupplyModeDTO thresholdType;

        /**
         * Nested inside ActivityDTO, so references must name ActivityDTO.GiftDTO to avoid picking
         * up the outer GiftDTO, which has different fields.
         */
        public static class GiftDTO {
            public long goodsId;
            public String goodsNo;
            public String imageUrl;
            public String name;
        }
    }

    public static class TrademarkDTO {
        public String content;
        public String imageUrl;
        public String name;
        public long trademarkId;
    }
}
