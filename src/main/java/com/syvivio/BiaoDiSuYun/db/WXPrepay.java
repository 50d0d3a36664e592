/*
 * Field names mirror the JSON keys; "package" is a Java keyword, so Gson maps it to packageX.
 */
package com.syvivio.BiaoDiSuYun.db;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付预支付信息
 */
public class WXPrepay {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageX;
    public String noncestr;
    public String timestamp;
    public String sign;
}
