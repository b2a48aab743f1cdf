/*
 * Application subclass whose onCreate only runs the platform's onCreate.
 */
package com.ixmevia.news.common;

import android.app.Application;

public class BaseApplication extends Application {



    @Override
    public void onCreate() {
        super.onCreate();


    }
}
