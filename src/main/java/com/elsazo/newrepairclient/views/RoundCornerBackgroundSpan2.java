/*
 * Same label as its parent; only the fixed background colour differs, passed in through the
 * protected constructor.
 */
package com.elsazo.newrepairclient.views;

import android.content.Context;
import android.graphics.Color;

/**
 * 直供的供货方式标签：与 RoundCornerBackgroundSpan 相同，红色底。
 */
public class RoundCornerBackgroundSpan2 extends RoundCornerBackgroundSpan {

    public RoundCornerBackgroundSpan2(Context context, float radius, int length) {
        super(context, radius, length, Color.parseColor("#F23030"));
    }
}
