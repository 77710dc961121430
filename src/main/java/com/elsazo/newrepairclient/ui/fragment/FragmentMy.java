/*
 * Shows the user's account page. It fetches account details from CenterAPI, switches between a
 * logged-out and a logged-in layout, and fills the member, member-card, turnover-task and
 * upstream-contact views from the response. Fetches start from init, onResume, setUserVisibleHint
 * and EventBus string events, and every result path ends in isLogin, which flips the two view
 * groups. setAccountDetails also writes the static Constant.im and ConstantAPI.expiryTime, plus
 * the fields that the click handlers read later, so the customer-service and telephone buttons use
 * data from the last successful fetch. Dialing goes through checkReadPermission, which stores the
 * number in phone so that onRequestPermissionsResult can dial it after the CALL_PHONE request
 * returns.
 */
package com.elsazo.newrepairclient.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanAccountDetail;
import com.elsazo.newrepairclient.api.bean.BeanLogin;
import com.elsazo.newrepairclient.api.bean.BeanLoginIm;
import com.elsazo.newrepairclient.base.BaseFragment;
import com.elsazo.newrepairclient.base.Constant;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.ui.activity.ActivityAccountManagement;
import com.elsazo.newrepairclient.ui.activity.ActivityAddressManagement;
import com.elsazo.newrepairclient.ui.activity.ActivityCoupon;
import com.elsazo.newrepairclient.ui.activity.ActivityLogin;
import com.elsazo.newrepairclient.ui.activity.ActivityMemberPurchase;
import com.elsazo.newrepairclient.ui.activity.ActivityMyPoints;
import com.elsazo.newrepairclient.ui.activity.ActivityPersonalInfo;
import com.elsazo.newrepairclient.ui.activity.ActivitySetting;
import com.elsazo.newrepairclient.ui.activity.ActivityShareInvitation;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.utils.UtilsToast;
import com.elsazo.newrepairclient.utils.UtilsUser;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentMy extends  BaseFragment {

    /**
     * Part of the logged-out group, with iv_no_login_top and rl_no_login_consumption; isLogin
     * shows these three exactly when it hides the three logged-in views.
     */
    @BindView(R.id.ll_no_login)
    LinearLayout ll_no_login;


    /**
     * These fields are bound to ids ending in 2 and show the member-card discount and monthly
     * coupon text. They are filled only when the response carries a memberCard.
     */
    @BindView(R.id.tv_memberCard_discountRate2)
    TextView tv_memberCard_discountRate;

    @BindView(R.id.tv_memberCard_coupon2)
    TextView tv_memberCard_coupon;

    @BindView(R.id.iv_no_login_top)
    ImageView iv_no_login_top;

    @BindView(R.id.ll_login_member_info)
    LinearLayout ll_login_member_info;

    @BindView(R.id.rl_no_login_consumption)
    RelativeLayout rl_no_login_consumption;

    @BindView(R.id.ll_login)
    LinearLayout ll_login;

    @BindView(R.id.iv_login_top)
    ImageView iv_login_top;

    /**
     * rl_member_info and rl_member_null are shown one at a time, chosen by data.member.member.
     * rl_member_null is also a click target that opens the member purchase screen.
     */
    @BindView(R.id.rl_member_info)
    RelativeLayout rl_member_info;

    @BindView(R.id.rl_member_null)
    RelativeLayout rl_member_null;

    @BindView(R.id.rl_task)
    RelativeLayout rl_task;

    @BindView(R.id.iv_my_login_avatar)
    ImageView iv_my_login_avatar;

    @BindView(R.id.tv_my_login_name)
    TextView tv_my_login_name;

    @BindView(R.id.tv_my_search_vin_num)
    TextView tv_my_search_vin_num;

    @BindView(R.id.tv_savings)
    TextView tv_savings;


    @BindView(R.id.tv_give)
    TextView tv_give;

    @BindView(R.id.tv_membership_expiration_time)
    TextView tv_membership_expiration_time;

    @BindView(R.id.tv_grading_conditions)
    TextView tv_grading_conditions;

    /**
     * Handed to ImmersionBar in init as the view standing in for the status bar.
     */
    @BindView(R.id.top_view)
    View top_view;

    @BindView(R.id.tv_my_login_grade)
    TextView tv_my_login_grade;

    @BindView(R.id.rl_authentication_info)
    RelativeLayout rl_authentication_info;

    @BindView(R.id.tv_member_null_join_member_price)
    TextView tv_member_null_join_member_price;


    /**
     * Receives the task percentage cast to int, so the fraction is dropped.
     */
    @BindView(R.id.pb_member_consumption)
    ProgressBar pb_member_consumption;

    @BindView(R.id.tv_Task_goods)
    TextView tv_Task_goods;

    @BindView(R.id.tv_member_term)
    TextView tv_member_term;

    @BindView(R.id.tv_authentication_name)
    TextView tv_authentication_name;

    @BindView(R.id.tv_authentication_info_name)
    TextView tv_authentication_info_name;

    @BindView(R.id.tv_authentication_info_address)
    TextView tv_authentication_info_address;


    @BindView(R.id.tv_member_surplus)
    TextView tv_member_surplus;

    @BindView(R.id.tv_member_surplus_tip)
    TextView tv_member_surplus_tip;

    @BindView(R.id.tv_member_consumption_cumulative)
    TextView tv_member_consumption_cumulative;


    @BindView(R.id.tv_member_consumption_percentage)
    TextView tv_member_consumption_percentage;


    @BindView(R.id.tv_member_current_consumption)
    TextView tv_member_current_consumption;

    /**
     * Visible only while certifyStatus.key is not "passed".
     */
    @BindView(R.id.tv_not_certified)
    TextView tv_not_certified;

    /**
     * Member-card price from the last fetch; it is only logged when renew is tapped.
     */
    double price = 0;
    /**
     * Upstream telephone dialed from iv_authentication_telephone; it keeps its previous value when
     * a response has no upstream.
     */
    String phoneNum = "";
    /**
     * Customer-service number used when online chat is not taken; it is overwritten on every
     * non-null response, possibly with null, which callPhone then ignores.
     */
    String customerTelephone = "";
    /**
     * Checked before fetching in onResume and setUserVisibleHint; onResume sets it back to false
     * after each check.
     */
    boolean isFirst = false;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in init. EventBus throws on registering the same
        // subscriber twice, so the two calls must stay balanced.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("FragmentMy_log", "isVisibleToUser  = " + isVisibleToUser);
        // Fetches whenever the fragment becomes visible, with no login check; the response alone
        // decides which layout is shown.
        if (isVisibleToUser) {
            if (!isFirst) {
                getAccountDetail();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("FragmentMy_log", "onResume  = ");

        // Only logged-in users trigger a request. Otherwise the logged-out layout is shown at
        // once, with no network call.
        if (UtilsUser.isLogin()) {
            if (!isFirst) {
                getAccountDetail();
            }
            isFirst = false;

        } else {
            isLogin(false);
        }

    }

    @Override
    protected void init() {

        // 沉浸式状态栏的使用
        ImmersionBar.setStatusBarView(getActivity(), top_view);
        EventBus.getDefault().register(this);

        // showDialog is called only on this first load; every branch of getAccountDetail calls
        // dismissDialog, onError included, so the dialog never outlives the request.
        if (UtilsUser.isLogin()) {
            showDialog();
            getAccountDetail();
        } else {
            isLogin(false);
        }

    }


    /**
     * Receives every String posted on the default EventBus. Only strings containing the login or
     * logout markers trigger a refetch, and its response then picks the layout.
     */
    @Subscribe
    public void onLoginLenster(String str) {
        if (!TextUtils.isEmpty(str)) {

            if (str.contains("loginout_success")//退出登录成功
                    || str.contains("userlogin_success")//登录成功
                    || str.contains("loginout_success")) {//退出登录成功
                getAccountDetail();
            }

        }
    }

    /**
     * Requests account details and routes the result: a transport error or a non-"200" status ends
     * in the logged-out layout, and "200" shows the logged-in layout and fills it.
     */
    private void getAccountDetail() {
        // Sent with an empty parameter map.
        HashMap map = new HashMap<>();
        CenterAPI.getInstance().AccountDetail(map, BeanAccountDetail.class, new OnRequestListener() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                isLogin(false);
            }

            @Override
            public void onSuccess(Object obj) {
                dismissDialog();
                // An exception from the cast, a null status or filling the views is caught and
                // dropped, so the views stay as they were.
                try {

                    BeanAccountDetail bean = (BeanAccountDetail) obj;

                    // Any status other than "200" deletes the stored BeanLogin.BeanUserInfo from
                    // CenterDB before the logged-out layout is shown.
                    if (bean.status.equals("200")) {
                        isLogin(true);
                        setAccountDetails(bean.data);
                    } else {
                        CenterDB.getInstance().deleteBean(BeanLogin.BeanUserInfo.class);
                        isLogin(false);
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Fills every logged-in view from one response and updates the shared statics and dial
     * numbers; null data falls back to the logged-out layout.
     */
    private void setAccountDetails(BeanAccountDetail.DataDTO data) {


        if (data != null) {
            UtilImageLoader.loadAvatar(data.avatar, iv_my_login_avatar);

            tv_my_login_name.setText(data.name);
            // Only the exact key "passed" counts as certified, and any other key shows the
            // not-certified badge; certifyStatus itself must be non-null here.
            String isCertifyStatus = "passed".equals(data.certifyStatus.key) ? "已认证" : "未认证";

            tv_not_certified.setVisibility(isCertifyStatus.equals("已认证") ? View.GONE : View.VISIBLE);
            // For example, vinCount 12 shows "12次".
            tv_my_search_vin_num.setText(data.vinCount + "次");
            // Without a grade, the grade and grading-condition views keep whatever text they had
            // before.
            if (data.grade != null) {

                String grading_conditions = "保级条件：所需营业额" + UtilsTimeStamp.getPrice2(data.grade.gradingConsumeAmount) + "元，保级知道时间" + data.grade.gradingConsumeMonthNumber + "个月";

                tv_grading_conditions.setText(grading_conditions);

                tv_my_login_grade.setText(data.grade.name);
            }

            /**
             * 是否是会员
             */
            if (data.member.member) {

                rl_member_info.setVisibility(View.VISIBLE);
                rl_member_null.setVisibility(View.GONE);

                // The expiry is published through the static ConstantAPI.expiryTime; the
                // non-member branch resets it to 0, so a previous member's expiry does not linger.
                long expiryTime = data.member.expiryTime;

                ConstantAPI.expiryTime = expiryTime;

                // The long timestamp is passed to the formatter as a string.
                String membership_expiration_time = UtilsTimeStamp.getYYYYMMDD(expiryTime + "");
                tv_membership_expiration_time.setText(membership_expiration_time + "过期");

                tv_savings.setText(UtilsTimeStamp.getPrice(data.member.discountAmount) + "元");

                //赠送券

                tv_give.setText(getCouponLis(data.memberCard.couponList));

            } else {
                rl_member_info.setVisibility(View.GONE);
                rl_member_null.setVisibility(View.VISIBLE);

                ConstantAPI.expiryTime = 0;

            }
            //卡
            if (data.memberCard != null) {
                /**
                 * 会员卡的数据
                 */
                String discount = "享有" + data.memberCard.discountRate + "折折扣价(" + data.memberCard.discountType.desc + ")";
                // For example, discountRate 8.5 with desc X gives "享有8.5折折扣价(X)".
                tv_memberCard_discountRate.setText(discount);
                Log.d("price_log", "data.memberCard.price  = " + data.memberCard.price);
                price = data.memberCard.price;
                tv_member_null_join_member_price.setText("¥" + data.memberCard.price + "(含税费)/年");

                String coupon = "";


                // The first coupon adds the prefix and later ones a full-width comma: coupons A×2
                // and B×1 give "每月赠送A2张，B1张", and an empty list leaves the text empty.
                for (int i = 0; i < data.memberCard.couponList.size(); i++) {

                    if (i == 0) {
                        coupon = "每月赠送";
                    } else if (i > 0) {
                        coupon += "，";
                    }
                    coupon += data.memberCard.couponList.get(i).name + data.memberCard.couponList.get(i).quantity + "张";
                }


                tv_memberCard_coupon.setText(coupon);
            }


            /**
             * 营业额任务
             */
            if (data.task != null) {

                // The task block is shown only when a task exists and is hidden otherwise.
                rl_task.setVisibility(View.VISIBLE);

                String goods_name = "";
                // Without goods, the reward name is empty and the messages end without one.
                if (data.task.goods != null) {
                    goods_name = data.task.goods.name;
                }

                // For example, a percentage of 45.8 sets the bar to 45 while the label keeps the
                // formatted decimal.
                pb_member_consumption.setProgress((int) data.task.percentage);
                tv_member_consumption_percentage.setText("(" + UtilsTimeStamp.getPrice(data.task.percentage) + "%)");
                tv_member_consumption_cumulative.setText("累计" + UtilsTimeStamp.getPrice2(data.task.completedAmount));
                tv_member_current_consumption.setText("" + UtilsTimeStamp.getPrice2(data.task.completedAmount));

                // Only an amount of exactly zero counts as completed; any other value, including a
                // negative one, takes the remaining-amount branch.
                if (data.task.uncompletedAmount == 0) {
                    tv_member_surplus_tip.setText( " ，已完成销售目标");
                    tv_Task_goods.setText("已完成目标，获得" + goods_name);
                    tv_member_surplus.setText("");

                } else {
                    tv_member_surplus_tip.setText( " ，距离任务目标还有");
                    tv_member_surplus.setText(UtilsTimeStamp.getPrice2(data.task.uncompletedAmount) + "  ");
                    tv_Task_goods.setText("再消费" + UtilsTimeStamp.getPrice2(data.task.uncompletedAmount) + ",即得" + goods_name);
                }

                // Start and end timestamps are formatted like the expiry date and joined as
                // "起止时间：start-end".
                String TaskTimeStart = UtilsTimeStamp.getYYYYMMDD(data.task.availableStartTime + "");
                String TaskTimeEnd = UtilsTimeStamp.getYYYYMMDD(data.task.availableEndTime + "");

                String memberTerm = "起止时间：" + TaskTimeStart + "-" + TaskTimeEnd;

                tv_member_term.setText(memberTerm);


            } else {
                rl_task.setVisibility(View.GONE);
            }


            // The upstream info block uses the same "passed" test as the certification badge.
            rl_authentication_info.setVisibility("passed".equals(data.certifyStatus.key) ? View.VISIBLE : View.GONE);

            //认证成功的认证信息的数据显示

            //联系客服时是否走在线聊天
            Constant.im = false;
            // Constant.im is cleared before this check, so online chat is enabled only when the
            // current response's upstream asks for it.
            if (data.upstream != null) {

                Constant.im = data.upstream.im;


                tv_authentication_name.setText(data.upstream.name);
                tv_authentication_info_name.setText(data.upstream.contactName);
                tv_authentication_info_address.setText(data.upstream.address);

                phoneNum = data.upstream.telephone;

            }
            // Read for every non-null response, whether or not an upstream is present.
            customerTelephone = data.customerTelephone;
        } else {

            isLogin(false);
        }

    }

    /**
     * Builds the member's monthly gift text with its own prefix and ASCII commas: A×2 and B×1 give
     * "每个月赠送A2张,B1张", and an empty list returns just the prefix.
     */
    private String getCouponLis(List<BeanAccountDetail.CouponDTO> couponList) {

        String couponStr = "每个月赠送";
        for (int i = 0; i < couponList.size(); i++) {

            if (i > 0) {
                couponStr = couponStr + ",";
            }
            couponStr = couponStr + couponList.get(i).name + couponList.get(i).quantity + "张";
        }
        return couponStr;
    }

    /**
     * Flips the two three-view groups; true shows the logged-in views and hides the logged-out
     * ones, false does the reverse.
     */
    private void isLogin(boolean isLogin) {
        if (isLogin) {
            iv_no_login_top.setVisibility(View.GONE);
            ll_no_login.setVisibility(View.GONE);
            rl_no_login_consumption.setVisibility(View.GONE);

            ll_login_member_info.setVisibility(View.VISIBLE);
            iv_login_top.setVisibility(View.VISIBLE);
            ll_login.setVisibility(View.VISIBLE);

        } else {
            iv_no_login_top.setVisibility(View.VISIBLE);
            ll_no_login.setVisibility(View.VISIBLE);
            rl_no_login_consumption.setVisibility(View.VISIBLE);

            ll_login_member_info.setVisibility(View.GONE);
            iv_login_top.setVisibility(View.GONE);
            ll_login.setVisibility(View.GONE);

        }
    }

    /**
     * The logged-out header opens login and the personal-info entry opens profile editing, with no
     * login check on either.
     */
    @OnClick({R.id.ll_no_login_info, R.id.tv_my_personal_info})
    public void loginOnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_no_login_info:
                ActivityLogin.startActivity(mContext);
                break;

            case R.id.tv_my_personal_info:
                ActivityPersonalInfo.startActivity(mContext);
                break;

        }
    }

    /**
     * Handles the remaining entries; only share and customer service check the login state
     * themselves.
     */
    @OnClick({R.id.iv_authentication_telephone, R.id.ll_my_coupon, R.id.ll_my_points, R.id.tv_my_setting, R.id.tv_my_account_management, R.id.tv_my_address_management, R.id.tv_my_headquarters_customer_service, R.id.rl_member_null,
            R.id.tv_my_share_invitation, R.id.tv_renew_now
    })
    public void OnClick(View view) {
        switch (view.getId()) {

            // Renew and the non-member block both open the same purchase screen.
            case R.id.tv_renew_now:

                Log.d("price_log", "price  = " + price);

                ActivityMemberPurchase.startActivity(mContext);

                break;

            case R.id.tv_my_share_invitation:
                if (UtilsUser.isLogin()) {
                    ActivityShareInvitation.startActivity(mContext);

                } else {
                    ActivityLogin.startActivity(mContext);
                }
                break;


            case R.id.rl_member_null:

                ActivityMemberPurchase.startActivity(mContext);

                break;

            // A logged-in user with Constant.im set gets chat; otherwise the customer-service
            // number is dialed.
            case R.id.tv_my_headquarters_customer_service:

                if (UtilsUser.isLogin()) {

                    if (Constant.im) {

                        // Fetches IM credentials before signing in to the chat SDK.
                        CenterAPI.getInstance().getIm(BeanLoginIm.class, new OnRequestListener() {
                            @Override
                            public void onError(int code, String msg) {
                                UtilsToast.showSingleToast_Center(msg);
                            }

                            @Override
                            public void onSuccess(Object obj) {

                                BeanLoginIm beanLoginIm = (BeanLoginIm) obj;
                                // A non-"200" credential response falls back to dialing
                                // customerTelephone, like the path without chat.
                                if ("200".equals(beanLoginIm.status)) {
                                    // Signs in with the returned identifier and user signature; on
                                    // a sign-in error the user only sees a toast, with no dial
                                    // fallback.
                                    TUILogin.login(beanLoginIm.data.identifier, beanLoginIm.data.userSig, new V2TIMCallback() {
                                        @Override
                                        public void onError(int errorCode, String errorMsg) {
                                            UtilsToast.showSingleToast_Center(errorMsg);
                                            Log.d("login_log", "TUILogin_login  onError = " + errorMsg + "  ,  code = " + errorCode);
                                        }

                                        @Override
                                        public void onSuccess() {
                                            Log.d("login_log", "TUILogin_onSuccess  = ");
                                            //登陆成功后跳转
                                            ChatInfo chatInfo = new ChatInfo();
                                            // Opens a one-to-one chat with the headquarters id;
                                            // the chat type, id and display name are also passed
                                            // by key in the bundle to TUICore's
                                            // TUIC2CChatActivity.
                                            chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                                            chatInfo.setId(beanLoginIm.data.headquartersId);

                                            Bundle bundle = new Bundle();
                                            bundle.putInt("chatType", V2TIMConversation.V2TIM_C2C);
                                            bundle.putString("chatId", beanLoginIm.data.headquartersId);
                                            bundle.putString("chatName", "联系客服");

                                            TUICore.startActivity("TUIC2CChatActivity", bundle);

                                        }
                                    });
                                }else{
                                    checkReadPermission(Manifest.permission.CALL_PHONE, customerTelephone);
                                }
                            }
                        });

                    }else{

                        checkReadPermission(Manifest.permission.CALL_PHONE, customerTelephone);
                    }


                } else {

                    UtilsToast.showSingleToast_Center("请先登录");
                }


                break;

            case R.id.tv_my_address_management:
                ActivityAddressManagement.startActivity(mContext);
                break;


            case R.id.tv_my_account_management:
                ActivityAccountManagement.startActivity(mContext);
                break;

            case R.id.tv_my_setting:

                ActivitySetting.startActivity(mContext);

                break;

            // Dials the upstream contact stored in phoneNum, which stays empty until a response
            // with an upstream arrives, and callPhone ignores an empty number.
            case R.id.iv_authentication_telephone:
                checkReadPermission(Manifest.permission.CALL_PHONE, phoneNum);
                break;

            case R.id.ll_my_coupon:
                ActivityCoupon.startActivity(mContext);
                break;

            case R.id.ll_my_points:
                ActivityMyPoints.startActivity(mContext);
                break;
        }

    }


    /**
     * Number waiting for a permission decision; it is set in checkReadPermission because the
     * result callback does not carry it.
     */
    String phone = "";

    //拨号权限申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1222 links this callback to the request made in checkReadPermission; other codes are
        // ignored.
        if (requestCode == 1222) {
            // Empty arrays mean the request was interrupted; the number is dialed anyway in that
            // case.
            if (permissions.length != 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //已授权
                    callPhone(phone);
                } else {
                    UtilsToast.showSingleToast_Center("请允许拨号权限后再试");

                }
            } else {
                callPhone(phone);
            }
        }
    }

    //权限检测，当前没有权限的申请权限，当前拥有权限的执行功能
    public void checkReadPermission(String permisstionName, String phone) {
        // Stored first so that both the immediate path and the later permission result dial the
        // same number.
        this.phone = phone;
        // When the permission is already granted the number is dialed at once; otherwise the
        // request's result arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(), permisstionName) == PackageManager.PERMISSION_GRANTED) {
            //已经获得某个权限就可以在这里做相应的工作了
            callPhone(this.phone);
        } else {
            //发起动态权限申请
            requestPermissions(
                    new String[]{permisstionName}, 1222);
        }
    }

    /**
     * 打开拨号界面
     */
    public void callPhone(String phoneNum) {
        // A null or empty number returns without starting anything.
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        // ACTION_DIAL opens the dialer with the "tel:" number filled in and leaves placing the
        // call to the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }


}
