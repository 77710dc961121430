/*
 * Runs the first-launch flow: a privacy dialog, then a three-page guide pager that advances by
 * itself before opening the start page. onCreate goes straight to ActivityStartPage when the
 * stored guide flag is "1". Otherwise, if the privacy flag is not "1", initDatas builds the pager
 * and shows the dialog. Accepting the dialog stores both flags and starts a timer that moves one
 * page every two seconds, then opens the start page after the last page. Closing the dialog exits
 * the process. The skip button, onDestroy and the final tick all cancel the timer.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.ui.adapter.ViewpagerAdapter;
import com.elsazo.newrepairclient.ui.fragment.guidepage.FragmentOne;
import com.elsazo.newrepairclient.ui.fragment.guidepage.FragmentThree;
import com.elsazo.newrepairclient.ui.fragment.guidepage.FragmentTwo;
import com.elsazo.newrepairclient.views.dialog.DialogPrivacyPolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityGuidepage extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    List<ImageView> imageViews = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * index follows the pager's current page. The timer raises it, and onPageSelected copies any
     * page the user swipes to, so a manual swipe changes where auto-advance resumes.
     */
    int index = 0;
    Timer timer = new Timer();
    /**
     * Runs on the Timer's own thread, so page changes are posted to the UI thread. The first delay
     * and the period are both 2000 ms. At 2 s, index goes from 0 to 1; at 4 s, from 1 to 2. At 6 s
     * the tick finds index 2, cancels the timer and leaves the screen.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (index >= 2) {
                timer.cancel();
                ActivityStartPage.startActivity(ActivityGuidepage.this);
                finish();
            } else {
                index++;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(index, true);
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Checked before super.onCreate, so once the guide has been accepted, every later launch
        // opens the start page and finishes this activity.
        String isGuide = CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_guide_page", "0");
        if ("1".equals(isGuide)) {
            ActivityStartPage.startActivity(this);
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_page;
    }

    private void showDialogPrivacyPolicy() {
        DialogPrivacyPolicy instance = DialogPrivacyPolicy.newInstance();
        instance.setOnClickListener(new DialogPrivacyPolicy.OnClickListener() {

            @Override
            public void close() {
                // Declining ends the whole process before either flag is stored, so the dialog
                // returns on the next launch.
                System.exit(0);
            }

            @Override
            public void submit() {
                CenterDB.getInstance().setValueForKey("com.elsazo.newrepairclient_privacy_policy", "1");
                CenterDB.getInstance().setValueForKey("com.elsazo.newrepairclient_guide_page", "1");
                // Both flags are saved before the timer starts, so a user who leaves mid-guide
                // goes directly to the start page on the next launch.
                timer.schedule(timerTask, 2000, 2000);
            }
        });
        if (!instance.isAdded() && !instance.isVisible() && !instance.isRemoving()) {
            instance.show(getSupportFragmentManager(), "FRAGMENT_ALL_DIALOG");
        }
    }

    @Override
    public void initDatas() {
        String isShow = CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_privacy_policy", "0");
        if (!"1".equals(isShow)) {
            show();
            showDialogPrivacyPolicy();
        }
    }

    /**
     * Builds the pager only while the guide flag is still "0". The three indicators and the three
     * fragments are added in the same order, so page i selects indicator i.
     */
    private void show() {
        String isGuide = CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_guide_page", "0");
        if ("0".equals(isGuide)) {
            imageViews.add(iv_one);
            imageViews.add(iv_two);
            imageViews.add(iv_three);

            fragmentList.add(new FragmentOne());
            fragmentList.add(new FragmentTwo());
            fragmentList.add(new FragmentThree());

            ViewpagerAdapter mAdapter = new ViewpagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(mAdapter);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    index = position;
                    for (int i = 0; i < imageViews.size(); i++) {
                        imageViews.get(i).setSelected(i == position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The first indicator is set by hand because ViewPager does not call onPageSelected
            // for the page shown at first.
            imageViews.get(0).setSelected(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops later ticks from starting the start page and calling finish after
        // this screen is gone.
        timer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.cv_skip})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.cv_skip:
                // Cancels before navigating so a pending tick cannot open the start page a second
                // time.
                timer.cancel();
                ActivityStartPage.startActivity(this);
                finish();
                break;
        }
    }
}
