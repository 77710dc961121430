/*
 * Holds a total amount as a double, a total quantity and a commodity list of
 * BeanCartPost.CommodityDto entries.
 */
package com.elsazo.newrepairclient.api.post;

import java.util.List;

public class BeanConfirmCartPost {

    /**
     * commodityList : [{"cartId":"string","productIdList":[0],"type":"string"}]
     * totalAmount : 0
     * totalQuantity : 0
     */

    public double totalAmount;
    public int totalQuantity;
    public List<BeanCartPost.CommodityDto> commodityList;

}
