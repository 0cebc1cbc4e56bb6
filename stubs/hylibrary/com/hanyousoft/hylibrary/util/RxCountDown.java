// Replaces hylibrary's RxCountDown: emits time, time - 1 ... 0, one a second, on the main thread.
package com.hanyousoft.hylibrary.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class RxCountDown {

    public static Observable<Integer> countdown(final int time) {
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(time + 1)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long elapsed) {
                        return time - elapsed.intValue();
                    }
                });
    }
}
