package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanLoginIm;
import com.elsazo.newrepairclient.api.bean.BeanMeassgeNum;
import com.elsazo.newrepairclient.base.BaseActivity;
import com.elsazo.newrepairclient.base.Constant;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.utils.UtilsUser;

import java.util.HashMap;

/**
 * Message hub showing unread markers for notices and business messages, plus an optional
 * customer-service chat entry.
 */
public class ActivityMessageCenter extends BaseActivity {

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.iv_notice)
    ImageView iv_notice;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.ll_im)
    LinearLayout ll_im;

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, ActivityMessageCenter.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initDatas() {
        mImmersionBar
                .statusBarView(top_view)
                .statusBarDarkFont(true)
                .init();
        // The chat row shows only when Constant.im is set; its click handler still runs if the row
        // is made visible.
        ll_im.setVisibility(Constant.im ? View.VISIBLE : View.GONE);
        getMeassgeNum();
    }

    private void getMeassgeNum() {
        // The unread-count request takes no parameters, so an empty map is sent.
        HashMap map = new HashMap<>();
        CenterAPI.getInstance().getMessageNum(map, BeanMeassgeNum.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                // Failures leave both unread markers as the layout set them, with no message to
                // the user.
                dismissDialog();
            }

            @Override
            public void onSuccess(Object result) {
                dismissDialog();
                BeanMeassgeNum bean = (BeanMeassgeNum) result;
                // Any failure in setData, such as null data, is swallowed and the markers stay
                // unchanged.
                try {
                    setData(bean.data);
                } catch (Exception e) {
                }
            }
        });
    }

    private void setData(BeanMeassgeNum.DataDTO data) {
        // A count of 0 or less hides the marker.
        iv_notice.setVisibility(data.newNoticeCount > 0 ? View.VISIBLE : View.GONE);
        iv_message.setVisibility(data.newMessageCount > 0 ? View.VISIBLE : View.GONE);

    }

    @OnClick({R.id.iv_back, R.id.ll_announcement_notice, R.id.ll_business_notification, R.id.ll_im})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_announcement_notice:
                // The marker is hidden locally on open; the server count is fetched again only
                // when this screen reloads.
                iv_notice.setVisibility(View.GONE);
                ActivityAnnouncementNotice.startActivity(mContext);
                break;
            case R.id.ll_business_notification:
                iv_message.setVisibility(View.GONE);
                ActivityBusinessNotification.startActivity(mContext);
                break;
            case R.id.ll_im:
                // The chat needs a logged-in user; otherwise only a toast is shown.
                if (UtilsUser.isLogin()) {
                    CenterAPI.getInstance().getIm(BeanLoginIm.class, new OnRequestListener() {
                        @Override
                        public void onError(int code, String msg) {
                            UtilsToast.showSingleToast_Center(msg);
                        }

                        @Override
                        public void onSuccess(Object result) {
                            BeanLoginIm beanLoginIm = (BeanLoginIm) result;
                            // A non-"200" status ends here with no toast.
                            if ("200".equals(beanLoginIm.status)) {
                                // The chat SDK login must succeed before the chat screen can open,
                                // using the identifier and signature from the server.
                                TUILogin.login(beanLoginIm.data.identifier, beanLoginIm.data.userSig, new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        ChatInfo chatInfo = new ChatInfo();
                                        // 1 = one-to-one chat
                                        chatInfo.setType(1);
                                        // The chat partner is the headquartersId from the server
                                        // response.
                                        chatInfo.setId(beanLoginIm.data.headquartersId);
                                        Bundle bundle = new Bundle();
                                        // The bundle repeats the type and id for the chat screen;
                                        // type 1 matches the one-to-one value above.
                                        bundle.putInt("chatType", 1);
                                        bundle.putString("chatId", beanLoginIm.data.headquartersId);
                                        bundle.putString("chatName", "联系客服");
                                        // The chat screen is opened by name, so the string must
                                        // match the registered screen.
                                        TUICore.startActivity("TUIC2CChatActivity", bundle);
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        UtilsToast.showSingleToast_Center(s);
                                    }
                                });
                            }

                        }
                    });
                } else {
                    UtilsToast.showSingleToast_Center("请先登录");
                }
                break;
        }
    }
}
