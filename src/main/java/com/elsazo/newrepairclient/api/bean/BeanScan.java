/*
 * Carries a scan result: an image URL, a VIN code, a car id and the matched car, whose brand nests
 * a further object.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanScan {

    public String message;
    public String status;
    public DataDto data;

    public static class DataDto {

        /**
         * imageUrl :
         * vinCode :
         * carId :
         * car : {"carId":"","brandId":"","brand":{"brandId":"","name":"","imageUrl":""},"series":"","year":"","engineModel":"","displacement":"","power":"","group":"","configuration":"","gearbox":"","drivingType":"","salesVersion":""}
         */


        public String imageUrl;
        public String vinCode;
        /**
         * carId is present both here and inside car; they are separate fields, and this class
         * enforces no link between them.
         */
        public String carId;
        public CarDto car;

    }

    public static class CarDto {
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
         * salesVersion :
         */

        public String carId;
        /**
         * brandId repeats the id held inside brand.
         */
        public long brandId;
        public BrandDto brand;
        public String series;
        public String year;
        public String engineModel;
        public String displacement;
        public String power;
        public String group;
        public String configuration;
        public String gearbox;
        public String drivingType;
        /**
         * salesVersion is the one field added compared with the car shape in
         * BeanPartsProductList.CardDto.
         */
        public String salesVersion;

    }

    public static class BrandDto {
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
