/*
 * Start screen that requests home data and caches it in CenterDB before opening ActivityMan. A
 * stored brand id is sent with the request only when one exists. After a response, the cache
 * decides the next step: with cached home data the main screen opens after 500 ms, and otherwise a
 * message is shown and the app leaves this screen without opening it. A network error still opens
 * the main screen after the same delay.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.api.bean.BeanMain;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.HashMap;
import java.util.Map;

public class ActivityStartPage extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ActivityStartPage.class);
        context.startActivity(intent);
    }



    @Override
    public void initDatas() {
        Map<String,String> map = new HashMap<>();
        // "-1" is the fallback when nothing is stored under this key. Only a real stored value is
        // added as brandId.
        String agent = CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_brandId","-1");
        if(!"-1".equals(agent)){
            map.put("brandId",agent);
        }
        CenterAPI.getInstance().getHome(map, BeanMain.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object model) {
                dismissDialog();
                BeanMain bean = (BeanMain) model;
                // Only a response that carries data replaces the cached BeanMain.
                if(bean.getData()!=null){
                    Log.d("main_log", "model = " + bean.toString());
                    CenterDB.getInstance().setBean(bean);
                }

                // The check reads the cache, not the fresh response. A BeanMain saved on an
                // earlier run can therefore still let startup continue when this response had no
                // data.
                if (CenterDB.getInstance().getBean(BeanMain.class)!=null) {//获取首页数据成功跳转
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ActivityMan.startActivity(mContext);
                            finish();
                        }
                    }, 500);
                } else {//获取失败，弹提示
                    // With nothing cached, the server message is shown and the screen closes after
                    // 500 ms without opening the main screen.
                    UtilsToast.showSingleToast_Center(bean.getMessage());

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 500);
                }
                
            }

            @Override
            public void onError(int code, String error) {
                dismissDialog();
                Log.d("main_log", "code = " + code + ", error = " + error);

                // On a network error the main screen opens anyway, after the same 500 ms delay.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ActivityMan.startActivity(mContext);
                        finish();
                    }
                }, 500);
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_start_page;
    }


}
