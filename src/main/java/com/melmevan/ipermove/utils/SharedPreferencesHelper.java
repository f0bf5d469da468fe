/*
 * Wraps one private preferences file named "ipermove" behind a generic put/get pair that chooses
 * the typed accessor by the value's runtime class. getInstance builds a new wrapper over the
 * application context on each call, so MyApplication.getInstance() must already return a context.
 */
package com.melmevan.ipermove.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melmevan.ipermove.common.MyApplication;

/**
 * One preferences file for the app, read through the running application. Values are read back with the type of their default.
 */
public class SharedPreferencesHelper {

    private final SharedPreferences mPreferences;

    private SharedPreferencesHelper(Context context) {
        mPreferences = context.getSharedPreferences("ipermove", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getInstance() {
        return new SharedPreferencesHelper(MyApplication.getInstance());
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double, is stored as its String.valueOf text, so 2.5
            // becomes "2.5" and must be read back with a String default.
            editor.putString(key, String.valueOf(value));
        }
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after put already sees the new value.
        editor.apply();
    }

    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return mPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return mPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return mPreferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return mPreferences.getFloat(key, (Float) defaultValue);
        }
        return mPreferences.getString(key, (String) defaultValue);
    }
}
