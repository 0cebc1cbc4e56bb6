// Replaces hylibrary's GsonHttpResult: the API's answer, a result code (0 is success), a message
// and the data.
package com.hanyousoft.hylibrary.retrofit;

public class GsonHttpResult<T> {

    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
