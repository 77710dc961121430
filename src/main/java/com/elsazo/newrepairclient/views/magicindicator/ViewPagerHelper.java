package com.elsazo.newrepairclient.views.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Joins a MagicIndicator to a ViewPager: paging moves the selected title, a tapped title turns the
 * pager.
 */
public class ViewPagerHelper {

    /**
     * The pager is stored before the listener is added, so title taps turn it at once. Each call
     * adds another listener.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        magicIndicator.mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // The pager's current page is shown selected from the start.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
