/*
 * Reads and writes strings in one private preferences file named config, fetched through the
 * application context on each call.
 */
package com.syvivio.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static final String NAME = "config";

    private static SharedPreferences sp() {
        return UIUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk asynchronously; getString sees the new value right away.
        sp().edit().putString(key, value).apply();
    }
}
