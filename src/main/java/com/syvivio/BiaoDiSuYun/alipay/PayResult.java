/*
 * Splits a raw payment result string on ';' and keeps the text inside the braces of the
 * resultStatus and result entries; other entries are ignored.
 */
package com.syvivio.BiaoDiSuYun.alipay;

/**
 * 解析支付宝返回的 resultStatus={..};result={..};memo={..}
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // Null or empty input leaves both fields null.
        if (rawResult == null || rawResult.isEmpty()) {
            return;
        }
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus={")) {
                resultStatus = getValue(item);
            } else if (item.startsWith("result={")) {
                result = getValue(item);
            }
        }
    }

    private String getValue(String item) {
        // Takes what lies between the first "={" and the last "}", e.g. "result={a}" gives "a".
        return item.substring(item.indexOf("={") + 2, item.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
