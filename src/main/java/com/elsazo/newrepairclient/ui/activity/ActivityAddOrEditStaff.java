/*
 * Creates a new employee or edits an existing one, with a name, a mobile number and a status of on
 * job ("default") or "quitted". The values arrive as Intent extras. An employeeId of "-1" means
 * add and any other value means update; this choice sets the title and decides which CenterAPI
 * request save sends. save checks both fields and the number format, then sends name, mobile and
 * status, plus employeeId for an update. A response status of "200" posts an EventBus string and
 * closes the screen; any other result shows a toast.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ActivityAddOrEditStaff extends BaseActivity {
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.ll_on_job)
    LinearLayout ll_on_job;
    @BindView(R.id.ll_quit)
    LinearLayout ll_quit;
    @BindView(R.id.tv_save)
    TextView tv_save;

    /**
     * "-1" marks add mode; any other value is sent as employeeId in an update.
     */
    String employeeId = "";
    String name = "";
    String mobile = "";
    /**
     * Either "default" (on job) or "quitted"; setllSelected reads it and save sends it unchanged.
     */
    String status = "default";

    public static void startActivity(Context context, String employeeId, String name, String mobile, String status) {
        context.startActivity(new Intent(context, ActivityAddOrEditStaff.class)
                .putExtra("employeeId", employeeId)
                .putExtra("name", name)
                .putExtra("mobile", mobile)
                .putExtra("status", status));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_or_edit_staff;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        employeeId = getIntent().getStringExtra("employeeId");
        name = getIntent().getStringExtra("name");
        mobile = getIntent().getStringExtra("mobile");
        status = getIntent().getStringExtra("status");
        if (employeeId.equals("-1")) {
            title.setText(getResources().getString(R.string.add_or_edit_staff_tab_1));
        } else {
            title.setText(getResources().getString(R.string.add_or_edit_staff_tab_2));
        }
        // The watcher is attached before setText, so filling in the fields in edit mode also
        // updates the save control's selected state.
        et_phone.addTextChangedListener(textWatcher);
        et_name.addTextChangedListener(textWatcher);
        et_name.setText(name);
        et_phone.setText(mobile);
        setllSelected();
    }

    @OnClick({R.id.iv_back, R.id.ll_on_job, R.id.ll_quit, R.id.tv_save})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_on_job:
                status = "default";
                setllSelected();
                break;
            case R.id.ll_quit:
                status = "quitted";
                setllSelected();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void save() {
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            // The name is checked before the phone, so only the first empty field is reported.
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.add_or_edit_staff_tab_4));
            return;
        }

        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            UtilsToast.showSingleToast_Center(getResources().getString(R.string.add_or_edit_staff_tab_6));
            return;
        }
        final String name1 = et_name.getText().toString();
        // The typed number is also stored back into the mobile field.
        mobile = et_phone.getText().toString();

        if (!check(mobile)) {
            UtilsToast.showSingleToast_Center("请输入正确的手机号码！");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("name", name1);
        map.put("mobile", mobile);
        map.put("status", status);
        // Each request dismisses this dialog in both onError and onSuccess.
        showDialog();

        if ("-1".equals(employeeId)) {
            CenterAPI.getInstance().getAddEmployee(map, BeanCurrency.class, new OnRequestListener() {
                @Override
                public void onError(int code, String msg) {
                    dismissDialog();
                    UtilsToast.showSingleToast_Center(msg);
                }

                @Override
                public void onSuccess(Object o) {
                    dismissDialog();
                    BeanCurrency beanCurrency = (BeanCurrency) o;
                    // Success depends on the body's status being "200". Otherwise the server's
                    // message is shown and the screen stays open for another try.
                    if (beanCurrency.status.equals("200")) {
                        // A plain String event on the default EventBus; subscribers that match on
                        // this exact text receive it.
                        EventBus.getDefault().post("updateOrAdd_employee_success");
                        finish();
                    } else {
                        UtilsToast.showSingleToast_Center(beanCurrency.message);
                    }
                }
            });
        } else {
            // Only the update request carries employeeId; the add request sends name, mobile and
            // status only.
            map.put("employeeId", employeeId);
            CenterAPI.getInstance().getUpdateEmployee(map, BeanCurrency.class, new OnRequestListener() {
                @Override
                public void onError(int code, String msg) {
                    dismissDialog();
                    UtilsToast.showSingleToast_Center(msg);
                }

                @Override
                public void onSuccess(Object o) {
                    dismissDialog();
                    BeanCurrency beanCurrency = (BeanCurrency) o;
                    if (beanCurrency.status.equals("200")) {
                        EventBus.getDefault().post("updateOrAdd_employee_success");
                        finish();
                    } else {
                        UtilsToast.showSingleToast_Center(beanCurrency.message);
                    }
                }
            });
        }
    }

    private void setllSelected() {
        // If status is neither value, both rows are deselected.
        ll_on_job.setSelected("default".equals(status));
        ll_quit.setSelected("quitted".equals(status));
    }


    // 检查手机号
    public boolean check(String mobileCode) {
        // The length is checked before the pattern, so a 10-digit input fails here.
        if (mobileCode.length() != 11) {
            return false;
        }
        // Inside brackets "|" is a literal character, so 14[5|7] also admits 14|; the length and
        // \d{8} checks still require 11 characters.
        String regExp = "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(16[0-9])|(17[013678])|(18[0-9])|(19[0-9]))\\d{8}$";
        // The number needs a listed three-digit prefix followed by 8 digits. 13800000000 matches
        // through 13[0-9]; 12000000000 and 15400000000 fail because no branch accepts 12 or 154.
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(mobileCode);
        return m.matches();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Selection only changes how tv_save looks and does not block taps, which is why
            // save() repeats the empty checks. For example, clearing the phone field deselects
            // tv_save even while the name is filled.
            tv_save.setSelected(!TextUtils.isEmpty(et_name.getText().toString())
                    && !TextUtils.isEmpty(et_phone.getText().toString()));
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
}
