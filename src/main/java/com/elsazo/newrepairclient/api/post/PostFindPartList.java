/*
 * Holds a car id and a keyword list that starts empty.
 */
package com.elsazo.newrepairclient.api.post;

import java.util.ArrayList;
import java.util.List;

public class PostFindPartList {

    public String carId;
    public List<String> keywordList = new ArrayList<>();
}
