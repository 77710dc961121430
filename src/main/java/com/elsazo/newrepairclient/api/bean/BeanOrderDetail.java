/*
 * Holds one order's detail. DataDTO has amount, status and timing fields, a list of commodity
 * lines, an AddressDTO, and an InvoiceTitleIO with its own desc/key InvoiceType. The commodity
 * lines, status and paymentChannel reuse BeanOrderList types, so those classes shape this response
 * too.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

//订单详情
public class BeanOrderDetail {


    public DataDTO data;
    public String status;

    public static class DataDTO {
        public AddressDTO address;
        public double amount;
        public String auditReason;
        public boolean close;
        public String closeReason;
        public long closeTime;
        public double commodityAmount;
        public List<BeanOrderList.CommodityDTO> commodityList;
        public long completeTime;
        public long deliveryTime;
        public double discountAmount;

        public String note;
        public String orderId;
        public String orderNo;
        public double paymentAmount;
        public BeanOrderList.StatusDTO paymentChannel;
        public long paymentExpiryTime;
        /**
         * An int beside the long paymentExpiryTime, and this class keeps both without deriving one
         * from the other.
         */
        public int paymentRemainingSeconds;
        public long paymentTime;
        public long posttime;
        public int productQuantity;
        public long receiptTime;
        public BeanOrderList.StatusDTO status;
        public double totalAmount;

        /**
         * Stays null unless set. InvoiceTitleIO lacks the lmodify and posttime fields found in the
         * invoice beans.
         */
        public InvoiceTitleIO invoiceTitle;
    }


    public static class InvoiceTitleIO {
        public String address;
        public String bankAccount;
        public String bankName;
        public String email;
        public String invoiceTitleId;
        public String mobile;
        public String taxpayerID;
        public String title;
        public InvoiceType type;
    }


    public static class InvoiceType {
        public String desc;
        public String key;
    }

    public static class AddressDTO {
        public String cityName;
        public String countyName;
        public String detailAddress;
        public String name;
        public String postcode;
        public String provinceName;
        public String telephone;
    }

}
