package com.elsazo.newrepairclient.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swipe can be switched off with setScroll(false): it then neither intercepts nor
 * handles touches, so pages change only through setCurrentItem (the tabs above it).
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Swiping is on until setScroll(false) is called.
     */
    private boolean isScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.isScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off, the pager never takes a touch away from the page's children.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With swiping off, the pager consumes none of the touches that reach it either.
        return isScroll && super.onTouchEvent(ev);
    }
}
