/*
 * Describes one points-mall order: long fields from posttime to completeTime, the order number,
 * the amount, a shipping address, a status from BeanOrderList, and the goods lines.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanPointsMallOrderDetails {

    public String status;

    public DataDTO data;

    public static class DataDTO {


        public long posttime;
        public long deliveryTime;
        public long receiptTime;
        public long completeTime;
        public String orderNo;
        public double amount;
        public AddressDTO address;
        public String orderId;

        public BeanOrderList.StatusDTO status;
        public List<GoodDTO> goodsList;


    }

    public static class GoodDTO {


        public String name;
        public String imageUrl;
        public long quantity;
        /**
         * price and quantity are longs here while the order amount is a double, so these two
         * fields hold whole numbers only.
         */
        public long price;
        public String goodsNo;
        public long goodsId;

        public boolean guarantee;

        public long guaranteePeriod;
        public String skuName;
        public BeanOrderList.StatusDTO unit;

    }

    public static class AddressDTO {


        public String name;
        public String telephone;
        public String postcode;
        /**
         * name :
         * telephone :
         * provinceName :
         * cityName :
         * countyName :
         * postcode :
         * detailAddress :
         */

        public String provinceName;
        public String cityName;
        public String countyName;
        public String detailAddress;
    }
}
