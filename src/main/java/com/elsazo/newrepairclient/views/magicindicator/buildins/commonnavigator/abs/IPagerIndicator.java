package com.elsazo.newrepairclient.views.magicindicator.buildins.commonnavigator.abs;

/**
 * The indicator a CommonNavigator draws behind its titles (it must be a View); it follows the
 * pager's changes.
 */
public interface IPagerIndicator {

    /**
     * Takes the same arguments as ViewPager's page-change callbacks, passed through unchanged.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
