/*
 * Pairs a name with a selection flag; the constructor sets both, so the false default applies only
 * if the field is reassigned.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanSelectModel {
    public BeanSelectModel(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String name;

    public boolean select = false;
}
