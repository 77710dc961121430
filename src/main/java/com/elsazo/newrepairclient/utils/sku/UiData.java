package com.elsazo.newrepairclient.utils.sku;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State of the spec sheet: the sheet itself, one adapter per attribute group, the members chosen so
 * far, and the lookup of every combination (Sku.skuCollection).
 */
public class UiData {

    private BottomSheetDialog bottomSheetDialog;
    /**
     * One adapter per attribute group. Its size is the number of choices a complete sku needs.
     */
    private List<SkuAdapter> adapters = new ArrayList<>();
    /**
     * At most one member per group. ItemClickListener edits this list in place.
     */
    private List<ProductModel.AttributesEntity.AttributeMembersEntity> selectedEntities = new ArrayList<>();
    /**
     * Empty until setResult. Then every lookup misses, and every member that is not chosen becomes
     * status 2.
     */
    private Map<String, BaseSkuModel> result = new HashMap<>();

    public BottomSheetDialog getBottomSheetDialog() {
        return bottomSheetDialog;
    }

    public void setBottomSheetDialog(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    public List<SkuAdapter> getAdapters() {
        return adapters;
    }

    public List<ProductModel.AttributesEntity.AttributeMembersEntity> getSelectedEntities() {
        return selectedEntities;
    }

    public Map<String, BaseSkuModel> getResult() {
        return result;
    }

    public void setResult(Map<String, BaseSkuModel> result) {
        this.result = result;
    }
}
