package com.elsazo.newrepairclient.api.bean;

import java.util.List;

/**
 * After-sale detail response. StatusDTO is reused for type, status, auditStatus and supplyMode.
 */
public class BeanAfterSaleDetail {
    /**
     * status : 1
     * message : 成功
     */

    public String status;
    public String message;
    public DataDto data;

    public static class DataDto {
        /**
         * refundId : 277511414333551200
         * refundNo : FK010032022030718091624
         * orderId : 277830121673166848
         * orderNo : FK010032022030718050383
         * productId : 1
         * quantity : 1
         * amount : 39
         * type : {"key":"AFTER_SALE","desc":"售后"}
         * status : {"key":"REJECT","desc":"驳回"}
         * refunded : false
         * auditStatus : {"key":"PASS","desc":"已通过"}
         * auditReason : 测试
         * reason : 不想要
         * posttime : 1646567186000
         * auditTime : 1646567410000
         */

        public String refundId;
        public String name;
        public String refundNo;
        public String orderId;
        public String orderNo;
        public long productId;
        public ProductDTO product;
        public int quantity;
        public double amount;
        /**
         * Each StatusDTO pairs a machine key with a display desc. Branch on key.
         */
        public StatusDTO type;
        public StatusDTO status;
        /**
         * Reads false when absent, the same as an unrefunded record.
         */
        public boolean refunded;
        public StatusDTO auditStatus;
        public String auditReason;
        public String reason;
        public long posttime;
        public long auditTime;
        /**
         * Can be null when the refund has no images.
         */
        public List<String> imageList;
        public String remark;
    }

    /**
     * imageUrl is not part of the sample above and may be null.
     */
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

    public static class StatusDTO {
        /**
         * key : AGENT
         * desc : 经销模式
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
