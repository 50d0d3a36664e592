/*
 * Downscales an image file by a power-of-two sample size and re-encodes it as JPEG at quality 80
 * in the app cache directory. The path overload takes the application Context from UIUtils.
 */
package com.syvivio.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtil {
    private static final int MAX_SIDE = 1280;

    public static File myCompressImage(String path) {
        return myCompressImage(UIUtils.getContext(), new File(path));
    }

    /**
     * 按比例缩小(长边不超过约 1280)后存为缓存目录里的新 JPEG 文件；读不出图片或写入失败返回 null
     */
    public static File myCompressImage(Context context, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads the size without allocating pixels; a non-image leaves width
        // and height non-positive.
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles sample until the long side fits. For 4000x3000: 4000/2=2000 is still too big,
        // 4000/4=1000 fits, so sample is 4. Integer division means 2561/2=1280 already fits.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        File out = null;
        try {
            out = File.createTempFile("img_", ".jpg", context.getCacheDir());
            try (OutputStream os = new FileOutputStream(out)) {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os)) {
                    return out;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Recycling in finally frees the bitmap whether compress succeeded, returned false or
            // threw.
            bitmap.recycle();
        }
        // Reached only when compress returned false or an IOException occurred; a temp file that
        // was already created is deleted.
        if (out != null) {
            out.delete();
        }
        return null;
    }
}
