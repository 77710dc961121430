/*
 * Holds two string lists, strings and oemStrings, and each one starts empty rather than null.
 */
package com.elsazo.newrepairclient.api.post;

import java.util.ArrayList;
import java.util.List;

public class PostPartList {

  public List<String> strings = new ArrayList<>();

  public List<String> oemStrings = new ArrayList<>();
}
