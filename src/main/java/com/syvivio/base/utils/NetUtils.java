/*
 * Asks ConnectivityManager, through the application context from UIUtils, for the active network
 * and reports true only if one exists and is connected.
 */
package com.syvivio.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    /**
     * 当前网络是否已连接
     */
    public static boolean isNetConnected() {
        ConnectivityManager cm = (ConnectivityManager) UIUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
