/*
 * Holds a single mobile string and nothing else.
 */
package com.elsazo.newrepairclient.api.post;

public class BeanGetSecurityCodePost {
    public String mobile;
}
