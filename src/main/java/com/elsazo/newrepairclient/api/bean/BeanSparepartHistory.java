/*
 * Wraps one page of past search keywords, each with a historyId; list starts as an empty list
 * rather than null.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.ArrayList;
import java.util.List;

public class BeanSparepartHistory {

    public String status;

    public DataDTO data;

    public static class DataDTO {

        public int totalCount;

        public int pageSize;


        public int pageCount;

        public boolean nextPage;

        public List<DataListDTO> list = new ArrayList<>();

    }

    public static class DataListDTO {


        public String historyId;

        public String keyword;

    }
}
