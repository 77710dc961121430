/*
 * Holds FAQ categories, each with its own FaqDTO list of id, title and posttime, and no paging
 * fields.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanFaqList {

    public DataDTO data;
    public String status;

    public static class DataDTO {
        public List<CategoryDTO> categoryList;
    }

    public static class CategoryDTO {
        public long categoryId;
        public List<FaqDTO> faqList;
        public String name;

        /**
         * Starts false on every new category, matching the boolean default.
         */
        public boolean isOpen = false;//是否展开
    }

    public static class FaqDTO {
        public String faqId;
        public long posttime;
        public String title;
    }
}
