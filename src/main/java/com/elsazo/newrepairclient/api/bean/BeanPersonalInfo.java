/*
 * Describes a user profile with a name, contact details, licence and shop image URLs, and an
 * address split into levels. Each level has both a GradeDTO object and a separate long id field.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanPersonalInfo {

    public String status;

    public DataDTO data;

    public static class DataDTO {
        /**
         * name :
         * avatar :
         * mobile :
         * businessLicenseUrl :
         * shopFrontUrl :
         * businessLicense :
         * legalPerson :
         * address :
         * province : {"areaId":"","name":""}
         * provinceId :
         * city : {"areaId":"","name":""}
         * cityId :
         * county : {"areaId":"","name":""}
         * countyId :
         * street : {"areaId":"","name":""}
         * streetId :
         * grade : {"areaId":"","name":""}
         * gradeId :
         * personName :
         */

        public String name;
        public String avatar;
        public String mobile;
        public String businessLicenseUrl;
        public String shopFrontUrl;
        public String businessLicense;
        public String legalPerson;
        public String address;
        /**
         * provinceId and province.areaId are separate fields; nothing here ties them, so changing
         * one leaves the other as it was.
         */
        public GradeDTO province;
        public long provinceId;
        public GradeDTO city;
        public long cityId;
        public GradeDTO county;
        public long countyId;
        public GradeDTO street;
        public long streetId;
        public GradeDTO grade;
        public long gradeId;
        public String personName;
    }

    /**
     * The same area type serves province, city, county, street and grade.
     */
    public static class GradeDTO {
        /**
         * areaId :
         * name :
         */

        public long areaId;
        public String name;
    }
}
