/*
 * Public-field holder for a packet id, a quantity, a cart id, commodities and groups. The last two
 * reuse BeanCartPost.CommodityDto and BeanConfirmOrder.GroupDTO rather than declaring types of
 * their own.
 */
package com.elsazo.newrepairclient.api.post;

import com.elsazo.newrepairclient.api.bean.BeanConfirmOrder;

import java.util.List;

public class BeanCartPacketQuantityPost {

    /**
     * commodityList : [{"cartId":"string","productIdList":[0],"type":"string"}]
     * groupList : [{"groupId":0,"productList":[{"quantity":0}]}]
     * packetId : 0
     * quantity : 0
     */

    public List<BeanCartPost.CommodityDto> commodityList;
    public List<BeanConfirmOrder.GroupDTO> groupList;
    public long packetId;
    public int quantity;
    public String cartId;
}
