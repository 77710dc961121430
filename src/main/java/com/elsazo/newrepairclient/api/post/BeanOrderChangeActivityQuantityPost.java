/*
 * Public-field holder that ties a confirm id, a coupon id and an invoice title id to an activity
 * id and a quantity. Its products are typed as BeanConfirmOrder.GiftProductDTO, the same type
 * BeanCartActivityQuantityPost uses.
 */
package com.elsazo.newrepairclient.api.post;

import com.elsazo.newrepairclient.api.bean.BeanConfirmOrder;

import java.util.List;

public class BeanOrderChangeActivityQuantityPost {

    /**
     * activityId : 0
     * confirmId : string
     * couponId : 0
     * invoiceTitleId : string
     * productList : [{"activityId":0,"bigPic":"string","parts":"string","price":0,"productId":0,"productName":"string","quantity":0}]
     * quantity : 0
     */

    public long activityId;
    public String confirmId;
    public long couponId;
    public String invoiceTitleId;
    public int quantity;
    public List<BeanConfirmOrder.GiftProductDTO> productList;


}
