/*
 * Wraps one page of VIN history entries. Each entry has a VIN, car id, image, name, a long
 * posttime and a list of cars, each with its brand. list starts as an empty list rather than null.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.ArrayList;
import java.util.List;

public class BeanVinHistory {

    public String status;

    public DataDTO data;

    public static class DataDTO {

        public int totalCount;

        public int pageSize;


        public int pageCount;

        public boolean nextPage;

        public List<DataListDTO> list = new ArrayList<>();

    }

    public static class DataListDTO {
        /**
         * historyId :
         * vin :
         * carId :
         * imageUrl :
         * name :
         * carList : [{"carId":"","series":"","year":"","engineModel":"","displacement":"","power":"","group":"","configuration":"","gearbox":"","drivingType":"","brandId":"","brand":{"brandId":"","name":"","imageUrl":""}}]
         * posttime :
         */

        public String historyId;

        public String vin;
        /**
         * This carId sits beside carList, whose cars each carry their own carId.
         */
        public String carId;

        public String imageUrl;


        public String name;

        public long posttime;

        public List<CarDTO> carList;

    }

    public static class CarDTO {
        /**
         * carId :
         * series :
         * year :
         * engineModel :
         * displacement :
         * power :
         * group :
         * configuration :
         * gearbox :
         * drivingType :
         * brandId :
         * brand : {"brandId":"","name":"","imageUrl":""}
         */

        public String carId;

        public String series;

        public String year;

        public String engineModel;

        public String displacement;

        public String power;

        public String group;

        /**
         * configuration is an Object, unlike the String fields around it and in the other car
         * beans, so callers must check its runtime type before treating it as text.
         */
        public Object configuration;

        public String gearbox;

        public String drivingType;

        public long brandId;

        public BrandDTO brand;


    }

    /**
     * This BrandDTO has the same three fields as the brand types in BeanScan and
     * BeanPartsProductList but is a distinct type.
     */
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
}
