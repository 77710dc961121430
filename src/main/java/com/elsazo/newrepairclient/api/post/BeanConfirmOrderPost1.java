/*
 * Carries the fields of BeanConfirmOrderPost without the coupon id: address, amount, invoice title
 * id, remark, and a confirmId that the sample omits.
 */
package com.elsazo.newrepairclient.api.post;

import com.elsazo.newrepairclient.api.bean.BeanAddressDefault;

public class BeanConfirmOrderPost1 {

    /**
     * address : {"addressId":0,"city":"string","cityId":0,"countyId":0,"detailAddress":"string","lat":0,"lng":0,"name":"string"}
     * amount : 0
     * invoiceTitleId : string
     * remark : string
     */

    public BeanAddressDefault.DataDTO address;
    public double amount;
    public String invoiceTitleId;
    public String remark;
    public String confirmId;

}
