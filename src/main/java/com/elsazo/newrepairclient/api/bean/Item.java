/*
 * Wraps a text label for PickerView, whose PickerItem interface reads it through getText.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.ArrayList;
import java.util.List;

import top.defaults.view.PickerView;

public class Item implements PickerView.PickerItem {
    private String text;

    public Item(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    /**
     * Returns size items labelled from zero, so 3 gives Item 0 to Item 2; a size of zero or less
     * gives an empty list.
     */
    public static List<Item> sampleItems(int size) {
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            items.add(new Item("Item " + i));
        }
        return items;
    }
}
