/*
 * Pages feedback entries by reusing BeanFeedbackDetail.DataDTO as the element, so a change there
 * changes both responses.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanFeedbackList {

    public DataDTO data;
    public String status;

    public static class DataDTO {
        public List<BeanFeedbackDetail.DataDTO> list;
        public boolean nextPage;
        public int pageCount;
        public int pageSize;
        public int totalCount;
    }
}
