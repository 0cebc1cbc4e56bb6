/*
 * Declares the API's calls as Retrofit form posts to the relative path api under the base url;
 * each returns an RxJava Observable of a GsonHttpResult whose data Gson decodes. The method field
 * selects the server operation, and callers pass its name as a string, as CheckVersionHelper
 * passes checkVersion.
 */
package com.eltalix.car.framework;

import com.hanyousoft.hylibrary.retrofit.GsonHttpResult;
import com.eltalix.car.bean.NewsInfoBean;
import com.eltalix.car.bean.VersionBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The API. Every call goes to one address; its first argument is the server's method name.
 */
public interface WebApi {

    /**
     * The relative path resolves against the base url, so a base ending in a slash becomes that
     * base followed by api.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<GsonHttpResult<NewsInfoBean>> loadNewsInfo(@Field("method") String method, @Field("type") int type, @Field("newsId") String newsId, @Field("version") long version);

    @FormUrlEncoded
    @POST("api")
    Observable<GsonHttpResult<Boolean>> getLikeStatus(@Field("method") String method, @Field("newsId") String newsId, @Field("type") int type, @Field("userId") String userId);

    /**
     * Uses the raw GsonHttpResult type, so the reply's data is not decoded into a bean;
     * commentNews does the same.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<GsonHttpResult> like(@Field("method") String method, @Field("newsId") String newsId, @Field("type") int type, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("api")
    Observable<GsonHttpResult> commentNews(@Field("method") String method, @Field("newsId") String newsId, @Field("userId") String userId, @Field("content") String content, @Field("replyId") String replyId, @Field("type") int type);

    @FormUrlEncoded
    @POST("api")
    Observable<GsonHttpResult<VersionBean>> checkVersion(@Field("method") String method, @Field("sysType") String sysType);
}
