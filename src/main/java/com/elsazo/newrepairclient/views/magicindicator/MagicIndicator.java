package com.elsazo.newrepairclient.views.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.elsazo.newrepairclient.views.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Holds one navigator (the tab strip) and hands it the page changes of the ViewPager it is bound
 * to with ViewPagerHelper.bind.
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator mNavigator;
    /**
     * Package-private so ViewPagerHelper.bind can set it. It stays null until bound.
     */
    ViewPager mViewPager;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the current navigator; its titles are built from its adapter here.
     */
    public void setNavigator(CommonNavigator navigator) {
        // The old navigator is removed first, so only one is ever shown.
        removeAllViews();
        mNavigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Attached after being added and stored, so its titles are built with this indicator
            // ready to take their clicks.
            navigator.onAttachToMagicIndicator(this);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    /**
     * A tapped title turns the bound ViewPager to its page; with no pager bound only the title is
     * selected.
     */
    public void onTitleClick(int index) {
        // With a pager bound, the title is selected through the pager's page-change callback, not
        // directly.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index);
        } else {
            onPageSelected(index);
        }
    }
}
