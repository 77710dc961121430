/*
 * Wraps one page of points-mall goods; each item has a unit pair, a credit cost, a guarantee
 * period and SKUs with their own credit and stock.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanPointsMallList {

    public String status;

    public DataDTO data;

    public static class DataDTO {

        public int totalCount;

        public int pageSize;



        public int pageCount;

        public boolean nextPage;

        public List<ListDTO> list;

    }

    public static class ListDTO {

        public long goodsId;

        public String name;
        public String imageUrl;

        public UnitDTO unit;

        public double credit;
        public int guaranteePeriod;
        public String goodsNo;
        public String sku;

        public List<SkuListDTO> skuList;

    }

    public static class UnitDTO {

        public String key;

        public String desc;

    }

    public static class SkuListDTO {

        public long goodsSkuId;
        public long goodsId;

        /**
         * credit exists at both the goods and the SKU level, so a SKU can hold a value that
         * differs from its goods item.
         */
        public double credit;

        public String attributes;
        public int inventoryQuantity;
    }
}
