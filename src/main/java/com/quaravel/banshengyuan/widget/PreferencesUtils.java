package com.quaravel.banshengyuan.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储: the signed-in user ("user", as JSON) and "token", in one preferences file.
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "banshengyuan";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return getPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * The stored value, or null when there is none.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    /**
     * Removes everything stored here.
     */
    public static void clear(Context context) {
        getPreferences(context).edit().clear().commit();
    }

    public static void clearToken(Context context) {
        getPreferences(context).edit().remove("token").commit();
    }

    public static void clearUser(Context context) {
        getPreferences(context).edit().remove("user").commit();
    }
}
