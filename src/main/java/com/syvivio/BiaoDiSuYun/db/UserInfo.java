/*
 * Plain holder of the logged-in user's id, phone and driver flag.
 */
package com.syvivio.BiaoDiSuYun.db;

/**
 * 登录接口返回的用户信息
 */
public class UserInfo {
    public String userId;
    public String userPhone;
    public boolean isDriver;
}
