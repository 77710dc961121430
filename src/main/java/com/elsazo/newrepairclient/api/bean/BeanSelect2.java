/*
 * Works like BeanSelect, but each entry also has a vendorId and a seriesList made of BeanSelect
 * entries.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanSelect2 {

    public String status;
    public String message;
    public List<DataDto> data;

    public static class DataDto {

        public String name;
        public List<BeanSelect.DataDto> seriesList;
        public long vendorId;
    }
}
