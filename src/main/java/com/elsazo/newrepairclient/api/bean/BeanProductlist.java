/*
 * Wraps one page of product summaries with paging counters. Its nested WarehouseDTO is shared by
 * several other beans in this package, so adding or renaming a field there changes their shape
 * too.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanProductlist {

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
        /**
         * productId :
         * productNo :
         * name :
         * imageUrl :
         * brand : {"brandId":"","name":""}
         * trademark :
         * salesVolume :
         * guaranteePeriod :
         * price :
         * groupPrice :
         * memberPrice :
         * place :
         * supplyMode : {"key":"","desc":""}
         * warehouse : {"headquarters":false,"domain":"","name":"","accno":"","erpType":{"key":"","desc":""}}
         * note :
         * soldOut : false
         */

        public String productNo;
        public long productId;
        public String name;
        public String imageUrl;
        public BrandDto brand;

        /**
         * trademark borrows BeanProductDetail.TrademarkDTO instead of a type nested here.
         */
        public BeanProductDetail.TrademarkDTO trademark;
        public int salesVolume;
        public int guaranteePeriod;
        public double price;
        /**
         * groupPrice is a third price beside price and memberPrice, and this class does not choose
         * among them.
         */
        public double groupPrice;
        public double memberPrice;
        public String place;
        public StatusDTO supplyMode;
        public WarehouseDTO warehouse;
        public String note;
        /**
         * soldOut takes Java's false default when it is never set, which matches the sample in the
         * field note.
         */
        public boolean soldOut;

    }

    public static class BrandDto {
        public long brandId;

        public String name;

    }

    public static class StatusDTO {
        /**
         * key :
         * desc :
         */

        public String key;
        public String desc;

    }

    /**
     * BeanOrderReorder, BeanPartsProductList, BeanProductDetail and this list all use this type
     * for an item's warehouse; erpType nests a further key/desc pair.
     */
    public static class WarehouseDTO {
        /**
         * headquarters : false
         * domain :
         * name :
         * accno :
         * erpType : {"key":"","desc":""}
         */

        public String domain;
        public boolean headquarters;
        public String accno;
        public String name;
        public ErpTypeDTO erpType;



    }

    public static class ErpTypeDTO {
        /**
         * key :
         * desc :
         */

        public String key;
        public String desc;

    }
}
