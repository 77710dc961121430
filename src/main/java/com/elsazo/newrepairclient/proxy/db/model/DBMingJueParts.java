package com.elsazo.newrepairclient.proxy.db.model;

import com.elsazo.newrepairclient.api.bean.BeanMingJueParts;

import java.util.List;

/**
 * The parts picked on the EPC diagram page, kept through CenterDB (as one DBModelBean row) for
 * the parts list screen that opens next.
 */
public class DBMingJueParts {

    /**
     * Gson uses this field name as the JSON key, so renaming it leaves rows that are already
     * stored unreadable.
     */
    public List<BeanMingJueParts> list;
}
