// Stand-in for xUtils 2.x (com.lidroid.xutils.exception.HttpException): a failed request, with
// the HTTP status when the server answered.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
        this.exceptionCode = 0;
    }

    /** The HTTP status, or 0 when no answer came. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
