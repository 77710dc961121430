/*
 * Holds one feedback entry with its content, images and reply fields, and BeanFeedbackList reuses
 * DataDTO as its list element.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanFeedbackDetail {
    public DataDTO data;
    public String status;

    public static class DataDTO {
        public String content;
        public String feedbackId;
        public List<String> imageList;
        public boolean replied;
        public String reply;
        public long replyTime;
        public long posttime;
        public long uid;
    }
}
