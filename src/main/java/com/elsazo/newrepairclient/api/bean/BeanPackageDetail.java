/*
 * Describes a packet with its groups of products and adds fields that record picks inside each
 * group. Product data sits in GroupDTO.productList. The mandatoryQuantity and optionalQuantity
 * counters and the two SelectProduct lists carry starting values, and none of this file's code
 * changes them afterwards.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.ArrayList;
import java.util.List;

public class BeanPackageDetail {

    public String status;
    public DataDTO data;

    public static class DataDTO {
        public long packetId;
        public String name;
        public String imageUrl;
        public double price;
        public double originalPrice;
        public int everyQuantity;
        public String videoUrl;
        public String content;
        public List<GroupDTO> groupList;
        public List<String> imageList;
    }

    public static class GroupDTO {

        public long groupId;
        public String name;
        public int chooseQuantity;
        public List<ProductDTO> productList;

        /**
         * The counters start at zero and the SelectProduct lists start empty, so reading them
         * before any pick gives no selection instead of null.
         */
        public int mandatoryQuantity = 0;
        public int optionalQuantity = 0;
        public List<SelectProduct> mandatoryProductList = new ArrayList<>();
        public List<SelectProduct> selectProductList = new ArrayList<>();
    }

    public static class SelectProduct {
        public long productId;
        public int quantity;
        public String name;
        public double price;

        /**
         * toString prints only productId and quantity, so name and price do not appear in logs.
         */
        @Override
        public String toString() {
            return "SelectProduct{" +
                    "productId=" + productId +
                    ", quantity=" + quantity +
                    '}';
        }
    }

    public static class ProductDTO {

        public long productId;
        public String name;
        public String imageUrl;
        public double price;
        public double raisePrice;
        public boolean required;
        public int minQuantity;
        public int maxQuantity;
        public int quantity = 0;
        public StatusDTO supplyMode;

        /**
         * toString leaves out raisePrice and supplyMode, so two products that differ only there
         * print the same.
         */
        @Override
        public String toString() {
            return "ProductDTO{" +
                    "productId=" + productId +
                    ", name='" + name + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", price=" + price +
                    ", required=" + required +
                    ", minQuantity=" + minQuantity +
                    ", maxQuantity=" + maxQuantity +
                    ", quantity=" + quantity +
                    '}';
        }
    }

    public static class StatusDTO {

        public String key;
        public String desc;
    }
}
