/*
 * Response whose data is a bare list of entries holding comment, name and oemCode.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

//车系
public class BeanEpcList {

    public List<DataDTO> data;
    public String message;
    public String status;

    public static class DataDTO {

        public String comment;
        public String name;
        public String oemCode;


        /**
         * Starts false on each new instance, matching the boolean default.
         */
        public boolean isSelect = false;//是否选中
    }
}
