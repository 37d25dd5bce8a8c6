package com.quaravel.banshengyuan.util;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

/**
 * 提示信息
 */
public class SnackbarUtil {

    /**
     * Shows msg in a Snackbar found from view; isLong picks the long duration. When view has no
     * parent to hold a Snackbar, a Toast shows the message instead.
     */
    public static void show(View view, String msg, boolean isLong) {
        if (view == null) {
            return;
        }
        try {
            Snackbar.make(view, msg, isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
        } catch (IllegalArgumentException e) {
            Toast.makeText(view.getContext(), msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
}
