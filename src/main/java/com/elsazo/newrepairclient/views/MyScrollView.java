/*
 * ScrollView that tells a listener when the scroll position crosses one view height, so a
 * back-to-top control can be shown or hidden.
 */
package com.elsazo.newrepairclient.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView：滚动超过一屏（本控件的高度）时通知显示“回到顶部”，回到一屏以内时通知隐藏。
 */
public class MyScrollView extends ScrollView {

    private OnShowTopListener onShowTopListener;
    /**
     * Last state reported, so the listener hears only changes, not every scroll step.
     */
    private boolean showTop = false;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnShowTopListener(OnShowTopListener onShowTopListener) {
        this.onShowTopListener = onShowTopListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the new vertical scroll offset: with a height of 800 px, 801 reports true and a
        // return to 800 reports false.
        boolean show = t > getHeight();
        if (show != showTop) {
            showTop = show;
            if (onShowTopListener != null) {
                onShowTopListener.onShowTop(show);
            }
        }
    }

    public interface OnShowTopListener {
        void onShowTop(boolean visibility);
    }
}
