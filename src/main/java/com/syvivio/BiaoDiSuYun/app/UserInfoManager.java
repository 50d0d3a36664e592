/*
 * Holds the current user in one static field; getInstance returns null until setUser is called,
 * and the value lasts only as long as the process.
 */
package com.syvivio.BiaoDiSuYun.app;

import com.syvivio.BiaoDiSuYun.db.UserInfo;

/**
 * 保存当前登录的用户
 */
public class UserInfoManager {

    private static UserInfo user;

    public static void setUser(UserInfo userInfo) {
        user = userInfo;
    }

    public static UserInfo getInstance() {
        return user;
    }
}
