/*
 * Supplies the shared order-list layout to the base fragment and leaves its init hook empty.
 */
package com.elsazo.newrepairclient.ui.fragment.order;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.base.BaseFragment;

public class FragmentOrderListAfterSale extends BaseFragment {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void init() {

    }

}
