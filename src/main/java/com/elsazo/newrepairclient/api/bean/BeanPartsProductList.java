/*
 * Describes the parts found for one car. DataDTO names the car and an OEM code and lists spare
 * parts, and each spare part lists its candidate products. Each product carries a brand,
 * trademark, warehouse, prices and a soldOut flag. SparepartDto.isSelected is the only field here
 * given an explicit default.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanPartsProductList {

    public DataDTO data;
    public String status;


    public static class DataDTO {

        /**
         * carId appears both here and inside car; the two are separate fields, and nothing in this
         * class keeps them equal.
         */
        public CardDto car;
        public String oemCode;
        public String carId;
        public List<SparepartDto> sparepartList;
    }

    public static class SparepartDto {

        public String name;
        public boolean isSelected = false;
        public List<ProductDto> productList;
    }

    public static class ProductDto {

        public long productId;
        public String productNo;
        public String name;
        public String imageUrl;
        public BrandDTO brand;
        /**
         * warehouse uses BeanProductlist's WarehouseDTO, while brand, supplyMode and trademark use
         * the types nested in this file.
         */
        public BeanProductlist.WarehouseDTO warehouse;
        public int salesVolume;
        public double price;
        public double memberPrice;
        public String place;
        public String note;
        public StatusDTO supplyMode;
        public int guaranteePeriod;
        public TrademarkDTO trademark;
        public boolean soldOut;

    }

    public static class TrademarkDTO {
        /**
         * name :
         * imageUrl :
         * content :
         * trademarkId :
         */

        public String name;
        public String imageUrl;
        public String content;
        public long trademarkId;

    }


    public static class StatusDTO {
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
         * imageUrl :
         */

        public long brandId;
        public String name;
        public String imageUrl;
    }

    /**
     * The car fields such as year, displacement and power are Strings, not numbers, and brandId
     * repeats the id held in brand.
     */
    public static class CardDto {
        /**
         * carId :
         * brandId :
         * brand : {"brandId":"","name":"","imageUrl":""}
         * series :
         * year :
         * engineModel :
         * displacement :
         * power :
         * group :
         * configuration :
         * gearbox :
         * drivingType :
         */

        public String carId;
        public long brandId;
        public BrandDTO brand;
        public String series;
        public String year;
        public String engineModel;
        public String displacement;
        public String power;
        public String group;
        public String configuration;
        public String gearbox;
        public String drivingType;

    }
}
