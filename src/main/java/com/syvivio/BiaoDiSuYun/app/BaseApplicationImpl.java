/*
 * Publishes the running application object in a static field, assigned before super.onCreate() so
 * code it triggers can already read it.
 */
package com.syvivio.BiaoDiSuYun.app;

import com.syvivio.base.app.BaseApplication;

public class BaseApplicationImpl extends BaseApplication {

    public static BaseApplicationImpl APPLICATION;

    @Override
    public void onCreate() {
        APPLICATION = this;
        super.onCreate();
    }
}
