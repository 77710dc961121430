package com.elsazo.newrepairclient.proxy.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * One stored bean per class: name is the class name, beanJson the bean as JSON. The name is
 * unique, so insertOrReplace of the same class replaces its row.
 */
@Entity
public class DBModelBean {
    /**
     * Long rather than long, so a new row with a null id lets the database assign one.
     */
    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String name;
    /**
     * The whole bean as one JSON string; changing a bean class's fields changes what older rows
     * can be read back into.
     */
    private String beanJson;

    public DBModelBean(Long id, String name, String beanJson) {
        this.id = id;
        this.name = name;
        this.beanJson = beanJson;
    }

    public DBModelBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBeanJson() {
        return this.beanJson;
    }

    public void setBeanJson(String beanJson) {
        this.beanJson = beanJson;
    }
}
