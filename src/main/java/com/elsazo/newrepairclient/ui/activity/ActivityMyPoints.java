/*
 * Shows the user's points balance and two tab pages, the points details and the exchange record,
 * in a NoScrollViewPager whose scrolling is turned off. initDatas registers the two tab headers in
 * page order, creates both fragments, starts the balance request and builds the pager. A tab tap
 * calls changeItem, which marks that tab's header as selected and jumps to the matching page
 * without animation. The balance comes from CenterAPI.getCreditAccount and is written into
 * tv_points when the response has data. The help and mall views open other screens.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanMyCreditAccount;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.PageAdapter;
import com.elsazo.newrepairclient.ui.fragment.mypoints.FragmentExchangeRecord;
import com.elsazo.newrepairclient.ui.fragment.mypoints.FragmentIntegralDetails;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//我的积分
public class ActivityMyPoints extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.tv_points)
    TextView tv_points;
    @BindView(R.id.rl_pending_pay_order)
    RelativeLayout rl_pending_pay_order;
    @BindView(R.id.rl_all_order)
    RelativeLayout rl_all_order;
    /**
     * mFragments and RelativeLayouts match by index: header j selects page j in changeItem, so
     * rl_all_order goes with the details page and rl_pending_pay_order with the exchange record
     * page.
     */
    List<Fragment> mFragments = new ArrayList<>();
    List<RelativeLayout> RelativeLayouts = new ArrayList<>();
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    //积分明细
    FragmentIntegralDetails fragmentIntegralDetails;
    //兑换记录
    FragmentExchangeRecord fragmentExchangeRecord;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityMyPoints.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_points;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        // Clearing keeps the header list at two entries if initDatas runs again; the order of the
        // adds decides which page each header controls.
        RelativeLayouts.clear();
        RelativeLayouts.add(rl_all_order);
        RelativeLayouts.add(rl_pending_pay_order);
        fragmentIntegralDetails = new FragmentIntegralDetails();
        fragmentExchangeRecord = new FragmentExchangeRecord();
        getAccount();
        initViewPage();
    }

    //获取用户积分账户
    private void getAccount() {
        showDialog();
        // The request sends an empty parameter map.
        HashMap<String, Object> requestMap = new HashMap<>();
        CenterAPI.getInstance().getCreditAccount(requestMap, BeanMyCreditAccount.class, new OnRequestListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                dismissDialog();
                // On failure the server's message is toasted and tv_points is not changed.
                UtilsToast.showSingleToast_Center(errorMsg);
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                BeanMyCreditAccount bean = (BeanMyCreditAccount) object;
                // When data is null the balance text stays as it was; concatenating with an empty
                // string turns getPrice2's result into text.
                if (bean.data != null) {
                    tv_points.setText("" + UtilsTimeStamp.getPrice2(bean.data.balance));
                }
            }
        });
    }

    private void initViewPage() {
        try {
            mFragments.add(fragmentIntegralDetails);
            mFragments.add(fragmentExchangeRecord);
            // Setting the offscreen limit to the page count, which is 2 here, keeps both fragments
            // alive when the user switches tabs.
            mViewPager.setOffscreenPageLimit(mFragments.size());
            PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), mFragments);
            // Exceptions and Errors thrown while clearing or attaching the adapter are only
            // logged, and the rest of the setup still runs.
            try {
                adapter.clear(mViewPager);
                mViewPager.setAdapter(adapter);
            } catch (Exception e) {
                Log.i("Main_log", "e  = " + e.toString());
            } catch (Error e) {
                Log.i("Main_log", "e  = " + e.toString());
            }
            // Starts on page 0, the points details, with that tab's header selected.
            changeItem(0);
            mViewPager.setScroll(false);
            // Laying the content out full screen behind the status bar is why window insets are
            // forwarded to the pages below.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); // 使视图成为占用全屏的布局
            ViewCompat.setOnApplyWindowInsetsListener(mViewPager, new OnApplyWindowInsetsListener() {

                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    WindowInsetsCompat newInsets;
                    newInsets = ViewCompat.onApplyWindowInsets(v, insets);
                    // If the pager's own handling consumed the insets, they are returned as they
                    // are; otherwise each child page gets the same insets.
                    if (newInsets.isConsumed()) {
                        return newInsets;
                    }

                    boolean consumed = false;
                    for (int i = 0, count = mViewPager.getChildCount(); i < count; i++) {
                        ViewCompat.dispatchApplyWindowInsets(mViewPager.getChildAt(i), newInsets);
                        if (newInsets.isConsumed()) {
                            consumed = true;
                        }
                    }
                    return consumed ? newInsets.consumeSystemWindowInsets() : newInsets;
                }
            });
        } catch (Exception e) {
            Log.d("Main_log", "e  = " + e.toString());
        }
    }

    /**
     * Walks every header so that only the one at index i is selected; an i outside the header list
     * leaves no header selected.
     */
    public void changeItem(int i) {
        for (int j = 0; j < RelativeLayouts.size(); j++) {
            View view = RelativeLayouts.get(j);
            if (i == j) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
        mViewPager.setCurrentItem(i, false);
    }

    @OnClick({R.id.iv_back,
            R.id.rl_all_order, R.id.rl_pending_pay_order, R.id.iv_points_help, R.id.tv_points_mall})
    public void OnClcik(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_points_help:
                ActivityIntegralDescription.startActivity(mContext);
                break;
            case R.id.tv_points_mall:
                ActivityPointsMall.startActivity(mContext);
                break;
            case R.id.rl_all_order:
                changeItem(0);
                break;
            case R.id.rl_pending_pay_order:
                changeItem(1);
                break;
        }
    }
}
