package com.elsazo.newrepairclient.proxy.db.model;

import com.elsazo.newrepairclient.api.bean.BeanSparepartList;

import java.util.List;

/**
 * The parts chosen for the current car, kept through CenterDB (as one DBModelBean row) so the
 * parts, parts list, EPC and search screens share one selection.
 */
public class DBSparepartList {

    /**
     * This field name is the JSON key in the stored row; renaming it loses saved selections.
     */
    public List<BeanSparepartList.DataDTO> data;
}
