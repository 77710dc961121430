/*
 * Public-field holder for an address typed as BeanAddressDefault.DataDTO, an amount, a coupon id,
 * an invoice title id, a remark and a confirmId. The sample above does not list confirmId.
 */
package com.elsazo.newrepairclient.api.post;

import com.elsazo.newrepairclient.api.bean.BeanAddressDefault;

public class BeanConfirmOrderPost {

    /**
     * address : {"addressId":0,"city":"string","cityId":0,"countyId":0,"detailAddress":"string","lat":0,"lng":0,"name":"string"}
     * amount : 0
     * couponId : 0
     * invoiceTitleId : string
     * remark : string
     */

    public BeanAddressDefault.DataDTO address;
    public double amount;
    public long couponId;
    public String invoiceTitleId;
    public String remark;
    public String confirmId;

}
