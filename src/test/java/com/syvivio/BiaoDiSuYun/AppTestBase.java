/*
 * Robolectric base class that runs one stub server per test class in a temporary folder. It points
 * app requests at that server through the app.server property, which OkHttpEngine reads on each
 * call. Helpers start activities, click views, read the next started intent and the latest toast,
 * and wait for asynchronous network answers by idling the main looper in a poll loop. signIn
 * chains the code request and login against the server and stores the resulting user, so later
 * screens run as a logged-in user.
 */
package com.syvivio.BiaoDiSuYun;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.syvivio.BiaoDiSuYun.app.UserInfoManager;
import com.syvivio.BiaoDiSuYun.db.UserInfo;
import com.syvivio.base.okhttpnet.HelpNet;
import com.syvivio.base.okhttpnet.HttpParams;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

/** Starts the server in stubs/ for a test class and points the app at it through app.server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static AppServer server;
    protected static File serverFolder;

    @BeforeClass
    public static void startServer() throws Exception {
        serverFolder = Files.createTempDirectory("appserver").toFile();
        server = new AppServer(serverFolder, "1.0.0");
        server.start();
        // Set after start so the property names the running server; requests then keep their paths
        // but go to this address.
        System.setProperty("app.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property lets anything that runs after this class use the hosts in its own
        // request URLs again.
        System.clearProperty("app.server");
        server.stop();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Up to 500 rounds with 20 ms sleeps, about ten seconds plus looper time, before the test
        // fails.
        for (int i = 0; i < 500; i++) {
            // Idling first delivers callbacks that the network code posted to the main thread,
            // which the condition may depend on.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup drives the activity through its lifecycle to resumed and visible; the extra idle
        // runs work posted during those steps.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    /** Taps a view and lets the main looper run, so the next ButterKnife click is not debounced. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent next(Activity activity) {
        // Removes the intent it returns, so successive calls yield successive started activities,
        // then null.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs a phone in on the server (SMS code, then login) and keeps the user as the app does. */
    protected static UserInfo signIn(String phone) {
        // A one-element array lets the anonymous callback store the result from inside.
        UserInfo[] user = new UserInfo[1];
        HelpNet.Callback cb = new HelpNet.Callback() {
            public void success(String data) {
                // Only answers starting with '{' are parsed into a UserInfo; any other answer
                // leaves user[0] unchanged.
                if (data.startsWith("{")) {
                    user[0] = new com.google.gson.Gson().fromJson(data, UserInfo.class);
                }
            }

            public void error(String msg) {
                fail(msg);
            }

            public void noNet(String msg) {
                fail(msg);
            }
        };
        HelpNet.getInstance().get(cb, new HttpParams().put("phone", phone), "https://app-server.example/getVerification");
        // Login needs the code the server issued, so this waits until the server has recorded one
        // for this phone.
        waitFor(() -> server.code(phone) != null);
        HelpNet.getInstance().post(cb, new HttpParams().put("phone", phone).put("authCode", server.code(phone)),
                "https://app-server.example/user/login");
        waitFor(() -> user[0] != null);
        UserInfoManager.setUser(user[0]);
        return user[0];
    }

    protected static File image(String name) throws Exception {
        // Each call gets a fresh temp directory, so equal names never collide.
        File file = new File(Files.createTempDirectory("img").toFile(), name);
        // A 40x30 image is below BitmapUtil's 1280 limit, so compression keeps its size.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
