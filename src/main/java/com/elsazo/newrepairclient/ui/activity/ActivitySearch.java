/*
 * Hosts a three-page search screen whose pages are FragmentSearchParts, FragmentSearchVin and
 * FragmentSearchOem. The pages are switched only by tapping the three tab layouts, since swiping
 * is turned off. initDatas fills the tab list and creates the fragments, then initViewPage builds
 * the pager and shows page 0. changeItem keeps the tab selection and the pager page in step: the
 * tab at index i matches the fragment at index i in mFragments.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.PageAdapter;
import com.elsazo.newrepairclient.ui.fragment.search.FragmentSearchOem;
import com.elsazo.newrepairclient.ui.fragment.search.FragmentSearchParts;
import com.elsazo.newrepairclient.ui.fragment.search.FragmentSearchVin;
import com.elsazo.newrepairclient.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ActivitySearch extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.rl_search_1)
    RelativeLayout rl_search_1;
    @BindView(R.id.rl_search_2)
    RelativeLayout rl_search_2;
    @BindView(R.id.rl_search_3)
    RelativeLayout rl_search_3;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;

    FragmentSearchParts fragmentSearchParts;
    FragmentSearchVin fragmentSearchVin;
    FragmentSearchOem fragmentSearchOem;

    /**
     * Both lists are indexed by page: entry i of RelativeLayouts is the tab for entry i of
     * mFragments, so their order must match.
     */
    List<Fragment> mFragments = new ArrayList<>();
    List<RelativeLayout> RelativeLayouts = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivitySearch.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }


    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        // The tab list must be filled before initViewPage runs, because changeItem(0) loops over
        // it. Clearing it first keeps a repeated call from adding the tabs twice.
        RelativeLayouts.clear();
        RelativeLayouts.add(rl_search_1);
        RelativeLayouts.add(rl_search_2);
        RelativeLayouts.add(rl_search_3);
        fragmentSearchParts = new FragmentSearchParts();
        fragmentSearchVin = new FragmentSearchVin();
        fragmentSearchOem = new FragmentSearchOem();
        initViewPage();
    }


    private void initViewPage() {
        try {
            mFragments.add(fragmentSearchParts);
            mFragments.add(fragmentSearchVin);
            mFragments.add(fragmentSearchOem);
            // A limit equal to the page count, 3 here, keeps every page alive once created, so
            // switching tabs does not rebuild the fragments.
            mViewPager.setOffscreenPageLimit(mFragments.size());
            PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), mFragments);
            try {
                adapter.clear(mViewPager);
                mViewPager.setAdapter(adapter);
            } catch (Exception e) {
                Log.i("Main_log", "e  = " + e.toString());
            } catch (java.lang.Error e) {
                Log.i("Main_log", "e  = " + e.toString());
            }
            changeItem(0);

            mViewPager.setScroll(false);   //不允许viewpager滑动变换界面

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            // Passes window insets on to each page instead of leaving them with the pager alone,
            // after the pager has applied them to itself.
            ViewCompat.setOnApplyWindowInsetsListener(mViewPager, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    insets = ViewCompat.onApplyWindowInsets(v, insets);
                    // If the pager's own handling consumed the insets, the pages get nothing.
                    if (insets.isConsumed()) {
                        return insets;
                    }

                    boolean consumed = false;
                    for (int i = 0, count = mViewPager.getChildCount(); i < count; i++) {
                        ViewCompat.dispatchApplyWindowInsets(mViewPager.getChildAt(i), insets);
                        if (insets.isConsumed()) {
                            consumed = true;
                        }
                    }
                    // consumed is set only when insets reports itself consumed after a dispatch;
                    // in that case the system window insets are returned consumed.
                    return consumed ? insets.consumeSystemWindowInsets() : insets;
                }
            });

        } catch (Exception e) {
            // Any failure above stops the remaining setup and is logged at debug level.
            Log.d("Main_log", "e  = " + e.toString());
        }

    }

    /**
     * 切换Item
     */
    public void changeItem(int position) {
        // Example: changeItem(1) marks rl_search_2 selected and the other two unselected, then
        // jumps straight to page 1; passing false skips the scroll animation.
        for (int i = 0; i < RelativeLayouts.size(); i++) {
            RelativeLayouts.get(i).setSelected(position == i);
        }
        mViewPager.setCurrentItem(position, false);
    }


    @OnClick({R.id.iv_back, R.id.rl_search_1, R.id.rl_search_2, R.id.rl_search_3})
    public void OnClick(View view) {
        // Each tab maps to the page index of its position in RelativeLayouts; iv_back closes the
        // screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_search_1:
                changeItem(0);
                break;
            case R.id.rl_search_2:
                changeItem(1);
                break;
            case R.id.rl_search_3:
                changeItem(2);
                break;
        }
    }
}
