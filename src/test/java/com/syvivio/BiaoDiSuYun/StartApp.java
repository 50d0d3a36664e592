package com.syvivio.BiaoDiSuYun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;

/**
 * Not a test: starts the app under Robolectric against the server in stubs/, as a phone would, and
 * prints what is on screen. Surefire skips it by default; run it with  mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer server = new AppServer(new File("target/appserver"), "1.0.0");
        server.start();
        System.setProperty("app.server", server.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            StringBuilder out = new StringBuilder("Started ").append(app.getClass().getName())
                    .append(" -> ").append(activity.getClass().getSimpleName()).append(" against ")
                    .append(server.url()).append('\n');
            show(activity.getWindow().getDecorView(), "target/start-screen.png", out);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                out.append("Dialog ").append(dialog.getClass().getSimpleName()).append('\n');
                show(dialog.getWindow().getDecorView(), "target/start-dialog.png", out);
            }
            System.out.print(out);
        } finally {
            System.clearProperty("app.server");
            server.stop();
        }
    }

    private static void show(View root, String png, StringBuilder out) throws Exception {
        dump(root, 0, out);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream fos = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            out.append("Screenshot -> ").append(new File(png).getAbsolutePath()).append('\n');
        }
    }

    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append("  ".repeat(depth + 1)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // id without a name
            }
        }
        if (v instanceof TextView) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), depth + 1, out);
            }
        }
    }
}
