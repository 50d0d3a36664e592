/*
 * Checks a string against the mainland phone-number pattern with String.matches, which must match
 * the whole string.
 */
package com.syvivio.base.utils;

public class CommonUtils {

    /**
     * 大陆手机号：11 位，1 开头，第二位 3-9
     */
    public static boolean validatePNumber(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }
}
