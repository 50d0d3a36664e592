/*
 * Base activity that fixes the setup order for subclasses. onCreate makes the status bar
 * translucent, requests dark status bar icons, inflates getLayoutId and only then calls initView,
 * so views exist when initView runs. On resume it forces portrait unless landscape was requested,
 * and it reports resume and pause to the analytics agent. It also owns one lazily created,
 * non-cancelable progress dialog that is dismissed on destroy.
 */
package com.syvivio.base.app;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

import qiu.niorgai.StatusBarCompat;

public abstract class RxBaseActivity extends FragmentActivity {
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this, true);
        setStatusBarMode(true);
        setContentView(getLayoutId());
        initView(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);


    /**
     * The same dialog object is reused across calls. Because it cannot be cancelled with back,
     * every show needs a matching dismissProgressDialog.
     */
    protected void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this,
                    android.R.style.Theme_DeviceDefault_Dialog);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * This overload only forwards to super, so the layout and initView steps run only through the
     * single-argument onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only an explicit landscape request is kept. Any other requested orientation, including
        // unspecified, is reset to portrait on every resume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//不是横屏切换到竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a visible dialog from staying attached to the window of a finished
        // activity.
        dismissProgressDialog();
    }

    /**
     * 设置状态栏黑色字体图标，
     */
    public void setStatusBarMode(boolean bDark) {
        // The light status bar flag exists from API 23. Below that the call changes nothing. OR
        // sets just that bit and AND with its complement clears it, leaving other visibility flags
        // as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            View decor = window.getDecorView();

            if (decor != null) {
                int ui = decor.getSystemUiVisibility();
                if (bDark) {
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decor.setSystemUiVisibility(ui);
            }
        }
    }
}
