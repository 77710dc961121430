/*
 * Lets the user edit a detailed address passed in by the caller, save it to the server and hand
 * the saved text back as the activity result. startActivity opens the screen for a result with
 * request code 204 and puts the address in an extra. initDatas fills the EditText from that extra
 * and shows the clear icon only while the field has text. OnClick handles the back, save and clear
 * taps. save checks that the input is not empty, sends it through CenterAPI.modifyAddress behind a
 * loading dialog, and on success returns the text under result code 204 and finishes.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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

//修改详细地址
public class ActivityModifyDetailedAddress extends BaseActivity {
    @BindView(R.id.et_detailed_address)
    EditText et_detailed_address;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Holds the incoming address until save overwrites it with the submitted text, which onSuccess
     * then returns; getStringExtra sets it to null if the caller's intent has no such extra.
     */
    String detailedAddress = "";

    /**
     * The context is cast to Activity so the screen can be started for a result, which means it
     * must be an Activity; the caller gets the saved address back with request code 204.
     */
    public static void startActivity(Context context, String detailedAddress) {
        ((Activity) context).startActivityForResult(new Intent(context, ActivityModifyDetailedAddress.class)
                .putExtra("detailedAddress", detailedAddress), 204);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_detailed_address;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();

        detailedAddress = getIntent().getStringExtra("detailedAddress");
        // The text is set before the watcher is added, so the first fill does not fire the watcher
        // and the clear icon keeps its starting visibility until the first edit.
        et_detailed_address.setText(detailedAddress);
        et_detailed_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field hides the clear icon with INVISIBLE, which keeps its space in the
                // layout; any text shows it again.
                if (TextUtils.isEmpty(et_detailed_address.getText().toString())) {
                    iv_close.setVisibility(View.INVISIBLE);
                } else {
                    iv_close.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.iv_close})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.iv_close:
                // Clearing the text also fires the watcher, which hides the icon on the same
                // change.
                et_detailed_address.setText("");
                iv_close.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void save() {
        // Empty input stops here with a centered toast, and no request is sent.
        if (TextUtils.isEmpty(et_detailed_address.getText().toString())) {//请输入详细地址
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.modify_detailed_address_tip_2));
            return;
        }
        // The field is stored before the request so that onSuccess returns exactly the text that
        // was sent under the key address.
        detailedAddress = et_detailed_address.getText().toString();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("address", detailedAddress);
        showDialog();
        CenterAPI.getInstance().modifyAddress(requestMap, BeanCurrency.class, new OnRequestListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure only the dialog closes; no message is shown and the screen stays open
                // with the typed text for another try.
                dismissDialog();
            }

            @Override
            public void onSuccess(Object object) {
                dismissDialog();
                // The result code equals the request code 204, and the extra key matches the one
                // startActivity used.
                setResult(204, new Intent().putExtra("detailedAddress", detailedAddress));
                finish();
            }
        });
    }
}
