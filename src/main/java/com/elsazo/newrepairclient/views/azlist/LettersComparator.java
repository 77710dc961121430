/*
 * Compares sort letters as plain strings, except that "#" sorts after any other value and two "#"
 * entries are equal.
 */
package com.elsazo.newrepairclient.views.azlist;

import java.util.Comparator;

/**
 * Orders A–Z list items by their letters, with "#" after every letter.
 */
public class LettersComparator implements Comparator<AZItemEntity<?>> {

    @Override
    public int compare(AZItemEntity<?> o1, AZItemEntity<?> o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        if (other1 || other2) {
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        // Both letters must be non-null here.
        return l1.compareTo(l2);
    }
}
