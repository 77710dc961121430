package com.elsazo.newrepairclient.api.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Part-name searches kept on the device (stored whole through CenterDB).
 */
public class BeanSearchPartsHistory {

    /**
     * Starts as an empty list, so callers can add to it directly.
     */
    private List<String> history = new ArrayList<>();

    public List<String> getHistory() {
        return history;
    }

    /**
     * Replaces the list whole; passing null here undoes the empty-list default.
     */
    public void setHistory(List<String> history) {
        this.history = history;
    }
}
