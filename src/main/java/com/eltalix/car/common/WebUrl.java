package com.eltalix.car.common;

public class WebUrl {

    /** The API's base url; the system property "api.url" points it elsewhere, such as a local server. */
    public static String getApiUrl() {
        return System.getProperty("api.url", "http://app.example/");
    }
}
