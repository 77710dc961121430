/*
 * Holds only a list of history id strings.
 */
package com.elsazo.newrepairclient.api.post;

import java.util.List;

public class BeanSearchDeletePost {

    public List<String> historyIdList;
}
