/*
 * Wraps OkHttpEngine requests and turns each response into one of three Callback outcomes. For
 * app-server calls the body is parsed as an envelope with an int code, a string msg and a data
 * field. Code 0 sends data to success, any other code sends msg to error, and a body that cannot
 * be parsed sends the raw text to error. A transport failure goes to noNet. getBaidu and getGaode
 * skip the envelope and pass the body through unchanged. The envelope methods differ only in which
 * engine call sends the request.
 */
package com.syvivio.base.okhttpnet;

import com.syvivio.base.utils.UIUtils;

import java.io.File;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpNet {
    public static HelpNet helpNet;
    /**
     * String.format fills the two %s slots with latitude, then longitude. For example, 31.2 and
     * 121.5 give location=31.2,121.5.
     */
    private static final String URL = "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&location=%s,%s&output=json&pois=1&mcode=YOUR_BAIDU_MCODE";

    /**
     * In every handler below, one response ends in exactly one of these three calls.
     */
    public interface Callback {
        void error(String msg);// 业务错误(code!=0)或返回内容无法解析

        void success(String data);//数据正常返回

        void noNet(String msg);//请求错误,错误信息

    }

    /**
     * HelpNet has no instance fields, so the shared instance carries no per-request state between
     * calls.
     */
    public static HelpNet getInstance() {
        if (helpNet == null) {
            helpNet = new HelpNet();
        }
        return helpNet;
    }

    /**
     * The data object goes to OkHttpEngine.post as it is; the engine decides how it is encoded.
     */
    public void post(final Callback callback, Object data, String url) {
        OkHttpEngine.getInstance(UIUtils.getContext()).post(url, data, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(String data) {
                if (data != null) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(data);
                        // getInt and getString throw when code or msg is absent, so msg must be
                        // present even on success. Otherwise the outer catch reports a successful
                        // reply to error with the whole raw body.
                        int code = obj.getInt("code");
                        String msg = obj.getString("msg");
                        if (code == 0) {
                            // data is tried as an object, then an array, then through getString,
                            // so either shape reaches success as text. For
                            // {"code":0,"msg":"ok","data":[1,2]}, getJSONObject fails,
                            // getJSONArray succeeds, and success receives "[1,2]".
                            try {
                                callback.success(obj.getJSONObject("data").toString());
                            } catch (JSONException e) {
                                try {
                                    callback.success(obj.getJSONArray("data").toString());
                                } catch (JSONException e1) {
                                    try {
                                        callback.success(obj.getString("data"));
                                    } catch (JSONException e2) {
                                        // Reached only when all three data lookups fail. The
                                        // caller then gets the full body, not msg.
                                        callback.error(data);
                                    }
                                }
                            }
                        }else {
                            // A non-zero code passes only the server's msg on, and any data in the
                            // reply is dropped.
                            callback.error(msg);

                        }
                    } catch (JSONException e) {
                        callback.error(data);
                    }
                } else {
                    // A null body from the engine gets a fixed server-error message instead of the
                    // raw text.
                    callback.error("服务器错误");
                }
            }

            @Override
            public void error(Throwable throwable, String msg) {
                // The throwable is not passed on; the caller sees only the engine's message.
                callback.noNet(msg);
            }
        });
    }


    /**
     * Same envelope handling as the Object overload; only the request payload type differs.
     */
    public void post(final Callback callback, HttpParams params, String url) {
        OkHttpEngine.getInstance(UIUtils.getContext()).post(url, params, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(String data) {
                if (data != null) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(data);
                        int code = obj.getInt("code");
                        String msg = obj.getString("msg");
                        if (code == 0) {
                            try {
                                callback.success(obj.getJSONObject("data").toString());
                            } catch (JSONException e) {
                                try {
                                    callback.success(obj.getJSONArray("data").toString());
                                } catch (JSONException e1) {
                                    try {
                                        callback.success(obj.getString("data"));
                                    } catch (JSONException e2) {
                                        callback.error(data);
                                    }
                                }
                            }
                        }else {
                            callback.error(msg);

                        }
                    } catch (JSONException e) {
                        callback.error(data);
                    }
                } else {
                    callback.error("服务器错误");
                }
            }

            @Override
            public void error(Throwable throwable, String msg) {
                callback.noNet(msg);
            }
        });
    }

    /**
     * The caller builds the FormBody, and postFormBody sends it as given. The response handling is
     * the same envelope logic.
     */
    public void postFormBody(final Callback callback, FormBody params, String url) {
        OkHttpEngine.getInstance(UIUtils.getContext()).postFormBody(url, params, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(String data) {
                if (data != null) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(data);
                        int code = obj.getInt("code");
                        String msg = obj.getString("msg");
                        if (code == 0) {
                            try {
                                callback.success(obj.getJSONObject("data").toString());
                            } catch (JSONException e) {
                                try {
                                    callback.success(obj.getJSONArray("data").toString());
                                } catch (JSONException e1) {
                                    try {
                                        callback.success(obj.getString("data"));
                                    } catch (JSONException e2) {
                                        callback.error(data);
                                    }
                                }
                            }
                        }else {
                            callback.error(msg);

                        }
                    } catch (JSONException e) {
                        callback.error(data);
                    }
                } else {
                    callback.error("服务器错误");
                }
            }

            @Override
            public void error(Throwable throwable, String msg) {
                callback.noNet(msg);
            }
        });
    }


    /**
     * Sends params through the engine's get overload. How they are attached to the address is up
     * to OkHttpEngine.
     */
    public void get(final Callback callback, HttpParams params, String url) {
        OkHttpEngine.getInstance(UIUtils.getContext()).get(url, params, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(String data) {
                if (data != null) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(data);
                        int code = obj.getInt("code");
                        String msg = obj.getString("msg");
                        if (code == 0) {
                            try {
                                callback.success(obj.getJSONObject("data").toString());
                            } catch (JSONException e) {
                                try {
                                    callback.success(obj.getJSONArray("data").toString());
                                } catch (JSONException e1) {
                                    try {
                                        callback.success(obj.getString("data"));
                                    } catch (JSONException e2) {
                                        callback.error(data);
                                    }
                                }
                            }
                        }else {
                            callback.error(msg);

                        }
                    } catch (JSONException e) {
                        callback.error(data);
                    }
                } else {
                    callback.error("服务器错误");
                }
            }

            @Override
            public void error(Throwable throwable, String msg) {
                callback.noNet(msg);
            }
        });
    }

    /**
     * Sends params through the engine's postForm, then applies the same code, msg and data
     * unwrapping as above.
     */
    public void postForm(final Callback callback, HttpParams params, String url) {
        OkHttpEngine.getInstance(UIUtils.getContext()).postForm(url, params, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(String data) {
                if (data != null) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(data);
                        int code = obj.getInt("code");
                        String msg = obj.getString("msg");
                        if (code == 0) {
                            try {
                                callback.success(obj.getJSONObject("data").toString());
                            } catch (JSONException e) {
                                try {
                                    callback.success(obj.getJSONArray("data").toString());
                                } catch (JSONException e1) {
                                    try {
                                        callback.success(obj.getString("data"));
                                    } catch (JSONException e2) {
                                        callback.error(data);
                                    }
                                }
                            }
                        }else {
                            callback.error(msg);

                        }
                    } catch (JSONException e) {
                        callback.error(data);
                    }
                } else {
                    callback.error("服务器错误");
                }
            }

            @Override
            public void error(Throwable throwable, String msg) {
                callback.noNet(msg);
            }
        });
    }

    /**
     * Adds the personalImage string and one File to the postForm call. A missing msg or a non-zero
     * code reaches error just as in the other methods.
     */
    public void postForm(final Callback callback, HttpParams params, String url, String personalImage, File file) {
        OkHttpEngine.getInstance(UIUtils.getContext()).postForm(url, params, personalImage, file, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(String data) {
                if (data != null) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(data);
                        int code = obj.getInt("code");
                        String msg = obj.getString("msg");
                        if (code == 0) {
                            try {
                                callback.success(obj.getJSONObject("data").toString());
                            } catch (JSONException e) {
                                try {
                                    callback.success(obj.getJSONArray("data").toString());
                                } catch (JSONException e1) {
                                    try {
                                        callback.success(obj.getString("data"));
                                    } catch (JSONException e2) {
                                        callback.error(data);
                                    }
                                }
                            }
                        }else {
                            callback.error(msg);

                        }
                    } catch (JSONException e) {
                        callback.error(data);
                    }
                } else {
                    callback.error("服务器错误");
                }
            }

            @Override
            public void error(Throwable throwable, String msg) {
                callback.noNet(msg);
            }
        });
    }

    /**
     * imageUrl is the request address here, and the file array and personalImage go to the
     * engine's array overload.
     */
    public void postForm(final Callback callback, HttpParams params, String imageUrl, String personalImage, File[] file) {
        OkHttpEngine.getInstance(UIUtils.getContext()).postForm(imageUrl, params, personalImage, file, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(String data) {
                if (data != null) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(data);
                        int code = obj.getInt("code");
                        String msg = obj.getString("msg");
                        if (code == 0) {
                            try {
                                callback.success(obj.getJSONObject("data").toString());
                            } catch (JSONException e) {
                                try {
                                    callback.success(obj.getJSONArray("data").toString());
                                } catch (JSONException e1) {
                                    try {
                                        callback.success(obj.getString("data"));
                                    } catch (JSONException e2) {
                                        callback.error(data);
                                    }
                                }
                            }
                        }else {
                            callback.error(msg);

                        }
                    } catch (JSONException e) {
                        callback.error(data);
                    }
                } else {
                    callback.error("服务器错误");
                }
            }

            @Override
            public void error(Throwable throwable, String msg) {
                callback.noNet(msg);
            }
        });
    }

    /**
     * Same as the array overload but sends no HttpParams, only personalImage and the files.
     */
    public void postForm(final Callback callback, String imageUrl, String personalImage, File[] file) {
        OkHttpEngine.getInstance(UIUtils.getContext()).postForm(imageUrl, personalImage, file, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(String data) {
                if (data != null) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(data);
                        int code = obj.getInt("code");
                        String msg = obj.getString("msg");
                        if (code == 0) {
                            try {
                                callback.success(obj.getJSONObject("data").toString());
                            } catch (JSONException e) {
                                try {
                                    callback.success(obj.getJSONArray("data").toString());
                                } catch (JSONException e1) {
                                    try {
                                        callback.success(obj.getString("data"));
                                    } catch (JSONException e2) {
                                        callback.error(data);
                                    }
                                }
                            }
                        }else {
                            callback.error(msg);

                        }
                    } catch (JSONException e) {
                        callback.error(data);
                    }
                } else {
                    callback.error("服务器错误");
                }
            }

            @Override
            public void error(Throwable throwable, String msg) {
                callback.noNet(msg);
            }
        });
    }



    /**
     * Fills the geocoder template with the two coordinates and gets it. The body is handed to
     * success unparsed, so the caller must read the service's own status field.
     */
    public void getBaidu(final Callback callback, double latitude, double longitude) {
        OkHttpEngine.getInstance(UIUtils.getContext()).get(String.format(URL, latitude, longitude),
                new OkHttpEngine.HttpCallback() {
                    @Override
                    public void success(String data) {
                        if (data != null) {
                            callback.success(data);
                        } else {
                            callback.error("服务器错误");
                        }
                    }

                    @Override
                    public void error(Throwable throwable, String msg) {
                        callback.noNet(msg);
                    }
                });
    }

    /**
     * The caller supplies the full address. No envelope is checked, so any non-null body, even an
     * error reply from the service, reaches success.
     */
    public void getGaode(final Callback callback, String url) {
        OkHttpEngine.getInstance(UIUtils.getContext()).get(url,
                new OkHttpEngine.HttpCallback() {
                    @Override
                    public void success(String data) {
                        if (data != null) {
                            callback.success(data);
                        } else {
                            callback.error("服务器错误");
                        }
                    }

                    @Override
                    public void error(Throwable throwable, String msg) {
                        callback.noNet(msg);
                    }
                });
    }


}
