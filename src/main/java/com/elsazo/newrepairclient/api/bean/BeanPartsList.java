/*
 * Pairs a part name and OEM code with a selection flag that starts false; toString prints all
 * three fields.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanPartsList {
    public String name;
    public String oemCode;
    public boolean isSelect = false;

    @Override
    public String toString() {
        return "BeanPartsList{" +
                "name='" + name + '\'' +
                ", oemCode='" + oemCode + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
