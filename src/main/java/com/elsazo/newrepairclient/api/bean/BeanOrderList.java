/*
 * Holds a paged order list where each ListDTO has amounts, a status, paymentExpiryTime and a list
 * of CommodityDTO lines. A CommodityDTO can hold a gift and groups borrowed from BeanConfirmOrder
 * plus its own ProductIO list, and both types carry refundId and refundStatus. StatusDTO is the
 * shared desc/key type for order status, refund status and supplyMode. BeanOrderDetail reuses
 * StatusDTO and CommodityDTO.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

//订单列表
public class BeanOrderList {
    public DataDTO data;
    public String status;

    public static class DataDTO {
        public List<ListDTO> list;
        public boolean nextPage;
        public int pageCount;
        public int pageSize;
        public int totalCount;
    }

    /**
     * BeanOrderDetail uses this for both status and paymentChannel, so reshaping it affects that
     * response as well.
     */
    public static class StatusDTO {
        public String desc;
        public String key;
    }

    public static class ProductIO {
        /**
         * BrandIO from BeanConfirmOrder holds brandId as a String, while the brandId beside it is
         * a long.
         */
        public BeanConfirmOrder.BrandIO brand;
        public long brandId;
        public boolean guarantee;
        public int guaranteePeriod;
        public int guaranteeRemainingSeconds;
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
        public String refundId;
        public StatusDTO refundStatus;
        public StatusDTO supplyMode;
        public BeanProductlist.WarehouseDTO warehouse;
    }

    public static class ListDTO {
        public double amount;
        public boolean close;
        public double commodityAmount;
        public List<CommodityDTO> commodityList;
        public double discountAmount;
        public String orderId;
        public String orderNo;
        public double paymentAmount;
        public long paymentExpiryTime;
        public long posttime;
        public int productQuantity;
        public StatusDTO status;
        public double taxAmount;
        public double totalAmount;
    }

    public static class CommodityDTO {
        public long activityId;
        public BeanConfirmOrder.BrandIO brand;
        public long brandId;
        public String commodityId;
        public String commodityType;
        public double discountPrice;
        public BeanConfirmOrder.GiftDTO gift;
        /**
         * Group entries use BeanConfirmOrder.GroupDTO, whose products are
         * BeanConfirmOrder.ProductDTO rather than the ProductIO list below.
         */
        public List<BeanConfirmOrder.GroupDTO> groupList;
        public boolean guarantee;
        public int guaranteePeriod;
        public int guaranteeRemainingSeconds;
        public String imageUrl;
        public double memberPrice;
        public String name;
        public String note;
        public double originalPrice;
        public long packetId;
        public String packetNo;
        public String place;
        public double price;
        public long productId;
        /**
         * Holds this file's ProductIO entries, which add guaranteeRemainingSeconds and the refund
         * fields.
         */
        public List<ProductIO> productList;
        public String productNo;
        public int quantity;
        public String refundId;
        public StatusDTO refundStatus;
        public boolean soldOut;
        public StatusDTO supplyMode;
        public BeanProductlist.WarehouseDTO warehouse;
    }


}
