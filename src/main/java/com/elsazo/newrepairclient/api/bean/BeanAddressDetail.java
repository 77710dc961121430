/*
 * Wraps one address as data, reusing BeanAddresslist.ListDTO.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanAddressDetail {

    public BeanAddresslist.ListDTO data;

    public String status;
}
