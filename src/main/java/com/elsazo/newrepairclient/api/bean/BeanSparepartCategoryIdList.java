/*
 * Wraps one page of spare parts by reusing BeanSparepartList.DataDTO; productList starts as an
 * empty list rather than null.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.ArrayList;
import java.util.List;

public class BeanSparepartCategoryIdList {

    public String status;


    public DataDto data;

    public static class DataDto {

        public int totalCount;

        public int pageSize;



        public int pageCount;

        public boolean nextPage;
        public List<BeanSparepartList.DataDTO> productList = new ArrayList<>();
    }
}
