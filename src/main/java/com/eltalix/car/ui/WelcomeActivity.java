/*
 * Shows the welcome layout and asks for phone state and storage permissions. Granted or not, it
 * then waits through a countdown before opening MainActivity and finishing. The permission flow
 * goes through WelcomeActivityPermissionsDispatcher. Push data carried in the launching intent is
 * handed on right after MainActivity is started.
 */
package com.eltalix.car.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.hanyousoft.hylibrary.baseui.manager.ActivityStackManager;
import com.hanyousoft.hylibrary.util.LogUtil;
import com.hanyousoft.hylibrary.util.RxCountDown;
import com.eltalix.car.R;
import com.eltalix.car.bean.PushDataBean;
import com.eltalix.car.framework.JpushRecevier;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import rx.functions.Action1;

@RuntimePermissions
public class WelcomeActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        getNotchParams();
        WelcomeActivityPermissionsDispatcher.onGetPermissionWithPermissionCheck(this);
    }

    private void goNextPage() {
        // Only the final 0 tick acts on the countdown.
        RxCountDown.countdown(1).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer time) {
                if (time == 0) {
                    // MainActivity and the push handling run only while the app is in the
                    // foreground. finish runs in both cases, so a launch that has gone to the
                    // background just closes the welcome screen.
                    if (ActivityStackManager.getInstance().isForeground()) {
                        Intent intent = new Intent();
                        intent.setClass(WelcomeActivity.this, MainActivity.class);
                        startActivity(intent);
                        handlePush();
                    }
                    finish();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WelcomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onGetPermission() {
        goNextPage();
    }

    @OnPermissionDenied({Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showPermissionDenied() {
        LogUtil.d("拒绝给予权限");
        // A refusal still moves on, so the app opens whether or not the permissions are granted.
        goNextPage();
    }

    /**
     * 安卓9 获取刘海参数
     */
    private void getNotchParams() {
        try {
            // The display cutout mode field exists only from API 28, so on older systems this
            // method does nothing. Any exception from the window update is printed rather than
            // stopping startup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlePush() {
        // Reads the parcelable stored under DATA in the launching intent. With no push data,
        // nothing is forwarded.
        PushDataBean pushDataBean = getIntent().getParcelableExtra("DATA");
        if (pushDataBean != null) {
            JpushRecevier.jump(this, pushDataBean);
        }
    }
}
