/*
 * Keeps the running Application in a static field for code with no Context at hand, then sets up
 * NetWorkUtil and registers ActivityStackManager to receive every activity's lifecycle callbacks.
 */
package com.eltalix.car;

import android.app.Application;

import com.hanyousoft.hylibrary.baseui.manager.ActivityStackManager;
import com.hanyousoft.hylibrary.util.NetWorkUtil;

public class MyApplication extends Application {

    /** The app's name as the API's client fields report it. */
    public static final String APP_NAME = "car";

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this runs; MyRetrofit's header interceptor reads it on
        // each request.
        instance = this;
        NetWorkUtil.init(this);
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
    }
}
