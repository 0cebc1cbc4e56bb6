/*
 * Stand-in: sign-in is a service that this app does not rebuild. This screen only says so; a
 * signed-in user is one whose id CurrentUserRepository holds.
 */
package com.eltalix.car.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.TextView;

import com.hanyousoft.hylibrary.baseui.BaseActivity;

public class SignUpActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("登录服务不在此版本中");
        setContentView(textView);
    }
}
