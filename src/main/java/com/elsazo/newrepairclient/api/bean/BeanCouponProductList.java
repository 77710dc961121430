/*
 * Holds the coupon product response. DataDto carries the coupon's amount, ids, threshold and name,
 * and lists ProductListVO entries, each with its own BrandIO.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

//优惠券商品详情/优惠券商品列表
public class BeanCouponProductList {
    public DataDto data;
    public String message;
    public String status;

    public static class DataDto {
        public double amount;
        public long couponId;
        public long couponPackId;
        public double enough;
        public List<ProductListVO> list;
        public String name;
    }

    public static class ProductListVO {
        public BrandIO brand;
        public long brandId;
        public double groupPrice;
        public boolean guarantee;
        public int guaranteePeriod;
        public String imageUrl;
        public double memberPrice;
        public String name;
        public String note;
        public String place;
        public double price;
        public long productId;
        public String productNo;
        public int salesVolume;
        public int virtualSalesCount;
    }


    /**
     * Separate from BeanConfirmOrder.BrandIO: here brandId is a long, so the two types are not
     * interchangeable.
     */
    public static class BrandIO {
        public long brandId;
        public String name;
    }

}
