/*
 * Pairs a group id with the product ids and quantities chosen in that group.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanPackageGroupPost {

    public long groupId;
    public List<ProductIO> productList;

    public static class ProductIO {
        public long productId;
        public int quantity;
    }
}
