package com.eltalix.car;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.support.v7.app.AlertDialog;
import android.view.*;
import android.widget.TextView;

import apiserver.ApiServer;

import com.eltalix.car.helper.LocationHelper;
import com.eltalix.car.ui.temai.TemaiTabFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app under Robolectric as its users do: from the launcher, against the stub API server.
 * Its one test is the app's start (mvn -q test -Dtest=AppRunner); the tests use its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void start() throws Exception {
        startServer();
        Activity splash = launch(new Intent(), true);
        System.out.println("Splash: " + texts(splash.getWindow().getDecorView()));
        Activity main = next();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        System.out.println("Main screen: " + texts(main.findViewById(R.id.navigation_bar)));
        if (ShadowDialog.getLatestDialog() != null) {
            System.out.println("Dialog: " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        }
    }

    /** Starts the stub API server on its data file, with these key=value entries replaced, and points the app at it. */
    public static void startServer(String... entries) throws Exception {
        Properties data = ApiServer.load("stubs/server/news.properties");
        for (String entry : entries) {
            data.setProperty(entry.split("=")[0], entry.split("=")[1]);
        }
        System.setProperty("api.url", "http://127.0.0.1:" + new ApiServer(0, data).getPort() + "/");
    }

    /** Launches the launcher activity as in a new process, answers its permission request, ends its countdown. */
    public static Activity launch(Intent extras, boolean grant) throws Exception {
        Field temaiTab = TemaiTabFragment.class.getDeclaredField("instance");
        temaiTab.setAccessible(true);
        temaiTab.set(null, null);
        LocationHelper.location = null;
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtras(extras));
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    /** Creates the activity that the app started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() throws Exception {
        return (T) start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Picks a scene in the share dialog; returns the request sent to WeChat, or null. */
    public static Intent shareTo(int scene) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, scene, 0);
        shadowOf(getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The texts that a view shows, in layout order. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
