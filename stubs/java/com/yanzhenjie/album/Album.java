// Small working replacement for the Album library (its 1.x API as called here is not served):
// opens the system image picker and turns its answer into file paths.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Album {
    private static Context context;

    public static Builder album(Activity activity) {
        context = activity.getApplicationContext();
        return new Builder(activity);
    }

    /**
     * The picked images as file paths; a content uri is copied into the cache dir first.
     */
    public static ArrayList<String> parseResult(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        Uri uri = data.getData();
        if (uri == null) return paths;
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return paths;
        }
        File file = new File(context.getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("no stream");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            paths.add(file.getAbsolutePath());
        } catch (IOException e) {
            file.delete();
        }
        return paths;
    }

    public static class Builder {
        private final Activity activity;
        private int requestCode;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /** Colours, counts and the camera entry belong to the library's own gallery; the system picker ignores them. */
        public Builder toolBarColor(int color) {
            return this;
        }

        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder selectCount(int count) {
            return this;
        }

        public Builder columnCount(int count) {
            return this;
        }

        public Builder camera(boolean camera) {
            return this;
        }

        public void start() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
