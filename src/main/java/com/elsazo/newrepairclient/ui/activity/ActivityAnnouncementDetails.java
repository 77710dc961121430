/*
 * Shows one announcement: the notice id passed in the launching Intent is sent to the
 * notice-detail request, and the returned title, post time, rich-text content and image list fill
 * the views. startActivity puts the id under the key "myNoticeId", and initDatas reads it back
 * before calling getDetail, so the request carries whatever value the Intent held. The images
 * appear in a vertical RecyclerView through AdapterAnnouncementImg.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanAnnouncementDetail;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.ui.adapter.AdapterAnnouncementImg;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.views.richtxtview.XRichText;

import java.util.HashMap;
import java.util.Map;

public class ActivityAnnouncementDetails extends BaseActivity{

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rv_img)
    RecyclerView rv_img;
    @BindView(R.id.xRichText)
    XRichText xRichText;
    /**
     * This is the only shown place that sets the extra; launching the activity any other way
     * leaves myNoticeId null.
     */
    public static void startActivity(Context context, String myNoticeId){
        Intent intent = new Intent(context,ActivityAnnouncementDetails.class);
        intent.putExtra("myNoticeId",myNoticeId);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_announcement_details;
    }

    String myNoticeId;
    AdapterAnnouncementImg adapterAnnouncementImg;
    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(top_view).statusBarDarkFont(true).init();
        // Must be read before getDetail, which copies this value into the request parameters.
        myNoticeId = getIntent().getStringExtra("myNoticeId");
        adapterAnnouncementImg = new AdapterAnnouncementImg();
        rv_img.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the request so that setData can refresh it when the
        // response arrives.
        rv_img.setAdapter(adapterAnnouncementImg);
        getDetail();
    }

    @OnClick({R.id.iv_back})
    void OnClick(View view) {
        //获取点击的id
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        }
    }

    private void getDetail(){
        Map<String, String> params = new HashMap<>();
        params.put("myNoticeId", myNoticeId);
        CenterAPI.getInstance().getNoticeDetail(params, BeanAnnouncementDetail.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                // On failure only the dialog is dismissed; the views keep their layout defaults
                // and no retry is made.
                dismissDialog();
            }

            @Override
            public void onSuccess(Object obj) {
                dismissDialog();
                BeanAnnouncementDetail bean = (BeanAnnouncementDetail) obj;
                // Any exception while filling the views is swallowed; for example, a null data
                // field makes setData throw on dto.title, which leaves the screen blank with no
                // message.
                try {
                    setData(bean.data);
                }catch (Exception ignored){

                }
            }

        });
    }

    private void  setData(BeanAnnouncementDetail.DataDTO dto){
        tv_title.setText(dto.title);
        // The post time is converted to a String by concatenation because the formatter is given a
        // String.
        tv_time.setText(UtilsTimeStamp.getYYYYMMDDHHmmss(""+dto.posttime));
        xRichText.text(dto.content);
        adapterAnnouncementImg.refresh(dto.imageList);
    }
}
