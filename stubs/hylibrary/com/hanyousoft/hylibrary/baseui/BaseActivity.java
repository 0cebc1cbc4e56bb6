// Replaces hylibrary's BaseActivity: the activity base with the toast, start and progress-dialog
// helpers that the app calls.
package com.hanyousoft.hylibrary.baseui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showCommonProgressDialog(String message, boolean cancelable) {
        progressDialog = ProgressDialog.show(this, null, message, true, cancelable);
    }

    public void dismissCommonProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
