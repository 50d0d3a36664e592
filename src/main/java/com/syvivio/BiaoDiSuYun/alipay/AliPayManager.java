/*
 * Runs an Alipay payment from a prepared order string and reports the outcome through
 * AliPayCallback. setRequestString starts a worker thread that calls the SDK's blocking pay call.
 * It then posts the raw result to a main-looper Handler, so handleResult and the callback run on
 * the UI thread. getInstance hands out one shared instance, which holds that Handler.
 */
package com.syvivio.BiaoDiSuYun.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

public class AliPayManager {


    public interface AliPayCallback {
        void onPaySuccess();

        void onPayFailed(String msg);
    }

    /**
     * Bound to the main looper, so results posted from the payment thread reach the callbacks on
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private static AliPayManager instance;

    private AliPayManager() {

    }

    /**
     * Creates the instance lazily on the first call; later calls return the same object.
     */
    public static AliPayManager getInstance() {
        if (instance == null) {
            instance = new AliPayManager();
        }

        return instance;
    }

    public void setRequestString(final Activity activity, final String result, final AliPayCallback callback) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);

                // pay blocks until the payment flow ends; its raw result string is captured here
                // for the main-thread post below.
                final String payResult = alipay.pay(result, true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(payResult, callback);
                    }
                });
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 必须在主线程
     *
     * @param result
     * @param callback
     */
    private void handleResult(String result, AliPayCallback callback) {
        // With no callback there is no one to notify, so the result is not even parsed.
        if (callback == null) {
            return;
        }
        PayResult payResult = new PayResult(result);
        /**
         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
         */
        payResult.getResult();

        String resultStatus = payResult.getResultStatus();

        // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
        if (TextUtils.equals(resultStatus, "9000")) {
            callback.onPaySuccess();
        } else {
            // 判断resultStatus 为非"9000"则代表可能支付失败
            // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
            if (TextUtils.equals(resultStatus, "8000")) {
                callback.onPayFailed("支付结果确认中");
            } else {
                // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                callback.onPayFailed("支付失败");
            }
        }
    }

}
