/*
 * Guide page fragment that inflates its own layout resource and performs no setup in init.
 */
package com.elsazo.newrepairclient.ui.fragment.guidepage;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.base.BaseFragment;

public class FragmentTwo extends BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_two;
    }

    @Override
    protected void init() {

    }
}
