/*
 * Chainable holder of string request parameters that OkHttpEngine turns into form fields, query
 * parameters or multipart parts.
 */
package com.syvivio.base.okhttpnet;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按加入顺序保存的请求参数
 */
public class HttpParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public HttpParams put(String key, String value) {
        // A repeated key replaces the earlier value but keeps its first position; null values are
        // stored here and skipped by OkHttpEngine.
        params.put(key, value);
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
