/*
 * Guide page fragment that only supplies its layout resource and leaves init empty, doing no
 * setup.
 */
package com.elsazo.newrepairclient.ui.fragment.guidepage;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.base.BaseFragment;

public class FragmentThree extends BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_three;
    }

    @Override
    protected void init() {

    }
}
