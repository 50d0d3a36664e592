/*
 * Drives SplashActivity through its startup: the privacy dialog on first start, the version check
 * with its update dialog and download, and the final routing to login or a home screen. Delayed
 * steps are released by advancing the main looper's clock in launch. Each test sets up the
 * agreement flag, the server's release and the network beforehand, and restore puts the release
 * and server back afterwards.
 */
package com.syvivio.BiaoDiSuYun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.syvivio.BiaoDiSuYun.activity.LoginActivity;
import com.syvivio.BiaoDiSuYun.activity.SplashActivity;
import com.syvivio.BiaoDiSuYun.activity.TaxiVipActivity;
import com.syvivio.BiaoDiSuYun.activity.WebViewActivity;
import com.syvivio.BiaoDiSuYun.view.dialog.PrivateAgreementDialog;
import com.syvivio.BiaoDiSuYun.view.dialog.UpdateDialog;
import com.syvivio.base.utils.SharedPreferencesUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class SplashTest extends AppTestBase {

    /** The update download uses URLConnection, not OkHttpEngine: its https requests go to app.server too. */
    @BeforeClass
    public static void downloadsToAppServer() {
        // A URL stream handler factory can be set only once per JVM, hence BeforeClass. Returning
        // null for other protocols leaves their default handlers in place.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws java.io.IOException {
                return new URL(System.getProperty("app.server") + url.getFile()).openConnection();
            }
        });
    }

    @After
    public void restore() {
        // With the release back at 1.0.0, later tests in this class do not expect an update
        // dialog.
        server.setRelease("1.0.0");
        System.setProperty("app.server", server.url());
    }

    private static String at(int port) {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port;
    }

    private static SplashActivity launch(long millis) {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock so that posts delayed up to millis run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return activity;
    }

    private static void assertOpened(SplashActivity activity, String title, String url) {
        Intent intent = next(activity);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("url"));
    }

    @Test
    public void firstStartAgreementThenVersionCheckThenLogin() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivateAgreementDialog && dialog.isShowing());
        TextView content = dialog.findViewById(R.id.text_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first link opens the service agreement and the second opens the privacy policy, each
        // in WebViewActivity with its title and https URL.
        links[0].onClick(content);
        assertOpened(activity, "服务协议", "https://app-server.example/userservice.html");
        links[1].onClick(content);
        assertOpened(activity, "隐私政策", "https://app-server.example/driverservice.html");
        // After a full stop-and-restart cycle only one dialog has been shown, so returning to the
        // screen does not stack a second agreement dialog.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        dialog.findViewById(R.id.text_agree).performClick();
        // Agreeing stores the flag under "agreement2". With the server's release at 1.0.0, startup
        // then continues to login with no update dialog.
        assertEquals("hadRead", SharedPreferencesUtil.getString("agreement2", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    @Test
    public void disagreeCloses() {
        SplashActivity activity = launch(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_disagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    private static SplashActivity update(String release) {
        // The agreement is pre-accepted so the update check is the first thing shown. Storage is
        // mounted and write access granted before the test taps update.
        SharedPreferencesUtil.putString("agreement2", "hadRead");
        server.setRelease(release);
        SplashActivity activity = launch(1500);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return activity;
    }

    @Test
    public void foreignUpdateApkIsRefusedAndDeleted() throws Exception {
        SplashActivity activity = update("1.0.1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 V1.0.1", ((TextView) dialog.findViewById(R.id.text_info)).getText().toString());

        // The server serves an eight-byte file as the apk. It downloads fully, showing 100%, but
        // fails the package check, so the file is deleted and startup still goes on to login.
        Files.write(new File(serverFolder, "app-release.apk").toPath(), new byte[]{'P', 'K', 3, 4, 1, 2, 3, 4});
        dialog.findViewById(R.id.text_update).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.text_progress)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("安装包校验失败，无法安装更新", toast());
        // the download folder is fixed when the class loads, so read it from there
        Field root = SplashActivity.class.getDeclaredField("fileRootPath");
        root.setAccessible(true);
        // fileRootPath is static, so it is read from the class with a null target.
        assertFalse(new File(root.get(null) + "sunrise/download/app-release.apk").exists());
        waitFor(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void failedDownloadIsNotInstalled() throws Exception {
        SplashActivity activity = update("1.0.2");
        Dialog dialog = ShadowDialog.getLatestDialog();
        HttpServer chunked = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        chunked.createContext("/", ex -> {
            // A response length of 0 makes HttpServer use chunked transfer. The download is then
            // reported as failed and nothing is installed.
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(new byte[]{'P', 'K', 3, 4});
            ex.close();
        });
        chunked.start();
        System.setProperty("app.server", at(chunked.getAddress().getPort()));
        dialog.findViewById(R.id.text_update).performClick();
        waitFor(() -> !dialog.isShowing());
        chunked.stop(0);
        assertEquals("下载失败", toast());
        waitFor(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void goesOnWithoutServerOrNetwork() throws Exception {
        SharedPreferencesUtil.putString("agreement2", "hadRead");
        // The try-with-resources closes the socket right away, leaving a port that refuses
        // connections. Startup must still reach login.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("app.server", at(closed.getLocalPort()));
        }
        SplashActivity unreachable = launch(1500);
        waitFor(unreachable::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(unreachable).getComponent().getClassName());

        System.setProperty("app.server", server.url());
        SharedPreferencesUtil.putString("userId", signIn("13800000012").userId);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, even a saved user is sent to login, after the "请先连接网络" toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity offline = launch(1500);
        waitFor(offline::isFinishing);
        assertEquals("请先连接网络", toast());
        assertEquals(LoginActivity.class.getName(), next(offline).getComponent().getClassName());
        SplashActivity skipped = launch(0);
        // Tapping the countdown text skips the wait and finishes the splash at once.
        click(skipped, R.id.text_time);
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void routesBySavedUser() {
        SharedPreferencesUtil.putString("agreement2", "hadRead");
        String userId = signIn("13800000011").userId;
        SharedPreferencesUtil.putString("userId", userId);
        SharedPreferencesUtil.putString("isDirver", "1");
        SplashActivity home = launch(1500);
        waitFor(home::isFinishing);
        // A saved userId is logged in again with that id, and isDirver "1" routes to the driver
        // home.
        assertEquals(userId, server.lastParams("/user/login").get("userId"));
        assertEquals(TaxiVipActivity.class.getName(), next(home).getComponent().getClassName());

        // An empty userId sends the splash to login.
        SharedPreferencesUtil.putString("userId", "");
        SplashActivity activity = launch(0);
        click(activity, R.id.text_time);
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }
}
