package com.eltalix.car.repository;

import android.content.Context;

public class CurrentUserRepository {

    /** The signed-in user's id, "" when none is stored. */
    public static String getCurrentUserId(Context context) {
        return context.getSharedPreferences("current_user", Context.MODE_PRIVATE).getString("userId", "");
    }
}
