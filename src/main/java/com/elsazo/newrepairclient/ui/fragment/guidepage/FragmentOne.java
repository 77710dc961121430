/*
 * Guide page fragment that only inflates its own layout and performs no setup in init.
 */
package com.elsazo.newrepairclient.ui.fragment.guidepage;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.base.BaseFragment;

public class FragmentOne extends BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_one;
    }

    @Override
    protected void init() {

    }
}
