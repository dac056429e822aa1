/*
 * Lazily creates one wrapper around the private "aib_user_pref" preferences file and reads boolean
 * values from it.
 */
package com.branenor.questionpourfille1.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSharedUtil {

    private static AppSharedUtil instance;
    private SharedPreferences prefs;
    private Context mContext;

    public static AppSharedUtil getInstance(Context  ctx) {
        if (instance == null) {
            // Only the first caller's `Context` is kept; later calls return the same instance and
            // ignore their argument.
            instance = new AppSharedUtil(ctx);
        }
        return instance;
    }
    private AppSharedUtil(Context  ctx) {
        mContext=ctx;
        prefs = ctx.getSharedPreferences("aib_user_pref", Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return mContext;
    }

    public boolean getBoolValue(String key, boolean defaultValue) {
        // Returns `defaultValue` when the key has never been stored.
        return prefs.getBoolean(key,  defaultValue);
    }

}
