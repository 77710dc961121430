/*
 * Shows the user's coupons on three pages, not used, used and expired, held in a pager that is
 * switched through three tab rows. initDatas builds the tab list and the three fragments in the
 * same order, so index 0, 1 and 2 mean the same page in both, fills in each tab's count from the
 * shared Constant counters, and then sets up the pager. The activity registers on the default
 * EventBus in initDatas and redraws the counts whenever a String event carrying the update marker
 * arrives; onDestroy unregisters it.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.base.Constant;
import com.elsazo.newrepairclient.ui.adapter.PageAdapter;
import com.elsazo.newrepairclient.ui.fragment.coupon.FragmentCouponExpired;
import com.elsazo.newrepairclient.ui.fragment.coupon.FragmentCouponNotUsed;
import com.elsazo.newrepairclient.ui.fragment.coupon.FragmentCouponUsed;
import com.elsazo.newrepairclient.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityCoupon extends BaseActivity {
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.rl_not_used)
    RelativeLayout rl_not_used;
    @BindView(R.id.tv_not_used)
    TextView tv_not_used;
    @BindView(R.id.rl_used)
    RelativeLayout rl_used;
    @BindView(R.id.tv_used)
    TextView tv_used;
    @BindView(R.id.rl_expired)
    RelativeLayout rl_expired;
    @BindView(R.id.tv_expired)
    TextView tv_expired;
    @BindView(R.id.top_view)
    View top_view;

    /**
     * Pager pages, in the same index order as RelativeLayouts.
     */
    List<Fragment> mFragments = new ArrayList<>();
    FragmentCouponNotUsed fragmentCouponNotUsed;
    FragmentCouponUsed fragmentCouponUsed;
    FragmentCouponExpired fragmentCouponExpired;
    /**
     * Tab rows indexed 0 not used, 1 used, 2 expired; changeItem marks one of them selected by
     * this index.
     */
    List<RelativeLayout> RelativeLayouts = new ArrayList<>();

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, ActivityCoupon.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initDatas so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initDatas() {
        // Sizes top_view to the status bar and asks for dark status bar icons.
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        EventBus.getDefault().register(this);
        // Clearing first means a repeated call does not leave duplicate tab rows in the list.
        RelativeLayouts.clear();
        RelativeLayouts.add(rl_not_used);
        RelativeLayouts.add(rl_used);
        RelativeLayouts.add(rl_expired);

        fragmentCouponNotUsed = new FragmentCouponNotUsed();
        fragmentCouponUsed = new FragmentCouponUsed();
        fragmentCouponExpired = new FragmentCouponExpired();
        // Counts can be written before the pager exists because they come from Constant and need
        // no fragment.
        setListNum();
        initViewPage();
    }

    /**
     * 初始化viewpage
     */
    private void initViewPage() {
        try {
            mFragments.add(fragmentCouponNotUsed);
            mFragments.add(fragmentCouponUsed);
            mFragments.add(fragmentCouponExpired);
            // A limit equal to the page count, 3 here, keeps every page alive, so switching tabs
            // does not recreate fragments.
            mViewPager.setOffscreenPageLimit(mFragments.size());
            PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(), mFragments);
            try {
                // Failures while clearing old pages or attaching the adapter are logged, and setup
                // still goes on to select the first tab.
                pageAdapter.clear(mViewPager);
                mViewPager.setAdapter(pageAdapter);
            } catch (Exception e) {
                Log.i("Main_log", "e  = " + e.toString());
            } catch (Error e) {
                Log.i("Main_log", "e  = " + e.toString());
            }
            // Starts on the not used page with its tab row selected.
            changeItem(0);
            mViewPager.setScroll(false);
            // The pager first applies the insets itself; if they remain unconsumed, every child
            // page receives the same insets instead of the first child using them up, and the
            // system window insets are consumed afterwards only when the insets report consumed
            // after a dispatch.
            ViewCompat.setOnApplyWindowInsetsListener(mViewPager, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    insets = ViewCompat.onApplyWindowInsets(v, insets);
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
                    return consumed ? insets.consumeSystemWindowInsets() : insets;
                }
            });
        } catch (Exception e) {
            // Any other setup failure is only logged and not rethrown.
            Log.d("Main_log", "e  = " + e.toString());
        }
    }

    /**
     * 切换界面
     */
    public void changeItem(int id) {
        // Marks only the row whose index equals id as selected, e.g. id 1 selects rl_used and
        // clears the other two, then jumps without animation to the page at the same index.
        for (int j = 0; j < RelativeLayouts.size(); j++) {
            RelativeLayouts.get(j).setSelected(id == j);
        }
        mViewPager.setCurrentItem(id, false);
    }

    @OnClick({R.id.iv_back, R.id.rl_not_used, R.id.rl_expired, R.id.rl_used})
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
            case R.id.rl_expired:
                changeItem(2);
                break;
        }
    }

    public void setListNum(){
        // Each string resource is a format pattern whose placeholder receives the counter
        // converted to text.
        tv_not_used.setText(String.format(getResources().getString(R.string.coupon_tip_2), Constant.unusedCoupon +""));
        tv_used.setText(String.format(getResources().getString(R.string.coupon_tip_3), Constant.usedCoupon +""));
        tv_expired.setText(String.format(getResources().getString(R.string.coupon_tip_4), Constant.expiredCoupon +""));
    }

    @Subscribe
    public void onListNumLenster(String event) {
        // Null or empty events are ignored; any other String containing the marker triggers a
        // recount, since EventBus delivers every posted String to this method.
        if (!TextUtils.isEmpty(event) && event.contains("update_list_num")) {
            setListNum();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

}
