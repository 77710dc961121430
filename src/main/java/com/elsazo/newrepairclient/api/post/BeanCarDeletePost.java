/*
 * Holds only a list of cart id strings and no logic.
 */
package com.elsazo.newrepairclient.api.post;

import java.util.List;

public class BeanCarDeletePost {

    public List<String> cartIdList;
}
