/*
 * Shows the exchange record detail layout and nothing more: startActivity passes no extras and
 * initDatas does nothing.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.base.BaseActivity;

public class ActivityExchangeRecordDetail extends BaseActivity {
    /*
    * 兑换记录详情
    * */
    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_record_detail;
    }

    @Override
    public void initDatas() {

    }
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityExchangeRecordDetail.class));
    }
}
