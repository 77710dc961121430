/*
 * Contract for storing string values by key and one object per class.
 */
package com.elsazo.newrepairclient.proxy.db;

public interface ManagerModeDB {
    void setValueForKey(String key, String value);

    String getValueForKey(String key, String defaultValue);

    void setBean(Object bean);

    Object getBean(Class clazz);

    void deleteBean(Class clazz);
}
