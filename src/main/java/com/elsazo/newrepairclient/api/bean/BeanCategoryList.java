/*
 * Holds a category tree: data is a list whose entries nest child entries of the same type.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanCategoryList {

    /**
     * status : 1
     * data : [{"categoryId":5,"name":"轴承类","imageUrl":"http://webhkjssts/xiderbwe"}]
     */

    public String status;
    public List<DataDTO> data;

    public static class DataDTO {
        /**
         * categoryId : 5
         * name : 轴承类
         * imageUrl : http://webhkjssts/xiderbwe
         */

        public String categoryId;
        public String name;
        public String imageUrl;
        public List<DataDTO> children;
        /**
         * Not in the sample payload; starts false on each new entry.
         */
        public boolean isSelected = false;
    }
}
