/*
 * Wraps a status and message around a list of entries that carry only a name.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanSelect {

    public String status;
    public String message;
    public List<DataDto> data;

    public static class DataDto {

        public String name;
    }
}
