/*
 * Holds the API's newest-version reply; CheckVersionHelper compares versionCode with the installed
 * one and shows content and url.
 */
package com.eltalix.car.bean;

public class VersionBean {

    private int versionCode;
    private String content;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
