/*
 * Lets the user edit a name passed in by the caller, save it to the server and return it as the
 * activity result. startActivity opens the screen for a result with request code 203 and passes
 * the name in the nickname extra, and initDatas fills the EditText from that extra. Saving checks
 * that the input is not empty, then calls CenterAPI.modifyName with the text under personName
 * behind a loading dialog. On success it returns the text under result code 203 with the extra key
 * personName, which differs from the nickname key used to open the screen.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanCurrency;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.utils.UtilsToast;

import java.util.HashMap;
import java.util.Map;

//修改姓名
public class ActivityModifyName extends BaseActivity {
    @BindView(R.id.et_modify_name)
    EditText et_modify_name;
    @BindView(R.id.top_view)
    View top_view;
    String nickname = "";

    /**
     * The context is cast to Activity so the screen can be started for a result, which means it
     * must be an Activity.
     */
    public static void startActivity(Context context, String nickname) {
        ((Activity) context).startActivityForResult(new Intent(context, ActivityModifyName.class)
                .putExtra("nickname", nickname), 203);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_name;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        nickname = getIntent().getStringExtra("nickname");
        et_modify_name.setText(nickname);
    }

    @OnClick({R.id.tv_preservation, R.id.iv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_preservation:
                preservation();
                break;
        }
    }

    //保存
    private void preservation() {
        // Empty input shows a centered toast and sends nothing.
        if (TextUtils.isEmpty(et_modify_name.getText().toString())) {//请输入姓名
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.modify_name_tip_2));
            return;
        }
        nickname = et_modify_name.getText().toString();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("personName", nickname);
        showDialog();
        CenterAPI.getInstance().modifyName(requestMap, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure only the dialog closes, so the screen stays open with the typed name
                // for another try.
                dismissDialog();
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                setResult(203, new Intent().putExtra("personName", nickname));
                finish();
            }
        });
    }
}
