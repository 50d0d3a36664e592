/*
 * Application that, after the base class records the instance, initialises the Universal Image
 * Loader singleton with default settings. It also builds display options that use a single
 * placeholder image for every state in which no image is loaded.
 */
package com.syvivio.base.app;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BaseApplication extends AppController {

    @Override
    public void onCreate() {
        super.onCreate();
        // The loader is configured here, at application start, so it is ready before any screen
        // displays an image.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * 加载中、地址为空和加载失败时都显示 resId
     */
    public static DisplayImageOptions buildDisplayOption(int resId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .build();
    }
}
