// Small working replacement for the StatusBarCompat library (its API as called here is not served).
package qiu.niorgai;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarCompat {

    /** Lays the content under a translucent status bar. */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
