/*
 * Hosts the three bottom tabs (home, cart and mine) as fragments stacked in one container.
 * initDatas adds every fragment hidden in a single transaction, pairs each with its tab view at
 * the same list index, and then shows the first one. Tab clicks and a "Shopping_success" string on
 * the default EventBus both go through showTab. showTab hides the current fragment, shows the
 * chosen one and marks only that tab as selected.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.fragment.FragmentMain;
import com.elsazo.newrepairclient.ui.fragment.FragmentMy;
import com.elsazo.newrepairclient.ui.fragment.FragmentShoopping;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：底部导航切换首页、购物车、我的。
 */
public class ActivityMan extends BaseActivity implements View.OnClickListener {

    /**
     * fragments and tabs are parallel lists: index i of one belongs to index i of the other, in
     * the order addTab is called.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<TextView> tabs = new ArrayList<>();
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    int current = -1;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityMan.class));
    }

    @Override
    public void initDatas() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        addTab(transaction, R.id.tv_tab_main, new FragmentMain());
        addTab(transaction, R.id.tv_tab_shopping, new FragmentShoopping());
        addTab(transaction, R.id.tv_tab_my, new FragmentMy());
        // commitAllowingStateLoss lets the commit go ahead even after the activity state has been
        // saved.
        transaction.commitAllowingStateLoss();
        showTab(0);
        EventBus.getDefault().register(this);
    }

    //加入购物车、再次购买后切换到购物车
    @Subscribe
    public void onShoppingSuccess(String type) {
        if ("Shopping_success".equals(type)) {
            showTab(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void addTab(FragmentTransaction transaction, int id, Fragment fragment) {
        transaction.add(R.id.fl_content, fragment).hide(fragment);
        TextView tab = findViewById(id);
        tab.setOnClickListener(this);
        tabs.add(tab);
        fragments.add(fragment);
    }

    @Override
    public void onClick(View v) {
        // The clicked view's position in tabs is also the index of its fragment.
        showTab(tabs.indexOf(v));
    }

    /**
     * 切换到第 index 个标签页
     */
    public void showTab(int index) {
        // Re-selecting the shown tab does nothing; for example, tapping the cart while current is
        // 1 returns here.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments.get(current));
        }
        transaction.show(fragments.get(index));
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
        }
        current = index;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_man;
    }
}
