/*
 * Public-field data holder in the nested shape of its sample comment. It carries a packet id and a
 * quantity, then a list of groups. Each group has a group id and its products, and each product
 * has its own quantity.
 */
package com.elsazo.newrepairclient.api.post;

import java.util.List;

public class BeanAddPacketCarPost {

    /**
     * groupList : [{"groupId":0,"productList":[{"productId":0,"quantity":0}]}]
     * packetId : 0
     * quantity : 0
     */

    public List<GroupDto> groupList;
    public long packetId;
    public int quantity;

    /**
     * One entry of groupList; its products use the ProductIO type declared below.
     */
    public static class GroupDto {
        /**
         * groupId : 0
         * productList : [{"productId":0,"quantity":0}]
         */

        public long groupId;
        public List<ProductIO> productList;

    }

    public static class ProductIO {
        /**
         * productId : 0
         * quantity : 0
         */

        public long productId;
        public int quantity;
    }

}
