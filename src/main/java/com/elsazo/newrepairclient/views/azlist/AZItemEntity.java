/*
 * Pairs a value of any type with a sort-letters string. Both are plain settable fields with no
 * checks, so either may be null.
 */
package com.elsazo.newrepairclient.views.azlist;

public class AZItemEntity<T> {

    private T mValue;
    private String mSortLetters;

    public T getValue() {
        return mValue;
    }

    public void setValue(T value) {
        this.mValue = value;
    }

    public String getSortLetters() {
        return mSortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.mSortLetters = sortLetters;
    }
}
