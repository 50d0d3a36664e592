/*
 * Checks how the two payment managers react to what the payment SDKs report. AliPayManager turns a
 * PayTask result string into a success or a failure message. WXPayManager parses an order JSON
 * and, when it parses, sends a PayReq through its private api field, which the test replaces with
 * a recording proxy.
 */
package com.syvivio.BiaoDiSuYun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.syvivio.BiaoDiSuYun.alipay.AliPayManager;
import com.syvivio.BiaoDiSuYun.wxapi.WXPayManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PayTest extends AppTestBase {

    /**
     * Sets the PayTask result when one is given, starts a payment from a fresh activity, and waits
     * until a callback has written "success" or the failure message.
     */
    private static String aliPay(String next) {
        if (next != null) {
            PayTask.setNextResult(next);
        }
        String[] out = new String[1];
        AliPayManager.getInstance().setRequestString(Robolectric.buildActivity(Activity.class).setup().get(), "order",
                new AliPayManager.AliPayCallback() {
                    public void onPaySuccess() {
                        out[0] = "success";
                    }

                    public void onPayFailed(String msg) {
                        out[0] = msg;
                    }
                });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    @Test
    public void aliPaySucceeds() {
        // resultStatus 9000 is reported as success.
        assertEquals("success", aliPay("resultStatus={9000};result={\"ok\":1};memo={}"));
    }

    @Test
    public void aliPayFailures() {
        // With no result set for this call, a plain payment failure is expected.
        assertEquals("支付失败", aliPay(null));
        // Status 8000 is reported as still being confirmed, which is a failure callback with its
        // own message.
        assertEquals("支付结果确认中", aliPay("resultStatus={8000};result={};memo={}"));
    }

    @Test
    public void weChatPaySendsPayReq() throws Exception {
        Object[] sent = new Object[1];
        WXPayManager manager = WXPayManager.getInstance();
        Field api = WXPayManager.class.getDeclaredField("api");
        api.setAccessible(true);
        // The proxy records the argument of sendReq and returns true for every boolean method,
        // null for the rest.
        api.set(manager, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) {
                sent[0] = args[0];
            }
            return m.getReturnType() == boolean.class ? true : null;
        }));
        // A string that is not JSON sends no request at all.
        manager.pay("not json");
        assertNull(sent[0]);
        // Each JSON member lands in its PayReq field, with "package" going to packageValue.
        manager.pay("{\"appid\":\"wa\",\"partnerid\":\"p1\",\"prepayid\":\"pre\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n\",\"timestamp\":\"123\",\"sign\":\"s\"}");
        PayReq req = (PayReq) sent[0];
        assertEquals("wa p1 pre Sign=WXPay n 123 s", String.join(" ", req.appId, req.partnerId, req.prepayId,
                req.packageValue, req.nonceStr, req.timeStamp, req.sign));
    }
}
