/*
 * Describes one banner by its id, title, url and a type pair, along with lists of products and
 * packets attached to it. Product and packet entries share the local SupplyModeDTO key/desc pair.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanStandingList {

    public String status;
    public DataDTO data;

    public static class DataDTO {
        /**
         * bannerId :
         * title :
         * url :
         * productList : [{"productId":"","productNo":"","name":"","imageUrl":"","price":"","memberPrice":"","supplyMode":{"key":"","desc":""}}]
         * packetList : [{"packetId":"","name":"","imageUrl":"","price":"","originalPrice":"","supplyMode":{"key":"","desc":""}}]
         * type : {"key":"","desc":""}
         */

        public String bannerId;

        public String title;

        public String url;
        public TypeDto type;
        /**
         * Both lists can be filled at once; nothing in this class makes type choose between
         * productList and packetList.
         */
        public List<ProductDTO> productList;
        public List<PacketDTO> packetList;
    }

    public static class PacketDTO {
        /**
         * packetId :
         * name :
         * imageUrl :
         * price :
         * originalPrice :
         * supplyMode : {"key":"","desc":""}
         */

        public long packetId;
        public String name;

        public String imageUrl;
        /**
         * Packets carry price and originalPrice, while products carry price and memberPrice, so
         * the two entry types cannot stand in for each other.
         */
        public double price;
        public double originalPrice;

        public SupplyModeDTO supplyMode;
    }

    public static class ProductDTO {
        /**
         * productId :
         * productNo :
         * name :
         * imageUrl :
         * price :
         * memberPrice :
         * supplyMode : {"key":"","desc":""}
         */

        public long productId;
        public String productNo;

        public String name;
        public String imageUrl;
        public double price;
        public double memberPrice;

        public SupplyModeDTO supplyMode;
    }

    /**
     * SupplyModeDTO and TypeDto have the same two String fields but are separate types.
     */
    public static class SupplyModeDTO {

        public String key;

        public String desc;

    }

    public static class TypeDto {
        /**
         * key :
         * desc :
         */


        public String key;
        public String desc;


    }
}
