/*
 * Public-field holder that joins an address, reused from BeanAddressDefault.DataDTO, with an
 * amount, a remark and the goodsId and goodsSkuId strings.
 */
package com.elsazo.newrepairclient.api.post;

import com.elsazo.newrepairclient.api.bean.BeanAddressDefault;

public class BeanConfirmOrderPointsMallPost {

    /**
     * address : {"addressId":0,"city":"string","cityId":0,"countyId":0,"detailAddress":"string","lat":0,"lng":0,"name":"string"}
     * amount : 0
     * remark : string
     * goodsId : string
     * goodsSkuId : string
     */

    public BeanAddressDefault.DataDTO address;
    public double amount;
    public String remark;
    public String goodsId;
    public String goodsSkuId;

}
