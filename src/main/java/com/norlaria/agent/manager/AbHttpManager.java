/*
 * Sends HTTP requests through OkHttp and reports the results to an AbHttpResponseListenerInterface
 * on the UI thread. Every public post or get call goes through passParameter, which rebuilds the
 * shared client with body logging and 60-second timeouts and then hands off to the matching
 * toRequest. The POST path wraps the params in a form field named data, picks a gcid header from
 * the logged-in user or from the params, and checks the reply with Utils.getResultCode. The GET
 * path sends a bare request and passes any body straight to onSuccess. When isShow is true, a
 * loading indicator spans the call and network errors show a toast.
 */
package com.norlaria.agent.manager;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.utils.HttpUtils;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class AbHttpManager {
    private static AbHttpManager mAbHttpManager;
    /**
     * Client used by both toRequest methods; passParameter replaces it on every call, so toRequest
     * must only run after passParameter has built it at least once.
     */
    private OkHttpClient abHttpUtil;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static AbHttpManager getInstance() {
        if (mAbHttpManager == null) {
            synchronized (AbHttpManager.class) {
                if (mAbHttpManager == null) {
                    mAbHttpManager = new AbHttpManager();
                }
            }
        }
        return mAbHttpManager;
    }

    /**
     * Convenience POST with method 0; it returns this so that calls can be chained.
     */
    public AbHttpManager post(final Context mContext, String url, JSONObject params, boolean isShow, AbHttpResponseListenerInterface abHttpResponseListenerInterface) {
        passParameter(mContext, 0, url, params, isShow, abHttpResponseListenerInterface);
        return this;
    }

    public AbHttpManager get(final Context mContext, String url, boolean isShow, AbHttpResponseListenerInterface abHttpResponseListenerInterface) {
        passParameter(mContext, 0, url, isShow, abHttpResponseListenerInterface);
        return this;
    }

    public AbHttpManager post(final Context mContext, int method, String url, JSONObject params, boolean isShow, AbHttpResponseListenerInterface abHttpResponseListenerInterface) {
        passParameter(mContext, method, url, params, isShow, abHttpResponseListenerInterface);
        return this;
    }

    public AbHttpManager get(final Context mContext, int method, String url, boolean isShow, AbHttpResponseListenerInterface abHttpResponseListenerInterface) {
        passParameter(mContext, method, url, isShow, abHttpResponseListenerInterface);
        return this;
    }

    public void passParameter(final Context mContext, int method, String url, JSONObject params, boolean isShow, AbHttpResponseListenerInterface abHttpResponseListenerInterface) {
        abHttpUtil = new OkHttpClient();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("OkhHttp", message);
            }
        });
        // BODY level logs the headers and the full request and response bodies through Log.d under
        // the tag OkhHttp.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        abHttpUtil = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // This must follow the build above, because toRequest reads abHttpUtil.
        toRequest(mContext, url, params, isShow, abHttpResponseListenerInterface);
    }

    public void passParameter(final Context mContext, int method, String url, boolean isShow, AbHttpResponseListenerInterface abHttpResponseListenerInterface) {
        abHttpUtil = new OkHttpClient();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("OkhHttp", message);
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        abHttpUtil = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        toRequest(mContext, url, isShow, abHttpResponseListenerInterface);
    }

    public void toRequest(final Context mContext, String url, JSONObject params, final boolean isShow, final AbHttpResponseListenerInterface abHttpResponseListenerInterface) {
        Request request = null;
        // dataJson is the form payload and, when the user has no gcid, also the source of the
        // header, which is read from its params object.
        final String dataJson = Utils.putDataJSON(null, params);
        FormBody form = new FormBody
                .Builder()
                .add("data", dataJson)
                .build();

        // Header choice: a logged-in user with a non-empty gcid wins. Otherwise the gcid inside
        // the params object of dataJson is used, so {"params":{"gcid":" a1 "}} sends gcid a1 after
        // trim. If that is empty too, the request goes out with no gcid or app header.
        if (BaseApplication.getCurrentUser() != null) {
            if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid())) {
                request = new Request.Builder()
                        .url(url)
                        .addHeader("gcid", BaseApplication.getCurrentUser().getGcid().trim())
                        .addHeader("app", "Android")
                        .post(form)
                        .build();
            } else {
                if (StringUtil.isNotEmpty(dataJson)) {
                    JSONObject obj = JSON.parseObject(dataJson);
                    String paramsJson = obj.getString("params");
                    JSONObject paramsObject = JSON.parseObject(paramsJson);
                    if (StringUtil.isNotEmpty(paramsObject.getString("gcid"))) {
                        request = new Request.Builder()
                                .url(url)
                                .addHeader("gcid", paramsObject.getString("gcid").trim())
                                .addHeader("app", "Android")
                                .post(form)
                                .build();
                    } else {
                        request = new Request.Builder()
                                .url(url)
                                .post(form)
                                .build();
                    }
                }
            }
        } else {
            // With no logged-in user there is no header-free branch: the gcid header always comes
            // from params.gcid.
            if (StringUtil.isNotEmpty(dataJson)) {
                JSONObject obj = JSON.parseObject(dataJson);
                String paramsJson = obj.getString("params");
                JSONObject paramsObject = JSON.parseObject(paramsJson);
                request = new Request.Builder()
                        .url(url)
                        .addHeader("gcid", paramsObject.getString("gcid").trim())
                        .addHeader("app", "Android")
                        .post(form)
                        .build();
            }
        }
        Log.e("tag-----", "url===+ " + url);
        Log.e("tag-----", "data===+ " + dataJson);
        // The loader starts before enqueue and is cancelled in both callbacks, so each shown
        // loader is matched by one cancel.
        if (isShow) {
            Utils.startLoading(mContext);
        }
        Call call = abHttpUtil.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a worker thread, so the UI work and the listener call are
                // posted to the main thread.
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // UI线程
                        if (isShow) {
                            Utils.cancelLoading();
                            Utils.showToast(mContext, mContext.getString(R.string.MSG_NET_ERROR));
                        }
                        // The listener is told about the failure whatever isShow is; only the
                        // loader and the toast depend on isShow.
                        if (abHttpResponseListenerInterface != null)
                            abHttpResponseListenerInterface.onFailure();
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on the worker thread because string() does I/O and can be
                // consumed only once; the captured text is then used on the UI thread.
                final String responseBody = response.body().string();
                Log.e("tag----", "签约测试：" + responseBody);
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isShow) {
                            Utils.cancelLoading();
                        }
                        try {
                            // Utils.getResultCode, which is also given isShow, decides whether the
                            // reply counts as success; a false result or a null listener skips
                            // onSuccess.
                            if (Utils.getResultCode(mContext, responseBody, isShow) && abHttpResponseListenerInterface != null) {
                                abHttpResponseListenerInterface.onSuccess(responseBody);
                            } else if (abHttpResponseListenerInterface != null) {
                                abHttpResponseListenerInterface.onFailure();
                            }
                        } catch (Exception e) {
                            // Any exception, including one thrown from the listener's own
                            // onSuccess, is turned into onFailure, so a listener may see both
                            // calls for one response.
                            if (abHttpResponseListenerInterface != null)
                                abHttpResponseListenerInterface.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * GET variant: it has no form body, no gcid or app header and no result-code check, so any
     * response body, whatever its status, reaches onSuccess.
     */
    public void toRequest(final Context mContext, String url, final boolean isShow, final AbHttpResponseListenerInterface abHttpResponseListenerInterface) {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        if (isShow) {
            Utils.startLoading(mContext);
        }
        // Uses the client built by the passParameter call that led here.
        abHttpUtil.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // UI线程
                        if (isShow) {
                            Utils.cancelLoading();
                            Utils.showToast(mContext, mContext.getString(R.string.MSG_NET_ERROR));
                        }
                        if (abHttpResponseListenerInterface != null)
                            abHttpResponseListenerInterface.onFailure();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responseBody = response.body().string();
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isShow) {
                            Utils.cancelLoading();
                        }
                        try {
                            if (abHttpResponseListenerInterface != null) {
                                abHttpResponseListenerInterface.onSuccess(responseBody);
                            } else if (abHttpResponseListenerInterface != null) {
                                abHttpResponseListenerInterface.onFailure();
                            }
                        } catch (Exception e) {
                            if (abHttpResponseListenerInterface != null)
                                abHttpResponseListenerInterface.onFailure();
                        }
                    }
                });
            }
        });
    }
}
