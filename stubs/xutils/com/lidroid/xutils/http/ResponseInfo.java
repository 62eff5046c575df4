// Stand-in for xUtils 2.x (com.lidroid.xutils.http.ResponseInfo): the answer handed to
// RequestCallBack.onSuccess.
package com.lidroid.xutils.http;

/**
 * xUtils' version also carries headers and a from-cache flag.
 */
public class ResponseInfo<T> {

    public final int statusCode;
    public final T result;

    public ResponseInfo(int statusCode, T result) {
        this.statusCode = statusCode;
        this.result = result;
    }
}
