/*
 * Stores one text value under a unique text key as a greenDAO row.
 */
package com.elsazo.newrepairclient.proxy.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A key/value pair. The key is unique, so insertOrReplace of the same key replaces its row.
 */
@Entity
public class DBModelOther {
    /**
     * Left null on a new object so greenDAO assigns the row id on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String key;
    /**
     * Plain text only; other types must be turned into text before storing.
     */
    private String value;

    public DBModelOther(Long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public DBModelOther() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
