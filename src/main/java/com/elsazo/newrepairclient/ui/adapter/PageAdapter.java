/*
 * Supplies a ViewPager with fragments from a list given at construction. clear() uses reflection
 * to empty the FragmentManager's internal added and active fragment collections.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PageAdapter extends FragmentPagerAdapter {
    /**
     * The constructor replaces this initial list with the caller's list itself, so later changes
     * to that list change the pages.
     */
    List<Fragment> mData = new ArrayList<>();
    public PageAdapter(@NonNull FragmentManager fm , List<Fragment> data) {
        super(fm);
        this.fragmentManager=fm;
        this.mData=data;
    }
    FragmentManager fragmentManager;

    @NonNull
    @Override
    public Fragment getItem(int position) {

        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

 /**
  * Fields are looked up by name on the runtime class, which only finds fields declared on that
  * exact class; a missing field or a mismatched type throws, and the exception is printed and
  * swallowed, leaving what was already cleared as it is.
  */
 public    void clear(ViewPager mViewPager) {
        if(mViewPager==null){
            return;
        }
        if(mViewPager.getAdapter()==null){
            return;
        }

        Class<?> cls = fragmentManager.getClass();

        Field field;
        try {
            field = cls.getDeclaredField("mAdded");
            field.setAccessible(true);
            ArrayList<Fragment> mAdded = (ArrayList<Fragment>) field.get(fragmentManager);
            mAdded.clear();

            field = cls.getDeclaredField("mActive");
            field.setAccessible(true);
            SparseArray<Fragment> mActive = (SparseArray<Fragment>) field.get(fragmentManager);
            mActive.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
