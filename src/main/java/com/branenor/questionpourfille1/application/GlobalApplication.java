/*
 * Keeps a static handle to the running Application, set in onCreate, and hands out the
 * AppSharedUtil instance obtained for this context.
 */
package com.branenor.questionpourfille1.application;

import android.app.Application;

import com.branenor.questionpourfille1.util.AppSharedUtil;

public class GlobalApplication extends Application {

    private static GlobalApplication sInstance;

    public static GlobalApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        sInstance = this;
    }

    public AppSharedUtil getAppSharedPref() {
        return AppSharedUtil.getInstance(this);
    }
}
