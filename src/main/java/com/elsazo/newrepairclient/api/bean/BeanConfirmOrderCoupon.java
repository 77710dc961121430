/*
 * Wraps a response whose data is a bare list of coupon items, reusing BeanCouponList.ListItemDTO
 * as the element type.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanConfirmOrderCoupon {
    public List<BeanCouponList.ListItemDTO> data;
    public String status;
}
