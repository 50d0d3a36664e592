/*
 * Application subclass that stores itself in a static field in onCreate, so code without a Context
 * can reach the application and the device ID through getInstance.
 */
package com.syvivio.base.app;

import android.app.Application;
import android.provider.Settings;

public class AppController extends Application {
    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static AppController getInstance() {
        return instance;
    }

    /**
     * 设备 id(ANDROID_ID)，用作推送别名和登录的 registrationId
     */
    public String getDeviceID() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
