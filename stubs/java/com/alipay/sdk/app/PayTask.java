// Plain stand-in for the billing SDK (not served): no payment is made; every payment answers
// unpaid (6001, cancelled by the user) unless a test has set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String UNPAID = "resultStatus={6001};result={};memo={}";
    private static volatile String nextResult;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        String result = nextResult;
        nextResult = null;
        return result != null ? result : UNPAID;
    }

    /** For tests only: the answer of the next pay call (then back to unpaid). */
    public static void setNextResult(String result) {
        nextResult = result;
    }
}
