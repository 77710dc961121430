package com.elsazo.newrepairclient.api.bean;

import java.util.List;

/**
 * Car brands (getBrand, filtered by name when one is sent), each with the initial letter it is
 * listed under.
 */
public class BeanBrand {

    /**
     * status : 200
     * data : [{"brandId":1,"name":"","imageUrl":"","letter":"A"}]
     */

    private List<DataDTO> data;

    /**
     * Null when the response has no data key; an empty array gives an empty list.
     */
    public List<DataDTO> getData() {
        return data;
    }

    /**
     * Field names are the JSON keys Gson matches by name, so renaming a field leaves it empty.
     */
    public static class DataDTO {

        private long brandId;
        private String name;
        private String imageUrl;
        /**
         * The initial, one capital A to Z; anything else is listed under "#".
         */
        private String letter;

        public long getBrandId() {
            return brandId;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLetter() {
            return letter;
        }
    }
}
