/*
 * Base class for the app's fragment activities. onCreate makes the status bar translucent with
 * dark text, inflates the subclass's layout, binds ButterKnife views and then calls initView. It
 * also owns a lazily created wait dialog and swaps fragments into a container. It reports resume
 * and pause to Umeng analytics and drops a portrait lock on resume.
 */
package com.syvivio.BiaoDiSuYun.app;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.syvivio.BiaoDiSuYun.view.WaitDialog;

import qiu.niorgai.StatusBarCompat;

/**
 * 描述：Activity基类
 */

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Created on the first showProgressDialog and reused afterwards; it is non-cancelable, so the
     * user cannot dismiss it while work is running.
     */
    private WaitDialog mProgressDialog;


    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this,true);
        setStatusBarMode(true);

        //在内容view加载进来之前设置透明状态栏
        setContentView(getLayoutId());
        //绑定视图
        ButterKnife.bind(this);
        // Runs last, after ButterKnife has bound the layout, so subclasses can use injected views
        // here.
        initView(savedInstanceState);
    }

    /**
     * 显示等待框
     */
    protected void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new WaitDialog(this);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    /**
     * 隐藏等待框
     */
    protected void dismissProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden, which lets
        // onDestroy call this unconditionally.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    public void startFragment(int resId, BaseFragment fragment, boolean isAddToBackStack) {

        if (fragment == null) return;
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(resId, fragment);
            if (isAddToBackStack) {
                // The back-stack entry is named after the fragment's simple class name.
                // BaseFragment.finish pops by that same name, so the two must stay in step.
                ft.addToBackStack(fragment.getClass().getSimpleName());
            }
            // Allowing state loss lets the replace go through even after the activity has saved
            // its state, at the cost of the change not being restored.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        int orientation = getRequestedOrientation();
        // Only a landscape request survives a resume; any other requested orientation, such as
        // portrait, is reset to unspecified so the system chooses.
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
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
        dismissProgressDialog();
    }

    /**
     * 适配android6.0设置状态栏字体颜色的问题
     *
     * @param isBlack 是否将状态栏颜色设置成黑色
     */
    public void setStatusBarMode(boolean isBlack) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                // Reads the current flags and sets or clears only the light-status-bar bit,
                // leaving other visibility flags unchanged; below API 23 nothing is touched.
                int vis = decorView.getSystemUiVisibility();
                if (isBlack) {
                    // 设置状态栏亮色模式，状态栏字体颜色为黑色
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }
}
