/*
 * Models an envelope of status, message and data, where data describes one order and its
 * commodity. The commodity can list grouped choices, bundled products and a gift. Status-like
 * values use StatusDto's key/desc pair. Several members borrow types declared with other beans:
 * WarehouseDTO from BeanProductlist, GroupDTO and BrandIO from BeanConfirmOrder, and StatusDTO
 * from BeanOrderList. Changing one of those types changes this shape as well.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanOrderReorder {

    public String status;
    public String message;
    public DataDto data;

    public static class DataDto {

        public String orderId;
        public String orderNo;
        public long posttime;
        public boolean delivered;
        /**
         * status and refundableType both reuse StatusDto, so each is a key/desc pair rather than a
         * number or enum.
         */
        public StatusDto status;
        public long productQuantity;
        public CommodityDto commodity;
        public double refundableAmount;
        public StatusDto refundableType;


    }

    public static class CommodityDto {

        public String commodityId;
        public long productId;
        public String productNo;
        public long packetId;
        public String packetNo;
        public String name;
        public String imageUrl;
        public double price;
        public double originalPrice;
        public double memberPrice;
        public double discountPrice;
        public int quantity;
        public long brandId;
        public BrandDTO brand;
        public StatusDto supplyMode;
        public BeanProductlist.WarehouseDTO warehouse;
        public String refundId;
        public StatusDto refundStatus;
        public String commodityType;
        public BeanOrderReorder.GiftDTO gift;
        public boolean delivered;
        public List<BeanConfirmOrder.GroupDTO> groupList;
        public List<ProductIO> productList;
        public String place;
        public String note;
        public long guaranteePeriod;
        public long activityId;
    }

    public static class ProductIO {
        public long productId;
        public String productNo;
        public String name;
        public String imageUrl;
        /**
         * guaranteePeriod is an int here but a long in CommodityDto, so copying it from the
         * commodity needs a narrowing cast.
         */
        public int guaranteePeriod;
        public boolean guarantee;
        public double price;
        public double memberPrice;
        public int inventoryQuantity;
        public int quantity;
        public String refundId;
        public String note;
        public long brandId;
        public String place;
        public BeanConfirmOrder.BrandIO brand;
        /**
         * supplyMode and refundStatus use BeanOrderList.StatusDTO here, while CommodityDto uses
         * the local StatusDto for the same names, so values cannot be assigned across without
         * copying fields.
         */
        public BeanOrderList.StatusDTO supplyMode;
        public BeanProductlist.WarehouseDTO warehouse;
        public BeanOrderList.StatusDTO refundStatus;
    }

    /**
     * One key/desc pair type serves order status, refund type, supply mode and refund status in
     * this class.
     */
    public static class StatusDto {
        /**
         * key :
         * desc :
         */

        public String key;
        public String desc;
    }

    public static class BrandDTO {
        /**
         * brandId :
         * name :
         */

        public long brandId;
        public String name;
    }

    public static class GiftDTO {
        /**
         * goodsId :
         * goodsNo :
         * name :
         * imageUrl :
         * price :
         * quantity :
         */

        public long goodsId;
        public String goodsNo;
        public String name;
        public String imageUrl;
        public double price;
        public int quantity;
    }
}
