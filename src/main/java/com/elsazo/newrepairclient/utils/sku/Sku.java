package com.elsazo.newrepairclient.utils.sku;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the lookup of spec combinations. A key is attribute member ids, sorted and joined by ",",
 * so the order in which they were picked does not matter.
 */
public class Sku {

    /**
     * Every sku under the key of its attributes, and every part of a combination (one id, two ids,
     * ...) under its own key with the summed stock of the skus that contain it. A member or a set of
     * members can be chosen when its key is here with stock above 0.
     */
    public static Map<String, BaseSkuModel> skuCollection(Map<String, BaseSkuModel> productStocks) {
        Map<String, BaseSkuModel> result = new HashMap<>();
        for (BaseSkuModel sku : productStocks.values()) {
            List<String> ids = new ArrayList<>();
            // Blank pieces and surrounding spaces are dropped, so "1, 2,," gives the ids "1" and
            // "2".
            for (String id : sku.getAttributes().split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
            // Sorted so every part is joined in the same order key() uses. This is string order:
            // "10" comes before "9".
            Collections.sort(ids);
            // Every non-empty subset, one bit per id. Three ids give all = 7, so masks 1 to 7 make
            // seven parts.
            int all = (1 << ids.size()) - 1;
            for (int mask = 1; mask <= all; mask++) {
                List<String> part = new ArrayList<>();
                for (int i = 0; i < ids.size(); i++) {
                    if ((mask & (1 << i)) != 0) {
                        part.add(ids.get(i));
                    }
                }
                String key = join(part);
                // The full combination maps to the sku itself.
                if (mask == all) {
                    result.put(key, sku);
                } else if (result.get(key) == null) {
                    // The first sku containing this part: a new model with id 0, that sku's credit
                    // and stock, and the key as its attributes.
                    result.put(key, new BaseSkuModel(0, "", sku.getCredit(), sku.getStock(), key));
                } else {
                    // Every later sku containing the part adds its stock.
                    result.get(key).setStock(result.get(key).getStock() + sku.getStock());
                }
            }
        }
        return result;
    }

    /**
     * The lookup key of a set of attribute member ids.
     */
    public static String key(List<String> ids) {
        // Sorts a copy, so the caller's list keeps its order.
        List<String> sorted = new ArrayList<>(ids);
        Collections.sort(sorted);
        return join(sorted);
    }

    private static String join(List<String> ids) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(ids.get(i));
        }
        return sb.toString();
    }
}
