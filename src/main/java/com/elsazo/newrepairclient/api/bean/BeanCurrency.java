/*
 * Generic response envelope whose data is an untyped Object, so callers must cast it or ignore it.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanCurrency {


    public Object data;
    public String message;
    public String status;
}
