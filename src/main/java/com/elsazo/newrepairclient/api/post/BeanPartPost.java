/*
 * Holds a car id, a keyword, and spare parts each given by name and oemCode; sparepartList starts
 * as an empty list rather than null.
 */
package com.elsazo.newrepairclient.api.post;

import java.util.ArrayList;
import java.util.List;

public class BeanPartPost {

    public String carId;
    public String keyword;
    public List<SparepartDTO> sparepartList = new ArrayList<>();

    public static class SparepartDTO {
        public String name;
        public String oemCode;
    }

}
