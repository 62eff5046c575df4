// Stand-in for xUtils 2.x (com.lidroid.xutils.HttpUtils): sends a request through okhttp3 and
// delivers the body as a String on the main looper. GET answers are kept for the cache expiry.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** url -> {time stored (elapsed ms), body} of GET answers. */
    private static final Map<String, Object[]> GET_CACHE = new HashMap<>();

    private long cacheExpiry = 60 * 1000;

    /** How long (ms) a GET answer is reused for the same URL. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        this.cacheExpiry = expiry;
        return this;
    }

    /**
     * Returns nothing here, so a request can't be cancelled; xUtils returns an HttpHandler for
     * that.
     */
    @SuppressWarnings("unchecked")
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                         final RequestCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        String query = params == null ? "" : params.toQueryString();
        final String fullUrl = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        final boolean isGet = method == HttpRequest.HttpMethod.GET;
        callBack.onStart();
        if (isGet) {
            synchronized (GET_CACHE) {
                Object[] hit = GET_CACHE.get(fullUrl);
                if (hit != null && SystemClock.elapsedRealtime() - (Long) hit[0] < cacheExpiry) {
                    final String body = (String) hit[1];
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<>(200, (T) body));
                        }
                    });
                    return;
                }
            }
        }
        Request.Builder request = new Request.Builder().url(fullUrl);
        if (isGet) {
            request.get();
        } else {
            request.post(RequestBody.create(null, new byte[0]));
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(new HttpException(e), e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() == null ? "" : response.body().string();
                response.close();
                if (isGet && response.isSuccessful()) {
                    synchronized (GET_CACHE) {
                        GET_CACHE.put(fullUrl, new Object[]{SystemClock.elapsedRealtime(), body});
                    }
                }
                final boolean ok = response.isSuccessful();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            // Called once, with the whole length, only after the body is read;
                            // xUtils reports progress as it reads.
                            callBack.onLoading(body.length(), body.length(), false);
                            callBack.onSuccess(new ResponseInfo<>(code, (T) body));
                        } else {
                            callBack.onFailure(new HttpException(code, body), body);
                        }
                    }
                });
            }
        });
    }
}
