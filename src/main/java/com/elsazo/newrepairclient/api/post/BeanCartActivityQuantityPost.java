/*
 * Public-field holder for an activity id and a quantity. It reuses BeanCartPost.CommodityDto for
 * its commodities and BeanConfirmOrder.GiftProductDTO for its products.
 */
package com.elsazo.newrepairclient.api.post;

import com.elsazo.newrepairclient.api.bean.BeanConfirmOrder;

import java.util.List;

public class BeanCartActivityQuantityPost {

    /**
     * activityId : 0
     * commodityList : [{"cartId":"string","productIdList":[0],"type":"string"}]
     * productList : [{"activityId":0,"productId":0,"quantity":0}]
     * quantity : 0
     */

    public long activityId;
    public List<BeanCartPost.CommodityDto> commodityList;
    public List<BeanConfirmOrder.GiftProductDTO> productList;
    public int quantity;

    /**
     * cartId is not among the keys in the sample above.
     */
    public String cartId;

}
