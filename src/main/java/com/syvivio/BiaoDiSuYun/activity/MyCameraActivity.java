/*
 * Launches the system camera to write a photo into a new cache file and reports that file's
 * absolute path to the caller when the shot succeeds. The chosen path is kept in the saved state,
 * so a recreated activity waits for the same result instead of opening the camera again.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.syvivio.BiaoDiSuYun.R;
import com.syvivio.BiaoDiSuYun.app.BaseActivity;

import java.io.File;

/**
 * 拍照：调用系统相机把照片存进缓存目录，成功时以结果码 2 返回 extra "path"
 */
public class MyCameraActivity extends BaseActivity {

    private static final int TAKE_PHOTO = 1;
    private File file;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_camera;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // On recreation the camera request is still pending, so only the file is restored and no
        // second capture starts.
        if (savedInstanceState != null && savedInstanceState.getString("path") != null) {
            file = new File(savedInstanceState.getString("path"));
            return;
        }
        // Falls back to internal cache when external storage is unavailable and
        // getExternalCacheDir returns null.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // FileProvider throws IllegalArgumentException unless this authority and the cache path
        // are declared for it.
        Uri uri = FileProvider.getUriForFile(this, "com.syvivio.BiaoDiSuYun.fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", file.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture sets no result, so the caller sees RESULT_CANCELED; either
        // way this screen closes.
        if (resultCode == RESULT_OK) {
            setResult(2, new Intent().putExtra("path", file.getAbsolutePath()));
        }
        finish();
    }
}
