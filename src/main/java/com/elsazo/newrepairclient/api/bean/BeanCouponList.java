/*
 * Holds a coupon-list response. DataDTO pairs one paged ListDTO of coupon items with a list of
 * per-status counts, and StatusDTO is the desc/key pair used for status, threshold type and stat
 * entries.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanCouponList {

    public DataDTO data;
    public String status;

    public static class DataDTO {
        public ListDTO list;
        public List<StatListDTO> statList;
    }

    public static class StatusDTO {
        public String desc;
        public String key;
    }

    public static class ListItemDTO {
        public double amount;
        public boolean available;
        public long couponId;
        public long couponPackId;
        public long endTime;
        public double enough;
        public String name;
        public long startTime;
        public StatusDTO status;
        public StatusDTO thresholdType;
        public String use;
        /**
         * Starts false on every new item, the same as the boolean default, and nothing in this
         * class sets it. BeanConfirmOrderCoupon shares this item type.
         */
        public boolean select = false;//是否选中
    }

    public static class ListDTO {
        public List<ListItemDTO> list;
        public boolean nextPage;
        public int pageCount;
        public int pageSize;
        public int totalCount;
    }

    public static class StatListDTO {
        public long count;
        public StatusDTO status;
    }
}
