/*
 * Holds one FAQ entry with title, content, displayOrder and posttime, wrapped in a data/status
 * envelope.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanFaqDetail {
    public DataDTO data;
    public String status;

    public static class DataDTO {
        public String content;
        public int displayOrder;
        public String faqId;
        public long posttime;
        public String title;
    }
}
