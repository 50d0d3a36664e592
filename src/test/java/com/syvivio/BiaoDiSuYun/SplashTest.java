package com.syvivio.BiaoDiSuYun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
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

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class SplashTest extends AppTestBase {

    @After
    public void restore() {
        server.setRelease("1.0.0");
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static SplashActivity launch(long millis) {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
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
        SplashActivity activity = launch(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivateAgreementDialog && dialog.isShowing());
        TextView content = dialog.findViewById(R.id.text_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertOpened(activity, "服务协议", "http://app-server.example/userservice.html");
        links[1].onClick(content);
        assertOpened(activity, "隐私政策", "http://app-server.example/driverservice.html");

        dialog.findViewById(R.id.text_agree).performClick();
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

    @Test
    public void foreignUpdateApkIsRefusedAndDeleted() throws Exception {
        SharedPreferencesUtil.putString("agreement2", "hadRead");
        server.setRelease("1.0.1");
        SplashActivity activity = launch(1500);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 V1.0.1", ((TextView) dialog.findViewById(R.id.text_info)).getText().toString());

        Files.write(new File(serverFolder, "app-release.apk").toPath(), new byte[]{'P', 'K', 3, 4, 1, 2, 3, 4});
        URI uri = URI.create(server.url());
        System.setProperty("http.proxyHost", uri.getHost());
        System.setProperty("http.proxyPort", String.valueOf(uri.getPort()));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.text_update).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.text_progress)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("安装包校验失败，无法安装更新", toast());
        // the download folder is fixed when the class loads, so read it from there
        Field root = SplashActivity.class.getDeclaredField("fileRootPath");
        root.setAccessible(true);
        assertFalse(new File(root.get(null) + "sunrise/download/app-release.apk").exists());
        waitFor(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void routesBySavedUser() {
        SharedPreferencesUtil.putString("agreement2", "hadRead");
        String userId = signIn("13800000011").userId;
        SharedPreferencesUtil.putString("userId", userId);
        SharedPreferencesUtil.putString("isDirver", "1");
        SplashActivity home = launch(1500);
        waitFor(home::isFinishing);
        assertEquals(userId, server.lastParams("/user/login").get("userId"));
        assertEquals(TaxiVipActivity.class.getName(), next(home).getComponent().getClassName());

        SharedPreferencesUtil.putString("userId", "");
        SplashActivity activity = launch(0);
        click(activity, R.id.text_time);
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }
}
