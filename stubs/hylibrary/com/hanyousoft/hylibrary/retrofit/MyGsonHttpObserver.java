// Replaces hylibrary's MyGsonHttpObserver: a successful result goes to onSuccess; a failed result's
// message, or a failed request's, to onError.
package com.hanyousoft.hylibrary.retrofit;

import rx.Subscriber;

public abstract class MyGsonHttpObserver<T extends GsonHttpResult> extends Subscriber<T> {

    protected abstract void onSuccess(T httpResult);

    protected abstract void onError(String error);

    @Override
    public void onNext(T httpResult) {
        if (httpResult.isSuccess()) {
            onSuccess(httpResult);
        } else {
            onError(httpResult.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(String.valueOf(e.getMessage()));
    }

    @Override
    public void onCompleted() {
    }
}
