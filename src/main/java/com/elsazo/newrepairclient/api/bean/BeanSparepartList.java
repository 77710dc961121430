/*
 * Pairs a status with spare parts that have names, images, OEM and part numbers, and epc and
 * disabled flags; select starts false.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanSparepartList {

    public List<DataDTO> data;


    public String status;


    public static class DataDTO {
        public boolean epc;
        public String name;
        public String image;
        public String epcImgUrl;
        public boolean disabled ;
        public String oemCode;
        public String keyword;
        public String srcPartNumber;
        public boolean select = false;
    }
}
