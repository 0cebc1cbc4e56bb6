/*
 * Runs the version check as one Rx chain: checkVersion tells the callback it has started, posts
 * checkVersion with system type android on an IO thread, and handles the reply on the main thread.
 * A reply with a version code above the installed one shows the update dialog. On every path,
 * including errors, onCheckFinish comes last, so callers can pair it with onCheckStart.
 */
package com.eltalix.car.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.hanyousoft.hylibrary.retrofit.GsonHttpResult;
import com.hanyousoft.hylibrary.retrofit.MyGsonHttpObserver;
import com.hanyousoft.hylibrary.util.Utils;
import com.eltalix.car.bean.VersionBean;
import com.eltalix.car.framework.MyRetrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the API for the newest version; a newer one than this app's offers its download.
 */
public class CheckVersionHelper {

    private final Activity activity;
    /**
     * Must be set before checkVersion, which calls it without a null check.
     */
    private CheckVersionCallback callback;

    public CheckVersionHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(CheckVersionCallback callback) {
        this.callback = callback;
    }

    public void checkVersion() {
        callback.onCheckStart();
        // The reply is observed on the main thread because onSuccess may build and show a dialog.
        MyRetrofit.getWebApi().checkVersion("checkVersion", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyGsonHttpObserver<GsonHttpResult<VersionBean>>() {
                    @Override
                    protected void onSuccess(GsonHttpResult<VersionBean> httpResult) {
                        VersionBean version = httpResult.getData();
                        // E.g. server 12 against installed 11 shows the dialog; 11 or lower gives
                        // the no-new-version message.
                        if (version.getVersionCode() > Utils.getVersionCode(activity)) {
                            showDialog(version);
                            // Called after show, so the dialog is already visible when the
                            // callback runs.
                            callback.onShowDialog();
                        } else {
                            callback.onCheckNoNewVersion("已是最新版本");
                        }
                        callback.onCheckFinish();
                    }

                    @Override
                    protected void onError(String error) {
                        // The error text comes from MyGsonHttpObserver and is passed on unchanged.
                        callback.onCheckError(error);
                        callback.onCheckFinish();
                    }
                });
    }

    private void showDialog(final VersionBean version) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(version.getContent())
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaves the download to whichever app handles a view intent for the
                        // reply's url.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface CheckVersionCallback {

        void onCheckStart();

        void onShowDialog();

        void onCheckFinish();

        void onCheckNoNewVersion(String message);

        void onCheckError(String message);
    }
}
