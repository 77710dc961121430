/*
 * Displays one help-centre question. The question id passed in as the "faqId" extra is sent with
 * the FAQ detail request. On status "200" with data, the title, the formatted post time and the
 * HTML content fill the three views. An error or any other status only dismisses the dialog and,
 * for errors, writes to the debug log, so the page stays blank.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanFaqDetail;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.views.richtxtview.XRichText;

import java.util.HashMap;
import java.util.Map;

/**
 * 帮助中心详情：常见问题的标题、发布时间和内容（html，含图片）。
 */
public class ActivityHelpCenterDetail extends BaseActivity {

    /**
     * @param faqId 问题id
     */
    public static void startActivity(Context context, String faqId) {
        context.startActivity(new Intent(context, ActivityHelpCenterDetail.class).putExtra("faqId", faqId));
    }

    TextView tv_title;
    TextView tv_time;
    /**
     * The content goes into this rich-text view through its text() method rather than setText, so
     * the HTML and its images are handled by that view.
     */
    XRichText tv_content;

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(findViewById(R.id.top_view)).statusBarDarkFont(true).init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        tv_content = findViewById(R.id.tv_content);
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The values here are Strings, unlike the Object maps other requests use. A missing extra
        // puts null under "faqId".
        map.put("faqId", getIntent().getStringExtra("faqId"));
        showDialog();
        CenterAPI.getInstance().getFaqDetail(map, BeanFaqDetail.class, new OnRequestListener() {
            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                BeanFaqDetail bean = (BeanFaqDetail) o;
                if ("200".equals(bean.status) && bean.data != null) {
                    tv_title.setText(bean.data.title);
                    // posttime is joined with "" to give getYYYYMMDDHHmmss the string it takes,
                    // whatever the field's own type is.
                    tv_time.setText(UtilsTimeStamp.getYYYYMMDDHHmmss(bean.data.posttime + ""));
                    tv_content.text(bean.data.content);
                }
            }

            @Override
            public void onError(int error_code, String error_message) {
                dismissDialog();
                Log.d("login_log", "onError  code  = " + error_code + ",  error = " + error_message);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center_detail;
    }
}
