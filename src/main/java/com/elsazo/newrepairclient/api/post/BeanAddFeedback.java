/*
 * Plain data holder that pairs a content string with a list of image strings.
 */
package com.elsazo.newrepairclient.api.post;

import java.util.List;

public class BeanAddFeedback {
    public String content;
    public List<String> imageList;
}
