package com.elsazo.newrepairclient.bean;

/**
 * Response wrapper for a single category and its status.
 */
public class BeanCategory {

    /**
     * data : {"categoryId":"string","imageUrl":"string","name":"string","parentId":"string"}
     * status : string
     */

    public DataDTO data;
    public String status;

    /**
     * A category node; parentId links it to its parent category.
     */
    public static class DataDTO {
        /**
         * categoryId : string
         * imageUrl : string
         * name : string
         * parentId : string
         */

        public String categoryId;
        public String imageUrl;
        public String name;
        public String parentId;

    }
}
