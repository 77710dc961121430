/*
 * Holds a credit product detail response. DateDTO carries the product's fields, a SkuDTO list of
 * priced variants, a SpecDTO list whose AttributeDTO entries name the options, and a UnitDto
 * desc/key pair.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanCreditProductDetail {


    public DateDTO data;
    public String status;


    /**
     * Named DateDTO rather than DataDTO, so code copied from the other beans must use this name.
     */
    public static class DateDTO {
        public String content;
        public double credit;
        public long goodsId;
        public String goodsNo;
        public int guaranteePeriod;
        /**
         * imageList and the single imageUrl are separate fields, and either one may be null
         * independently.
         */
        public List<String> imageList;
        public String imageUrl;
        public int inventoryQuantity;
        public String name;
        public int salesQuantity;
        public int salesVolume;
        public List<SkuDTO> skuList;
        public String skuName;
        public List<SpecDTO> specList;
        public UnitDto unit;
    }

    public static class SpecDTO {
        public List<AttributeDTO> attributeList;
        public String name;
    }

    public static class SkuDTO {
        public  String attributes;//商品属性,商品详情页规格选中
        public double credit;
        public long goodsId;
        public long goodsSkuId;
        public int inventoryQuantity;
        public String specResult;
    }

    public static class AttributeDTO {
        public String id;
        public String name;
    }

    //库存单位
    public static class UnitDto {
        public String desc;
        public String key;
    }
}
