/*
 * Holds a page of cars: DataDto paging counts and ListDTO entries giving brand, series and
 * specification fields, all specification values as Strings.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanCarList {

    /**
     * status : 1
     * message : 刷新成功
     * data : {"totalCount":1,"pageCount":1,"pageSize":20,"nextPage":false,"list":[{"carId":"1036201714314199040","brandId":1,"brand":{"brandId":1,"name":"别克"},"series":"别克","salesVersion":"222","drivingType":"1","gearbox":"3","engineModel":"22","displacement":"22","power":"222","year":"2014","group":"15-16款"}]}
     */

    public String status;
    public String message;
    public DataDto data;

    public static class DataDto {
        /**
         * totalCount : 1
         * pageCount : 1
         * pageSize : 20
         * nextPage : false
         * list : [{"carId":"1036201714314199040","brandId":1,"brand":{"brandId":1,"name":"别克"},"series":"别克","salesVersion":"222","drivingType":"1","gearbox":"3","engineModel":"22","displacement":"22","power":"222","year":"2014","group":"15-16款"}]
         */

        public int totalCount;
        public int pageCount;
        public int pageSize;
        public boolean nextPage;
        public List<ListDTO> list;

    }

    public static class ListDTO {
        /**
         * carId : 1036201714314199040
         * brandId : 1
         * brand : {"brandId":1,"name":"别克"}
         * series : 别克
         * salesVersion : 222
         * drivingType : 1
         * gearbox : 3
         * engineModel : 22
         * displacement : 22
         * power : 222
         * year : 2014
         * group : 15-16款
         */

        public String carId;
        public long brandId;
        /**
         * brand repeats brandId inside a BrandDto that also carries the name.
         */
        public BrandDto brand;
        public String series;
        public String salesVersion;
        /**
         * drivingType and gearbox hold short codes such as "1" and "3" in the sample, kept as
         * text.
         */
        public String drivingType;
        public String gearbox;
        public String engineModel;
        /**
         * Numeric-looking values such as "22" and "222" stay Strings, so arithmetic needs parsing
         * first.
         */
        public String displacement;
        public String power;
        /**
         * year is text like "2014", while group holds other text such as "15-16款".
         */
        public String year;
        public String group;

    }

    public static class BrandDto {
        /**
         * brandId : 1
         * name : 别克
         */

        public long brandId;
        public String name;

    }
}
