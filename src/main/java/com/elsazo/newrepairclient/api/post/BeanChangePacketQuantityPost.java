/*
 * Public-field holder that ties a confirm id, a coupon id and an invoice title id to a packet id,
 * a quantity and its groups, typed as BeanConfirmOrder.GroupDTO.
 */
package com.elsazo.newrepairclient.api.post;

import com.elsazo.newrepairclient.api.bean.BeanConfirmOrder;

import java.util.List;

public class BeanChangePacketQuantityPost {

    /**
     * confirmId : string
     * couponId : 0
     * groupList : [{"groupId":0,"productList":[{"quantity":0}]}]
     * invoiceTitleId : string
     * packetId : 0
     * quantity : 0
     */

    public String confirmId;
    public long couponId;
    public String invoiceTitleId;
    public long packetId;
    public int quantity;
    public List<BeanConfirmOrder.GroupDTO> groupList;


}
