/*
 * Holds cart totals: a double amount and an int quantity in data.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanCart {

    public String status;
    public DataDto data;

    public static class DataDto {

        public double totalAmount;
        public int totalQuantity;
    }
}
