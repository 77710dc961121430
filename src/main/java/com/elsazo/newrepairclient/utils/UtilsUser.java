/*
 * Answers login questions from the user record kept in CenterDB, which is read again on every
 * call.
 */
package com.elsazo.newrepairclient.utils;

import com.elsazo.newrepairclient.api.bean.BeanLogin;
import com.elsazo.newrepairclient.proxy.db.CenterDB;

/**
 * 登录用户：登录成功后 BeanLogin.BeanUserInfo 存在数据库中，退出登录时删除。
 */
public class UtilsUser {

    public static boolean isLogin() {
        return getUser() != null;
    }

    public static String getUserToken() {
        BeanLogin.BeanUserInfo user = getUser();
        // A stored user without a token still yields "", so callers never receive null.
        if (user == null || user.token == null) {
            return "";
        }
        return user.token;
    }

    private static BeanLogin.BeanUserInfo getUser() {
        return (BeanLogin.BeanUserInfo) CenterDB.getInstance().getBean(BeanLogin.BeanUserInfo.class);
    }
}
