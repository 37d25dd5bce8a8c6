/*
 * Stand-in for the KLog logging library (com.socks.library.KLog): writes through android.util.Log.
 */
package com.socks.library;

import android.util.Log;

public class KLog {

    private static final String TAG = "KLog";

    public static void i(String tag, String msg) {
        Log.i(tagOrDefault(tag), String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    private static String tagOrDefault(String tag) {
        return tag == null || tag.length() == 0 ? TAG : tag;
    }
}
