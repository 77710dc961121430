/*
 * Wraps one page of packet summaries: DataDTO carries the paging counters and nextPage flag, and
 * each ListDTO gives a packet's name, image and prices.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanPackageList {

    public String status;

    public DataDTO data;

    public static class DataDTO {

        public int totalCount;

        public int pageSize;



        public int pageCount;

        public boolean nextPage;

        public List<ListDTO> list;

    }

    public static class ListDTO {
        /**
         * packetId :
         * name :
         * imageUrl :
         * price :
         * originalPrice :
         * minPrice :
         */

        public long packetId;

        public String name;

        public String imageUrl;
        public double price;
        public double originalPrice;

        /**
         * The three prices are independent doubles, and this class derives none of them from
         * another.
         */
        public double minPrice;

    }
}
