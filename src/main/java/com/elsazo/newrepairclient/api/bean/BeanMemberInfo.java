/*
 * Holds a member info response. DataDTO has the member flag, expiry, discount rate and type, free
 * order count and price, plus a CouponDTO list and a ProductIO list. SupplyModeDTO is the desc/key
 * type for both discountType and product supplyMode.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

//会员信息
public class BeanMemberInfo {
    public DataDTO data;
    public String message;
    public String status;

    public static class DataDTO {
        public List<CouponDTO> couponList;
        public double discountRate;
        public SupplyModeDTO discountType;
        public long expiryTime;//到期时间
        public int freeOrderCount;
        public boolean member;
        public String name;
        public double price;
        public List<ProductIO> productList;
    }

    public static class SupplyModeDTO {
        public String desc;
        public String key;
    }

    public static class CouponDTO {
        public double amount;
        public long couponPackId;
        public String name;
        public int quantity;
    }

    public static class ProductIO {
        /**
         * Borrows BrandIO from BeanConfirmOrder, whose brandId is a String, while brandId below is
         * a long.
         */
        public BeanConfirmOrder.BrandIO brand;
        public long brandId;
        public int guaranteePeriod;
        public String imageUrl;
        public int inventoryQuantity;
        public double memberPrice;
        public String name;
        public String note;
        public String place;
        public double price;
        public long productId;
        public String productNo;
        public int quantity;
        public int salesVolume;
        public SupplyModeDTO supplyMode;
        /**
         * Reuses BeanProductlist's warehouse type.
         */
        public BeanProductlist.WarehouseDTO warehouse;
    }
}
