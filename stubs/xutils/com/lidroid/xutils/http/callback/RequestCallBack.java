// Stand-in for xUtils 2.x (com.lidroid.xutils.http.callback.RequestCallBack): the callbacks of one
// request, all called on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Lacks xUtils' onCancelled callback, as requests here can't be cancelled.
 */
public abstract class RequestCallBack<T> {

    /** Before the request is sent. */
    public void onStart() {
    }

    /** When the whole body has arrived: total and current are both its length. */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
