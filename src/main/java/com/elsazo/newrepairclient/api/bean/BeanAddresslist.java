package com.elsazo.newrepairclient.api.bean;

import java.util.List;

/**
 * Paged address list. data.list holds ListDTO entries.
 */
public class BeanAddresslist {


//    {
//        "status": 1,
//            "data": {
//        "totalCount": 0,
//                "totalPage": 0,
//                "pageSize": 0,
//                "nextPage": true,
//                "list": "[]"
//    }
//    }

    public DataDTO data;
    public String status;

    public static class DataDTO {
        /**
         * totalCount : 0
         * totalPage : 0
         * pageSize : 0
         * nextPage : true
         * list : []
         */

        public int totalCount;
        /**
         * Page counters are ints and read 0 when absent.
         */
        public int pageCount;
        public int pageSize;
        public boolean nextPage;
        /**
         * Can be null; check before iterating.
         */
        public List<ListDTO> list;

    }

    /**
     * Lacks countryCode and streetName, unlike BeanAddressDefault.DataDTO.
     */
    public static class ListDTO {
        //    "telephone": "123",
        //"postcode": "2/",
        //"provinceName": "22",
        //"cityName": "2",
        //"countyName": "22",
        //"detailAddress": "22",
        //"defaultAddress": false,
        //"name": "2222",
        //"countryCode": "22",
        //"addressId": "212"

        public String telephone;
        public String postcode;
        public String provinceName;
        public String cityName;
        public String countyName;
        public String detailAddress;
        public boolean defaultAddress;
        public String name;
        /**
         * Kept as a String, so compare it as text, not as a number.
         */
        public String addressId;
    }
}
