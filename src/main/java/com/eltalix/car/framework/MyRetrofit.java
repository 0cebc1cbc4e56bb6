/*
 * Builds one WebApi for the current API base url and caches it, building it again whenever
 * WebUrl.getApiUrl() returns a different url, so a changed api.url property redirects later calls.
 * Each client built here has an interceptor that puts HeadersHelper's client fields on every
 * request, read fresh each time from the application instance.
 */
package com.eltalix.car.framework;

import com.eltalix.car.MyApplication;
import com.eltalix.car.common.WebUrl;
import com.eltalix.car.helper.HeadersHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyRetrofit {

    private static WebApi webApi;
    private static String webApiUrl;

    /** The API at WebUrl.getApiUrl(); every request carries the client fields as headers. */
    public static synchronized WebApi getWebApi() {
        String apiUrl = WebUrl.getApiUrl();
        // E.g. the first call builds, a call with the same url returns the cached API, and the
        // first call after api.url changes builds again.
        if (webApi == null || !apiUrl.equals(webApiUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Request.Builder.headers replaces all of the request's headers with
                            // HeadersHelper's set rather than adding to them.
                            return chain.proceed(chain.request().newBuilder()
                                    .headers(HeadersHelper.initHeaders(MyApplication.getInstance()))
                                    .build());
                        }
                    })
                    .build();
            webApi = new Retrofit.Builder()
                    .baseUrl(apiUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(WebApi.class);
            // Recorded only after the build succeeds, so a url that Retrofit rejects, such as one
            // without a trailing slash, leaves the previous pair in place.
            webApiUrl = apiUrl;
        }
        return webApi;
    }
}
