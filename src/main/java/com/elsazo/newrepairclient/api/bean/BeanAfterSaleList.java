/*
 * Holds a page of after-sale records: DataDto carries paging counts and a list of ListDto entries,
 * each with its product, key/desc status objects and amounts.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanAfterSaleList {

    /**
     * status : 1
     * message : 刷新成功
     */

    public DataDto data;
    public String message;
    /**
     * Top-level status is a String, unlike ListDto.status, which is a key/desc StatusDTO.
     */
    public String status;

    public static class DataDto {
        /**
         * totalCount : 5
         * pageCount : 1
         * pageSize : 50
         * nextPage : false
         */

        public int totalCount;
        public int pageCount;
        public int pageSize;
        public boolean nextPage;
        /**
         * Null when never assigned, so an empty page and a missing list are different cases.
         */
        public List<ListDto> list;
    }

    public static class ListDto {
        /**
         * orderId : 277830121673166848
         * orderNo : FK010032022030718050383
         * posttime : 1646567061000
         * refundId : 277511414333551200
         * type : {"key":"AFTER_SALE","desc":"售后"}
         * status : {"key":"REJECT","desc":"已驳回"}
         * refunded : false
         * auditStatus : {"key":"PASS","desc":"已通过"}
         * auditReason : 测试
         * amount : 39
         */

        public String orderId;
        public String orderNo;
        /**
         * Each entry nests a full ProductDTO, including brand and supply mode.
         */
        public ProductDTO product;
        public long posttime;
        public String refundId;
        public StatusDTO type;
        public StatusDTO status;
        public boolean refunded;
        public StatusDTO auditStatus;
        public String auditReason;
        public double amount;
        /**
         * paymentAmount, totalAmount and discountAmount sit next to amount with no arithmetic
         * between them here; any relation among them is set by the payload.
         */
        public double paymentAmount;
        public double totalAmount;
        public double discountAmount;
        /**
         * A long like posttime; the sample posttime 1646567061000 would overflow an int.
         */
        public long paymentTime;
    }

    public static class ProductDTO {
        /**
         * productId : 1
         * productNo : 000876
         * name : 主流通机封
         * guaranteePeriod : 1
         * brandId : 36
         * brand : {"brandId":36,"name":"正时"}
         * place : 根据地
         * note : 阿斯蒂芬
         * supplyMode : {"key":"AGENT","desc":"经销模式"}
         * price : 9999
         * quantity : 1
         */

        public long productId;
        public String productNo;
        public String name;
        public String imageUrl;
        public int guaranteePeriod;
        public long brandId;
        public BrandDTO brand;
        public String place;
        public String note;
        public StatusDTO supplyMode;
        public double price;
        public int quantity;
    }

    /**
     * Shared by type, status and auditStatus, each a key plus display text in desc.
     */
    public static class StatusDTO {
        /**
         * key : AFTER_SALE
         * desc : 售后
         */

        public String key;
        public String desc;
    }

    public static class BrandDTO {
        /**
         * brandId : 36
         * name : 正时
         */

        public long brandId;
        public String name;
    }
}
