/*
 * Pairs one product id and a quantity with a commodity list built from BeanCartPost.CommodityDto
 * entries.
 */
package com.elsazo.newrepairclient.api.post;

import java.util.List;

public class BeanCartQuantityPost {

    /**
     * productId : 0
     * quantity : 0
     * commodityList : [{"cartId":"string","productIdList":[0],"type":"string"}]
     */

    public long productId;
    public int quantity;
    public List<BeanCartPost.CommodityDto> commodityList;

}
