/*
 * Reads and writes the app's private "app_pref" preferences. A missing string reads as "" and a
 * missing int as 0, and setInt stores the value in the background through apply.
 */
package com.branenor.questionpourfille1.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    private SharedPreferences mPrefs;

    public PrefManager(Context context) {
        mPrefs = context.getSharedPreferences("app_pref", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return mPrefs.getString(key, "");
    }

    public int getInt(String key) {
        return mPrefs.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }
}
