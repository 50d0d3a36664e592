/*
 * Returns the application Context of the AppController instance, available only after its
 * onCreate.
 */
package com.syvivio.base.utils;

import android.content.Context;

import com.syvivio.base.app.AppController;

public class UIUtils {

    public static Context getContext() {
        return AppController.getInstance().getApplicationContext();
    }
}
