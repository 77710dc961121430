/*
 * Feeds a ViewPager from a list of fragments, with position i showing the list's i-th fragment.
 */
package com.elsazo.newrepairclient.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器
 */
public class ViewpagerAdapter extends FragmentPagerAdapter {
    /**
     * Held as given, not copied, so later changes to the caller's list show through getCount and
     * getItem.
     */
    private List<Fragment> fragmentList;

    public ViewpagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // Only the page on screen is resumed; off-screen pages stop at the started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
