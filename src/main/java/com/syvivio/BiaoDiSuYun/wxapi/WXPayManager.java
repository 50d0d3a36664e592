/*
 * Turns a prepay JSON string into a WeChat SDK payment request and hands it to the WeChat app. One
 * lazily created instance holds the SDK handle, which the constructor creates and registers with
 * Constant.WX_APP_ID once. Later pay calls reuse that handle.
 */
package com.syvivio.BiaoDiSuYun.wxapi;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syvivio.BiaoDiSuYun.app.BaseApplicationImpl;
import com.syvivio.BiaoDiSuYun.db.WXPrepay;
import com.syvivio.base.app.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayManager {
    private static WXPayManager instance;
    private IWXAPI api;


    private WXPayManager() {
        api = WXAPIFactory.createWXAPI(BaseApplicationImpl.APPLICATION, Constant.WX_APP_ID, true);
        api.registerApp(Constant.WX_APP_ID);

    }

    public static WXPayManager getInstance() {
        if (instance == null) {
            instance = new WXPayManager();
        }
        return instance;
    }


    public void pay(String data) {
        try {
            // The string is parsed once to catch malformed JSON. On that failure the empty catch
            // ends the call with no request sent and nothing reported.
            JSONObject rs = new JSONObject(data);
            WXPrepay wXPrepay = new Gson().fromJson(rs.toString(), WXPrepay.class);
            PayReq req = new PayReq();
            req.appId = wXPrepay.appid;
            req.partnerId = wXPrepay.partnerid;
            req.prepayId = wXPrepay.prepayid;
            // Gson fills packageX from the prepay data, and it becomes the SDK's packageValue.
            req.packageValue = wXPrepay.packageX;
            req.nonceStr = wXPrepay.noncestr;
            req.timeStamp = wXPrepay.timestamp;
            req.sign = wXPrepay.sign;
            api.sendReq(req);
        } catch (JSONException e) {

        }

    }

}
