/*
 * Holds the confirm-order response as nested public-field classes with no behavior. DataDTO
 * carries the order totals and a list of CommodityDTO lines. Each line can carry one GiftDTO, a
 * GroupDTO list with its own ProductDTO entries, and a GiftProductDTO list. BeanOrderList and
 * BeanMemberInfo reuse BrandIO, GiftDTO and GroupDTO, so changing those classes reshapes their
 * responses too. Unset fields keep Java defaults: null for objects and lists, 0 for numbers, false
 * for booleans.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

//确认单
public class BeanConfirmOrder {
    /**
     * Stays null unless assigned, so readers must check it before walking into the totals or the
     * commodity list.
     */
    public DataDTO data;
    public String message;
    public String status;

    public static class DataDTO {
        public double commodityAmount;
        /**
         * A null list and an empty list are different cases for callers, since nothing here
         * initializes it.
         */
        public List<CommodityDTO> commodityList;
        public String confirmId;
        public double discountAmount;
        public long memberExpiryTime;
        public double paymentAmount;
        public TypeDTO salesRegionType;
        public double taxAmount;
        public double totalAmount;
        public int totalQuantity;
    }

    public static class CommodityDTO {
        public long activityId;
        public int addedQuantity;
        /**
         * BrandIO holds brandId as a String while the brandId field just below is a long, so
         * compare them only after converting one side.
         */
        public BrandIO brand;
        public long brandId;
        public String cartId;
        public boolean checked;
        public String commodityId;
        public String commodityType;
        public boolean disabled;
        public GiftDTO gift;
        public List<GroupDTO> groupList;
        public boolean guarantee;
        public int guaranteePeriod;
        public String imageUrl;
        public int inventoryQuantity;
        public double memberPrice;
        public String name;
        public String note;
        public double originalPrice;
        public long packetId;
        public String packetNo;
        public String place;
        public double price;
        public long productId;
        public List<GiftProductDTO> productList;
        public String productNo;
        public int salesVolume;
        public boolean soldOut;
        public SupplyModeDTO supplyMode;
        /**
         * Reuses the warehouse type declared on BeanProductlist, so this class follows that one's
         * shape.
         */
        public BeanProductlist.WarehouseDTO warehouse;
        public String uuid;
    }

    public static class TypeDTO {
        public String desc;
        public String key;
    }

    public static class ProductDTO {
        public String imageUrl;
        public String name;
        public long packetId;
        public long packetProductId;
        public double price;
        public long productId;
        public int quantity;
    }


    /**
     * BeanOrderList.CommodityDTO reuses this type for its own groupList.
     */
    public static class GroupDTO {
        public long groupId;
        public List<ProductDTO> productList;
    }

    /**
     * Shared by BeanOrderList's ProductIO and CommodityDTO and by BeanMemberInfo.ProductIO, as
     * well as by this file's commodity and gift-product types.
     */
    public static class BrandIO {
        public String brandId;
        public String name;
    }

    public static class GiftProductDTO {
        public BrandIO brand;
        public long brandId;
        public boolean checked;
        public boolean guarantee;
        public int guaranteePeriod;
        public String imageUrl;
        public int inventoryQuantity;
        public double memberPrice;
        public String productNo;
        public String name;
        public String note;
        public String place;
        public double price;
        public long productId;
        public int quantity;
        public int salesVolume;
        public boolean soldOut;
        public SupplyModeDTO supplyMode;
        public BeanProductlist.WarehouseDTO warehouse;
    }

    public static class GiftDTO {
        public long goodsId;
        public String goodsNo;
        public String imageUrl;
        public String name;
        public double price;
        public int quantity;
    }

    public static class SupplyModeDTO {
        public String desc;
        public String key;
    }
}
