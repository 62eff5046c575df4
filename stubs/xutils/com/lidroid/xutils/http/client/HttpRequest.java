// Stand-in for xUtils 2.x (com.lidroid.xutils.http.client.HttpRequest): only its HttpMethod names
// are used.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    /**
     * xUtils also lists PUT, DELETE, HEAD and others.
     */
    public enum HttpMethod {
        GET, POST
    }
}
