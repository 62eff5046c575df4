// Stand-in for xUtils 2.x (com.lidroid.xutils.http.RequestParams): the query string parameters
// of a request.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Only query parameters exist here; xUtils' class also carries headers and body parameters.
 */
public class RequestParams {

    private final List<String[]> queryParams = new ArrayList<>();

    /** Added to the URL's query string, whatever the method. */
    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    /** name=value&... , URL-encoded in UTF-8. */
    public String toQueryString() {
        StringBuilder query = new StringBuilder();
        try {
            for (String[] param : queryParams) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(param[0], "UTF-8")).append('=')
                        .append(param[1] == null ? "" : URLEncoder.encode(param[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
