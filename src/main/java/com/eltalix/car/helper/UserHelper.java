package com.eltalix.car.helper;

import android.content.Context;
import android.text.TextUtils;

import com.eltalix.car.repository.CurrentUserRepository;

public class UserHelper {

    /** Signed in: a user id is stored. */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(CurrentUserRepository.getCurrentUserId(context));
    }
}
