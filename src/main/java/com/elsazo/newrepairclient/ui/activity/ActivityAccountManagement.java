/*
 * Shows an account-management screen that switches between two employee list pages, FragmentOnJob
 * and FragmentQuit, inside a NoScrollViewPager with swiping turned off. initDatas builds the tab
 * list and the page list in the same order, so tab index and page index always refer to the same
 * pair. The first display and every tab tap go through changeItem, which highlights the matching
 * tab and jumps to its page. The add control opens ActivityAddOrEditStaff in add mode, and the
 * back icon closes the screen.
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
import com.elsazo.newrepairclient.ui.fragment.employee.FragmentOnJob;
import com.elsazo.newrepairclient.ui.fragment.employee.FragmentQuit;
import com.elsazo.newrepairclient.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ActivityAccountManagement extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.rl_not_used)
    RelativeLayout rl_not_used;
    @BindView(R.id.rl_used)
    RelativeLayout rl_used;

    FragmentOnJob fragmentOnJob;
    FragmentQuit fragmentQuit;
    /**
     * Page order here must match the order in relativeLayouts, because changeItem uses one index
     * for both lists.
     */
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab views by page index: 0 is rl_not_used, 1 is rl_used.
     */
    List<RelativeLayout> relativeLayouts = new ArrayList<>();

    /**
     * Launches the screen without any extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityAccountManagement.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_management;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        // Cleared first so a repeated call still leaves exactly two tabs, aligned with the two
        // pages.
        relativeLayouts.clear();
        relativeLayouts.add(rl_not_used);
        relativeLayouts.add(rl_used);
        fragmentOnJob = new FragmentOnJob();
        fragmentQuit = new FragmentQuit();
        initViewPage();
    }

    private void initViewPage() {
        try {
            mFragments.add(fragmentOnJob);
            mFragments.add(fragmentQuit);
            // An offscreen limit equal to the page count (2) keeps both fragments alive, so
            // switching tabs does not rebuild the other list.
            mViewPager.setOffscreenPageLimit(mFragments.size());
            PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(), mFragments);
            try {
                pageAdapter.clear(mViewPager);
                mViewPager.setAdapter(pageAdapter);
            } catch (Exception e) {
                Log.i("Main_log", "e  = " + e.toString());
            } catch (Error e) {
                Log.i("Main_log", "e  = " + e.toString());
            }
            // Runs before swiping is disabled, so the screen opens on page 0 with rl_not_used
            // highlighted.
            changeItem(0);
            mViewPager.setScroll(false);
            // Lets content draw behind the status bar; top_view was passed to mImmersionBar as the
            // status bar view and fills that space.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // A normal ViewGroup dispatch stops at the first child that consumes the insets. This
            // listener first lets the pager handle the insets itself, then hands the same insets
            // to every page, so each page receives the full insets.
            ViewCompat.setOnApplyWindowInsetsListener(mViewPager,
                    new OnApplyWindowInsetsListener() {
                        @Override
                        public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                            final WindowInsetsCompat result =
                                    ViewCompat.onApplyWindowInsets(v, insets);
                            if (result.isConsumed()) {
                                return result;
                            }

                            boolean consumed = false;
                            for (int i = 0, count = mViewPager.getChildCount();
                                 i < count; i++) {
                                ViewCompat.dispatchApplyWindowInsets(mViewPager.getChildAt(i), result);
                                if (result.isConsumed()) {
                                    consumed = true;
                                }
                            }
                            // Reports the system window insets as consumed only if at least one
                            // page consumed them; otherwise they pass back unchanged.
                            return consumed ? result.consumeSystemWindowInsets() : result;
                        }
                    });
        } catch (Exception e) {
            Log.d("Main_log", "e  = " + e.toString());
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_not_used, R.id.rl_used,
            R.id.tv_add})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_not_used:
                changeItem(0);
                break;
            case R.id.rl_used:
                changeItem(1);
                break;
            case R.id.tv_add:
                // An employeeId of "-1" puts the edit screen in add mode, with a blank name and
                // mobile and status "default".
                ActivityAddOrEditStaff.startActivity(mContext, "-1", "", "", "default");
                break;
        }
    }

    /**
     * 切换
     */
    private void changeItem(int position) {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Exactly one tab ends up selected. For example, position 1 selects rl_used and deselects
        // rl_not_used.
        for (int i = 0; i < relativeLayouts.size(); i++) {
            relativeLayouts.get(i).setSelected(position == i);
        }
        // false makes the jump without the slide animation.
        mViewPager.setCurrentItem(position, false);
    }
}
