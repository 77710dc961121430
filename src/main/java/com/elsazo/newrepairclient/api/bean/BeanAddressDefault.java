package com.elsazo.newrepairclient.api.bean;

/**
 * Default address response. status is a String although the sample shows a number.
 */
public class BeanAddressDefault {
//    {
//        "status": 1,
//            "data": {
//        "telephone": "123",
//                "postcode": "2/",
//                "provinceName": "22",
//                "cityName": "2",
//                "countyName": "22",
//                "detailAddress": "22",
//                "defaultAddress": false,
//                "name": "2222",
//                "countryCode": "22",
//                "addressId": "212"
//    }
//    }

    public String status;
    public DataDTO data;

    public static class DataDTO {
        /**
         * telephone : 123
         * postcode : 2/
         * provinceName : 22
         * cityName : 2
         * countyName : 22
         * detailAddress : 22
         * defaultAddress : false
         * name : 2222
         * countryCode : 22
         * addressId : 212
         */

        public String telephone;
        /**
         * All address fields are Strings, including numeric-looking ones such as postcode and
         * addressId.
         */
        public String postcode;
        public String provinceName;
        public String cityName;
        public String countyName;
        public String detailAddress;
        public boolean defaultAddress;
        public String name;
        public String countryCode;
        public String addressId;
        /**
         * streetName is not part of the sample above and may be null.
         */
        public String streetName;

    }
}
