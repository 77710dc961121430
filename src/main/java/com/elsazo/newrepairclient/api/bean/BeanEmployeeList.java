/*
 * Holds a paged employee list. DataDTO carries the list along with nextPage, pageCount, pageSize
 * and totalCount, and each ListDTO has a desc/key status.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

//员工列表
public class BeanEmployeeList {
    public DataDTO data;
    public String status;

    public static class DataDTO {
        public List<ListDTO> list;
        public boolean nextPage;
        public int pageCount;
        public int pageSize;
        public int totalCount;
    }

    public static class ListDTO {
        /**
         * An int here, while other beans hold credit as a double.
         */
        public int credit;
        public long employeeId;
        public String mobile;
        public String name;
        public StatusDTO status;
    }

    public static class StatusDTO {
        public String desc;
        public String key;
    }
}
