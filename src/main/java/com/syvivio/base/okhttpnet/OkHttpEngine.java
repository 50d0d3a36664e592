/*
 * Builds OkHttp requests from URLs, HttpParams, objects or files and passes each one through
 * enqueue, which sends it asynchronously on one shared client. The public methods differ only in
 * how they build the body: none for GET, JSON from Gson, URL-encoded form, or multipart with
 * JPEG-typed file parts. enqueue optionally redirects the host and picks GET or POST by whether a
 * body exists. It posts each outcome to the main thread through one Handler, so callbacks may
 * touch views.
 */
package com.syvivio.base.okhttpnet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求：回调都在主线程；连接失败回调 error，非 2xx 回调 success(null)。
 * 设置了系统属性 app.server 时，请求保留路径和参数，改发到该地址的协议、主机和端口。
 */
public class OkHttpEngine {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType JPEG = MediaType.parse("image/jpeg");
    private static OkHttpEngine instance;
    /**
     * One client for all calls, so its connection pool and dispatcher threads are shared.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper: callbacks run on the UI thread whichever OkHttp thread finished
     * the call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface HttpCallback {
        void success(String data);

        void error(Throwable throwable, String msg);
    }

    public static OkHttpEngine getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpEngine();
        }
        return instance;
    }

    /**
     * 对象转为 JSON 提交
     */
    public void post(String url, Object data, HttpCallback callback) {
        // A new Gson serialises data on each call; HttpUrl.get throws IllegalArgumentException for
        // a malformed url before anything is queued.
        enqueue(HttpUrl.get(url), RequestBody.create(JSON, new Gson().toJson(data)), callback);
    }

    /**
     * 参数作为表单提交
     */
    public void post(String url, HttpParams params, HttpCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.getParams().entrySet()) {
            // Null-valued parameters are dropped rather than sent as empty fields: phone=1 with
            // code=null posts only phone=1.
            if (e.getValue() != null) {
                builder.add(e.getKey(), e.getValue());
            }
        }
        // Both form paths end in postFormBody, so they share enqueue.
        postFormBody(url, builder.build(), callback);
    }

    public void postFormBody(String url, FormBody body, HttpCallback callback) {
        enqueue(HttpUrl.get(url), body, callback);
    }

    /**
     * 参数拼在地址后面
     */
    public void get(String url, HttpParams params, HttpCallback callback) {
        // Query parameters are appended after any already present in url and are percent-encoded
        // by the builder.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.getParams().entrySet()) {
                if (e.getValue() != null) {
                    builder.addQueryParameter(e.getKey(), e.getValue());
                }
            }
        }
        // A null body makes enqueue send a GET.
        enqueue(builder.build(), null, callback);
    }

    public void get(String url, HttpCallback callback) {
        get(url, null, callback);
    }

    public void postForm(String url, HttpParams params, HttpCallback callback) {
        // The cast is needed because a bare null would match both the File and File[] overloads.
        postForm(url, params, null, (File[]) null, callback);
    }

    public void postForm(String url, HttpParams params, String name, File file, HttpCallback callback) {
        // Wraps the single file in a one-element array; a null file is then skipped by the loop
        // below.
        postForm(url, params, name, new File[]{file}, callback);
    }

    public void postForm(String url, String name, File[] files, HttpCallback callback) {
        postForm(url, null, name, files, callback);
    }

    /**
     * multipart/form-data：参数逐个加入，每个文件都以 name 为字段名
     */
    public void postForm(String url, HttpParams params, String name, File[] files, HttpCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.getParams().entrySet()) {
                if (e.getValue() != null) {
                    builder.addFormDataPart(e.getKey(), e.getValue());
                }
            }
        }
        if (files != null) {
            for (File file : files) {
                if (file != null) {
                    // Every file is sent with media type image/jpeg, whatever its content, under
                    // its own file name.
                    builder.addFormDataPart(name, file.getName(), RequestBody.create(JPEG, file));
                }
            }
        }
        enqueue(HttpUrl.get(url), builder.build(), callback);
    }

    /**
     * body 为 null 时发 GET，否则发 POST
     */
    private void enqueue(HttpUrl url, RequestBody body, final HttpCallback callback) {
        // The property is read on every request, so setting or clearing it affects the next call
        // without rebuilding the client.
        String server = System.getProperty("app.server");
        if (server != null) {
            HttpUrl target = HttpUrl.get(server);
            // Only scheme, host and port change; path and query stay. With a server of scheme http
            // on port 8080, an https request to /user/login becomes an http request to port 8080
            // with the same path.
            url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        }
        Request.Builder builder = new Request.Builder().url(url);
        // Without a body the builder keeps its default method, GET.
        if (body != null) {
            builder.post(body);
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures, timeouts and cancellations reach error with the exception
                // message, which may be null.
                handler.post(() -> callback.error(e, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on both paths, releasing the connection.
                try (ResponseBody responseBody = response.body()) {
                    // A non-2xx status gives success(null), so callers must null-check data. The
                    // body is read here on the OkHttp thread, not in the posted lambda, because it
                    // is closed when this block ends.
                    String data = response.isSuccessful() ? responseBody.string() : null;
                    handler.post(() -> callback.success(data));
                } catch (IOException e) {
                    // Reading the body can fail mid-stream; that failure is reported as error, not
                    // success.
                    handler.post(() -> callback.error(e, e.getMessage()));
                }
            }
        });
    }
}
