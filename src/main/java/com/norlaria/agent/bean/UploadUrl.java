/*
 * Holds the three strings of one uploaded file: path, url and urlSmall; UploadArray keeps a list
 * of these. Each field is null until set, and no method fills one from another.
 */
package com.norlaria.agent.bean;

public class UploadUrl {
    private String path;
    private String url;
    private String urlSmall;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlSmall() {
        return urlSmall;
    }

    public void setUrlSmall(String urlSmall) {
        this.urlSmall = urlSmall;
    }
}
