/*
 * Shows or hides the on-screen keyboard through the activity's InputMethodManager. Showing targets
 * the given EditText, which must hold focus for the request to take effect; hiding uses the decor
 * view's window token, so it closes the keyboard whichever view is focused.
 */
package com.eltalix.car.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputUtil {

    public static void showKeyboard(Activity activity, EditText editText) {
        inputMethodManager(activity).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity) {
        inputMethodManager(activity).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    private static InputMethodManager inputMethodManager(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
