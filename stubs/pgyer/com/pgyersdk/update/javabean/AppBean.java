// Stand-in for Pgyer's AppBean: a newer build offered for download.
package com.pgyersdk.update.javabean;

/**
 * No setters: nothing assigns these fields, so each getter returns null.
 */
public class AppBean {

    private String downloadURL;
    private String versionName;
    private String releaseNote;

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getReleaseNote() {
        return releaseNote;
    }
}
